/*
 * Carries nullable title, description and button text plus a non-null integer is_share.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class SignDataEntity(
    val btn: String?,
    val desc: String?,
    val is_share: Int,
    val title: String?
)
