/*
 * Holds one month's response: the aid, the sid, a sum and the record list, with month and list
 * mutable.
 */
package com.daltato.machine.machine.usercenter.coin_record.entity

import androidx.annotation.Keep

@Keep
data class CoinRecordRootEntity(
    var month: String? = null,
    val aid: String? = null,
    val sid: String? = null,
    val sum: CoinSumEntity? = null,
    var list: List<CoinRecordEntity>? = null
)
