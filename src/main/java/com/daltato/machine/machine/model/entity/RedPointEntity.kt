/*
 * Pairs a code with a count, both nullable strings defaulting to empty.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class RedPointEntity(
    val code: String? = "",
    val count: String? = ""
)
