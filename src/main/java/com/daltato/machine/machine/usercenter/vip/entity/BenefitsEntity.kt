/*
 * Holds one benefit's title, subtitle and icon, each defaulting to empty.
 */
package com.daltato.machine.machine.usercenter.vip.entity

import androidx.annotation.Keep

@Keep
data class BenefitsEntity (
    val title: String? = "",
    val subtitle: String? = "",
    val icon: String? = ""
)
