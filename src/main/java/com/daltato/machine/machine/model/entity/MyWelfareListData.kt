/*
 * Describes one welfare entry of a user: when it was received and runs out, whether it is overdue,
 * and its nested Welfare record.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class MyWelfareListData(
    val get_time: String?,
    val id: String?,
    val is_overdue: Boolean,
    val out_time: String?,
    val user_id: String?,
    val welfare: Welfare,
    val welfare_id: String?
) {
    @Keep
    data class Welfare(
        val content: String,
        val id: Int,
        val name: String,
        val second: Int,
        val title: String,
        val value: Int
    )
}
