/*
 * Bundles the coin spending rules, earning rules and earning groups with a nullable sign flag that
 * defaults to false.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class GetCoinNewRuleEntity(
    val expendCoinRule: List<ExpendCoinRule>? = null,
    val getCoinRule: List<GetCoinRule>? = null,
    val getCoinGroup: List<GetCoinGroupEntity>? = null,
    val is_sign: Boolean? = false
)
