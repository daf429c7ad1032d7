/*
 * Groups optional GetCoinRule children under an optional Title, and both default to null.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class GetCoinGroupEntity(
    val title: Title? = null,
    val children: List<GetCoinRule>? = null
)
