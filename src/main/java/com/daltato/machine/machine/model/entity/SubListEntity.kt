/*
 * Holds one record as an immutable data class whose equality, hashing and copy come from all of
 * its constructor properties; the String? fields may be null, and company_id accepts any type.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its properties.
 */
@Keep
data class SubListEntity(
    val admin_id: Int,
    val auth_time: Int,
    val check: Int,
    val city_id: Int,
    val class_id: String?,
    val client: Int,
    val company_id: Any,
    val cover: String?,
    val data_type: Int,
    val desc: String?,
    val end: Int,
    val exposed_count: Int,
    val id: Int,
    val images: String?,
    val payment_method: Int,
    val province_id: Int,
    val report_count: Int,
    val save_number: Int,
    val tel: Long,
    val time: Int,
    val title: String?,
    val user_id: Int,
    val user_name: String?,
    val uu_id: String?,
    val view_count: Int
)
