/*
 * Wraps a list of ReleaseInfoEntity items in a field named data.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class NewHomeDataEntity(
    val `data`: List<ReleaseInfoEntity>
)
