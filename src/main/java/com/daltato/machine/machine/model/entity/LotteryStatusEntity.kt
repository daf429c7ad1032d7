/*
 * Carries the single showPlay flag, which has no default value.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class LotteryStatusEntity(
    val showPlay:Boolean
)
