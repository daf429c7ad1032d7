/*
 * Immutable record of six nullable text fields, marked @Keep so code shrinking leaves it intact.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class Xcx(
    val description: String?,
    val path: String?,
    val thumbData: String?,
    val title: String?,
    val userName: String?,
    val webpageUrl: String?
)
