/*
 * Pairs pay_extra_coin with a recommended recharge item; only isClickRequest is a var, changeable
 * after construction.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class SetTopCoinSufficientEntity(
    // 需要充值的个数
    val pay_extra_coin: Int,
    val recommend_recharge_item: RecommendRechargeItem,//推荐数据
    var isClickRequest: Boolean
)
