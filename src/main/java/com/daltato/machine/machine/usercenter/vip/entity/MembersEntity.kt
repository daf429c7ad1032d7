/*
 * Bundles a banner, title and color with price options and benefits.
 */
package com.daltato.machine.machine.usercenter.vip.entity

import androidx.annotation.Keep

/**
 * Both lists default to null, not empty.
 */
@Keep
data class MembersEntity(
    val banner_img: String? = "",
    val title: String? = "",
    val banner_color: String? = "",
    val list: List<MemberPriceEntity>? = null,
    val benefits: List<BenefitsEntity>? = null
)
