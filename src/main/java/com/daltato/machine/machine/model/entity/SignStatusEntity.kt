/*
 * Pairs a non-null sign flag with a required Web value.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class SignStatusEntity(
    val sign: Boolean,
    val webSet: Web
)
