/*
 * Holds one machine listing's details as Gson parses them, with user and phone also read from
 * alternate JSON keys. Helper methods turn coded string fields into flags and display text.
 */
package com.daltato.machine.machine.model.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Keep stops code shrinking from renaming these fields, which Gson matches to JSON keys by name.
 */
@Keep
data class MacDetailsEntity(
    val uu: String?,           // 设备民机的id字段
    val uu_id: String?,        // 设备自己的id字段
    @SerializedName(value = "user", alternate = ["user_name"])
    val user_name: String? = "",   // 发这个设备的人
    val info_user_id: String? = "",

    val header_img: String?,
    val area: String?,          // 所在市
    val `class`: List<ClassEntity>? = null,
    val collection: Boolean = false,  // 是否已收藏
    val title: String?,
    val desc: String?,
    val getPhone: Boolean = false, // 是否查看过手机号
    val get_full: Boolean = false,  // 是否购买过全部信息
    val images: List<String>? = null,
    val is_author: Boolean = false,   // 是否发布者
    @SerializedName(value = "tel", alternate = ["phone"])
    val phone: String?,
    val status: String? = "", // 状态
    val check: String? = "0",  // 审核状态（2.通过）

    val time: String?,
    val timestamp: String?,

    val is_report: Boolean = false,  // 是否举报过
    val member_status: Boolean = false, // 是否会员
    val company_status: Boolean = false, // 是否当前城市的公司

    val prov_id: String?,   // 省份id
    val city_id: String?, // 市id

    val labels: LabelsEntity? = null,

    val is_free: Boolean? = false,   // 是否限免

    val device_num: String? = "",  // 设备编号

    val use_type: String? = ""   // 出租 销售

) {

    fun hasFree(): Boolean {
        return is_free == true
    }
    fun hasDevice(): Boolean {
        // A device_num of "0" counts as no device, the same as null or blank.
        return !device_num.isNullOrBlank() && device_num != "0"
    }

    fun isMacRentType(): Boolean {
        return use_type == "1"
    }

    fun isMacSoldType(): Boolean {
        return use_type == "2"
    }

    /**
     * Code "3" means both rent and sale, so neither isMacRentType nor isMacSoldType is true for
     * it.
     */
    fun isMacRentOrSoldType(): Boolean {
        return use_type == "3"
    }

    fun isCheckPass(): Boolean {
        return "2" == check
    }

    fun isOffer(): Boolean {
        return "2" == status
    }

    fun getMachineType(): String {
        // Joins category ids with commas, so ids 3 and 7 give "3,7". A null list gives "".
        return `class`?.joinToString(",") { "${it.id}" } ?: ""
    }

    fun nameUsedInUi(): String {
        // The fallback applies only to null, so an empty name stays empty.
        return user_name ?: "先生"
    }

    /**
     * The timestamp is in seconds and is multiplied by 1000 for milliseconds. Non-numeric text
     * makes toLong throw, and that gives "".
     */
    fun getTimeStr(): String {
        return if (!timestamp.isNullOrEmpty()) {
            try {
                val lt = timestamp.toLong()
                val simpleDateFormat = SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA)
                simpleDateFormat.format(lt * 1000)
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
    }

    /**
     * Uses uu first, then uu_id, and returns "" when both are null or empty.
     */
    fun getUUID(): String {
        return if (!TextUtils.isEmpty(uu)) {
            uu.toString()
        } else if (!TextUtils.isEmpty(uu_id)) {
            uu_id.toString()
        } else {
            ""
        }
    }

}
