/*
 * Pairs a non-null list of ReleaseInfoEntity with a non-null is_owner flag.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class CompanyReleaseListEntity(
    val is_owner: Boolean,
    val list: List<ReleaseInfoEntity>
)
