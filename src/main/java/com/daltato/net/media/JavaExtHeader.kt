package com.daltato.net.media

import androidx.annotation.Keep

/**
 * Ext extends
 *
 * @property occVersion version
 * @property trackSeed string
 */
@Keep
data class JavaExtHeader(
    val occVersion: String,
    val trackSeed: String?
)
