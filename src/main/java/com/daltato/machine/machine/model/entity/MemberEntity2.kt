/*
 * Holds one member offer's prices, period and display fields, with a mutable isSelected flag that
 * starts false.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class MemberEntity2(
    val banner: String?,
    val coin: Int,
    val created_time: Int,
    val day: Int,
    val deleted_time: Int,
    val id: Int,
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
) {
    fun getPreferentialPrice(): Int {
        // Nulls count as "0": origin_price "30" and price "25" give 5, while decimal text such as
        // "25.00" makes toInt throw.
        return (origin_price ?: "0").toInt() - (price ?: "0").toInt()
    }
}
