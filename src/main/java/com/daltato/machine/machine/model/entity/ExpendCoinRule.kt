/*
 * Pairs a required Remark with a required Title to form one rule.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class ExpendCoinRule(
    val remark: Remark,
    val title: Title,
)
