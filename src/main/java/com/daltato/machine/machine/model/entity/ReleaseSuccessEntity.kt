/*
 * Wraps a single nullable uu_id, the only field this result carries.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class ReleaseSuccessEntity(
    val uu_id:String?
)
