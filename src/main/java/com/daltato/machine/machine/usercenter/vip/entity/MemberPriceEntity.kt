/*
 * Holds one membership price option: price strings, durations and integer flags.
 */
package com.daltato.machine.machine.usercenter.vip.entity

import androidx.annotation.Keep

/**
 * isSelected is a constructor var, so changing it changes equals and hashCode.
 */
@Keep
data class MemberPriceEntity(
    val banner: String?,
    val coin: Int,
    val created_time: Int,
    val day: Int,
    val deleted_time: Int,
    val id:String?,
    val is_default: Int,
    val is_recommend: Int,
    val is_show: Int,
    val month: Int,
    val origin_price: String?,
    val picture: String?,
    val price: String?,
    val sub_title: String?,
    val title: String?,
    val updated_time: Int,
    var isSelected: Boolean = false
)
