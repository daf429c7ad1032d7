package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

// 充值推荐数据
@Keep
data class RecommendRechargeItem(
    val index: Int,
    val max: Int,
    val min: Int
)
