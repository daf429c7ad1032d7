/*
 * Plain data holder for a report: a completion value, an address and a nested Reason with six
 * optional text fields, all nullable.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class ReportReasonEntity(
    val completed: String?,
    val reason: Reason?,
    val address: String?,
){
    @Keep
    data class Reason(
        val machine: String?,
        val other: String?,
        val phone: String?,
        val price: String?,
        val procedure: String?,
        val project: String?,
    )
}
