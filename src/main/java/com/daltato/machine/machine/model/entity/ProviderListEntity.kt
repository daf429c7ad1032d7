/*
 * Holds one provider entry; cover is the only non-null field.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class ProviderListEntity(
    val area: String?,
    val authenticate: String?,
    val `class`: List<String?>?,
    val cover: String,
    val member_status: String?,
    val name: String?,
    val uu_id: String?,
) {
    /**
     * A null status or any value other than "1" counts as not VIP.
     */
    fun isVip():Boolean="1"==member_status
}
