/*
 * Holds one class record with nullable string fields; id, order and pid stay text, so numeric use
 * needs parsing.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class ClassEntity(
    val hot: String?,
    val id: String?,
    val is_deleted: String?,
    val letter: String?,
    val name: String?,
    val order: String?,
    val pid: String?
)
