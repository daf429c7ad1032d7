/*
 * Carries nullable province and city ids and names, detail text and tel, plus a non-null
 * MutableList of MacTypeEntityV2 entries that can be changed in place.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class FastReleaseEntity(
    val city_id: Int?,
    val city_name: String?,
    val class_id: MutableList<MacTypeEntityV2>,
    val detail: String?,
    val province_id: Int?,
    val province_name: String?,
    val tel: String?
) {
    @Keep
    data class ClassId(
        val hot: String?,
        val id: String?,
        val is_deleted: String?,
        val letter: String?,
        val name: String?,
        val order: String?,
        val pid: String?
    )
}
