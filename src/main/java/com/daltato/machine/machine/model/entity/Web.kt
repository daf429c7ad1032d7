/*
 * Plain holder for a title, description, image and URL, all nullable.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class Web(
    val desc: String?,
    val image: String?,
    val title: String?,
    val url: String?
)
