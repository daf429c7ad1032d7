/*
 * Pairs a required province with an optional city, each an Info holding a nullable id and name.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
class AddressEntity(
        val province: Info,
        val city: Info?
) {
    companion object {
        @Keep
        data class Info(
                val id: String?,
                val name: String?
        )
    }
}
