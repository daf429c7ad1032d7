/*
 * A province id paired with its name; either may be null.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class LocationInfoEntity(
    val province_id: String?,
    val province_name: String?
)
