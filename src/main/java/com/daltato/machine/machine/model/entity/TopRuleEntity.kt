/*
 * Holds five non-null integer limits and two nullable strings, overDueDate and ruleArticle, with
 * no parsing or checks.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class TopRuleEntity(
    val mostArea: Int,
    val nationwideForDay: Int,
    val nationwideForMonth: Int,
    val oneProvinceForDay: Int,
    val oneProvinceForMonth: Int,
    val overDueDate: String?,
    val ruleArticle: String?
)
