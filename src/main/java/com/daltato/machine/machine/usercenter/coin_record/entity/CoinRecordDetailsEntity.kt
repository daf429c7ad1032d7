/*
 * Plain holder for a coin record's optional detail fields, all kept as strings; CoinRecordEntity
 * treats flag values of "1" as true.
 */
package com.daltato.machine.machine.usercenter.coin_record.entity

import androidx.annotation.Keep

@Keep
data class CoinRecordDetailsEntity(
    val type: String? = null,
    val info_id: String? = null,
    val mode: String? = null,
    val op_type: String? = null,
    val is_company: String? = null,
    val is_deleted: String? = null,
    val is_forbidden: String? = null
)
