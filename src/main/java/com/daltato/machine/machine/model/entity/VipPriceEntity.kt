/*
 * Describes one VIP price option with defaults for every field; isSelected is the only mutable
 * one, so selection can change in place.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class VipPriceEntity(
    val id: Int=0,
    val title: String?="",
    val subtitle: String?="",
    val price: Int=101,
    val origin_price: Int=199,
    val month: Int=0,
    val is_recommend: Int=0,
    val is_default: Int=0,
    val pic: String?="",
    var isSelected:Boolean=false
)
