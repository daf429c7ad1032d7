/*
 * Holds two string lists, category and searchDate, both non-null in the declared type.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class CoinConfigData(
    val category: List<String>,
    val searchDate: List<String>
)
