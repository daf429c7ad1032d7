/*
 * Immutable record of thirteen values with no logic; only provs, ptype and stype may be null, and
 * info_id alone is a Long.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class InfoTopInfo constructor(
    val client: Int,
    val days: Int,
    val etime: Int,
    val id: Int,
    val info_id: Long,
    val is_pass: Int,
    val provs: String?,
    val ptype: String?,
    val status: Int,
    val stime: Int,
    val stype: String?,
    val type: Int,
    val user_id: Int
)
