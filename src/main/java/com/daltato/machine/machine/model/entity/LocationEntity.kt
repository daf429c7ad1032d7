/*
 * Holds a nullable add string and an isSucess flag, which is true when it is not given.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class LocationEntity(
    val add: String?,
    val isSucess :Boolean = true
) {
}
