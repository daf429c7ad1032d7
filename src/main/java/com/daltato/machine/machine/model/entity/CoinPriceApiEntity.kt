/*
 * Holds coin pricing data: ratio, user count, number and bonus lists, and optional price configs.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class CoinPriceApiEntity(
    val coin_look: String? = "",
    val coin_ratio: Int,
    val coin_user: Int,
    val math_num_list: List<Int>,
    val recharge_given: List<Int>,
    val config_list: List<CoinPriceEntity>?
) {
    /**
     * Null, blank and "0" all count as no coin_look, so "5" gives true.
     */
    fun hasCoinLook(): Boolean = !coin_look.isNullOrBlank() && coin_look != "0"
}
