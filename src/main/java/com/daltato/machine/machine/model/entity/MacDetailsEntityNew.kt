/*
 * Holds one detail record, with its nested list of class entries, image paths and status flags,
 * and derives a single identifier from two optional id fields.
 */
package com.daltato.machine.machine.model.entity

import android.text.TextUtils
import androidx.annotation.Keep

@Keep
data class MacDetailsEntityNew(
    val area: String?,
    val check: Int,
    val `class`: List<Clas>,
    val collection: Boolean,
    val desc: String?,
    var getPhone: Boolean=false,
    val get_full: Boolean,
    val images: List<String>,
    val is_author: Boolean,
    val phone: String?,
    val status: Int,
    val time: String?,
    val title: String?,
    val user: String?,
    val uu: String?,
    val uu_id: String?,
    val header_img: String?,
    val pay_of: Int = -1,
    val roofTag: Int, // 楼顶皇冠标签，1：普通普通机械师，2：普通机械师，3：专家机械师
    val is_report: Boolean,
    val member_status: Boolean,
    val company_status: Boolean,
    val prov_id: String?,
    val city_id: String,
    val is_popup: Boolean,
    val top: Boolean,
    var renovate_time: String?
) {

    // Prefers uu, falls back to uu_id, otherwise an empty string
    fun getUUID(): String {
        // TextUtils.isEmpty is true for null as well as for a zero-length string, so the !! below
        // is reached only when uu is non-null.
        return if (!TextUtils.isEmpty(uu)) {
            uu!!
        } else if (!TextUtils.isEmpty(uu_id)) {
            uu_id!!
        } else {
            ""
        }
    }

    /**
     * Describes each element of the class list. Every field is a nullable String.
     */
    @Keep
    data class Clas(
        val hot: String?,
        val id: String?,
        val letter: String?,
        val name: String?,
        val order: String?,
        val pid: String?
    )
}
