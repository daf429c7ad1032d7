/*
 * Holds one company listing: nullable strings, the three non-null flags get_phone, is_mine and
 * top, and a list of nested Clas records; @Keep stops code shrinking from removing or renaming
 * these members.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class CompanyListEntity(
    val area: String?,
    val `class`: List<Clas>,
    val company_status: String?,
    val cover: String?,
    val get_phone: Boolean,
    val is_mine: Boolean,
    val mode: String?,
    val payOf: String?,
    val status: String?,
    val tel: String?,
    val time: String?,
    val title: String?,
    val top: Boolean,
    val user: String?,
    val uu: String?
) {
    @Keep
    data class Clas(
        val hot: String?,
        val id: String?,
        val is_deleted: String?,
        val letter: String?,
        val name: String?,
        val order: String?,
        val pid: String?
    )
}
