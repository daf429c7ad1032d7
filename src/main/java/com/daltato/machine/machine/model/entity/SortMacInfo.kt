/*
 * Four nullable strings: area, time, title and uu.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class SortMacInfo(
    val area: String?,
    val time: String?,
    val title: String?,
    val uu: String?
)
