/*
 * Holds two nullable strings, one named Android and one named ios.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class Route(
    val Android: String?,
    val ios: String?
)
