/*
 * Holds one member entry's numeric and text fields; isSelected is its only mutable field and
 * defaults to false, so selection can change after construction.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class MemberEntity(
    val banner: String?,
    val coin: Int,
    val created_time: Int,
    val day: Int,
    val id: Int,
    val is_default: Int,
    val is_recommend: Int,
    val is_show: Int,
    val month: Int,
    val origin_price: Int,
    val picture: Any,
    val price: Int,
    val sub_title: String?,
    val title: String?,
    val updated_time: Int,
    var isSelected:Boolean =false
)
