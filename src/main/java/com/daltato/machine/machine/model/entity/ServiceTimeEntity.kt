/*
 * Wraps a single non-null Long time with no conversion applied.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class ServiceTimeEntity(
    val time: Long
)
