/*
 * Pairs a nullable color string with a nullable text string.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class Remark(
    val color: String?,
    val text: String?
)
