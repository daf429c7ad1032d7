/*
 * Pairs a nullable text with a nullable colour string.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class Title(
    val color: String?,
    val text: String?
)
