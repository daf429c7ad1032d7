/*
 * Pairs a nullable banner image with a nullable url.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class HomeBannerEntity(
    val image: String?,
    val url: String?
)
