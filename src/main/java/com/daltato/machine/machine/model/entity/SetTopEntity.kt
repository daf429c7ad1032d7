/*
 * Bundles a required Model with a nullable province count, coin cost and top info.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class SetTopEntity(
    val model: Model,
    val prov_num: Int?,
    val coin: Int?,//所需币数
    val top: InfoTopInfo?
) {
    /**
     * The model field can name Model unqualified because companion members are in scope here.
     */
    companion object {
        @Keep
        data class Model(
            val info: String?,
            val province_id: String?
        )
    }
}
