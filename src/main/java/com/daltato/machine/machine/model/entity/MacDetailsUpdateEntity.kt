/*
 * Holds a machine listing's details, keeping most state as numeric-code strings that derived
 * properties turn into booleans or a selection. Review state comes from check, release state from
 * end (written by setEnd), usage from use_type, and payment from payment_method indexed into
 * PayTypeEntity.getData().
 */
package com.daltato.machine.machine.model.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity

@Keep
data class MacDetailsUpdateEntity(
    var uu: String? = null,
    val uu_id: String? = null,
    var area: String? = null,
    var title: String? = null,
    var desc: String? = null,
    val class_id: List<MacTypeEntityV2>? = null,
    val brand_id: MacTypeEntityV2? = null,
    val model_id: MacTypeEntityV2? = null,
    var check: String? = "0",
    var time: String? = null,
    var top_over_due: Boolean = true,
    var etime: String? = null,
    var status: String? = "0",
    var top: Boolean? = false,
    val payment_method: String? = "0",
    var end: String? = null,
    val image_arr: List<ImageEntity>? = null,
    var province_id: String? = "0",
    val city_id: String? = null,
    val user_name: String? = null,
    val tel: String? = null,
    val fail_reason: String? = null,
    val is_author: Boolean = false,
    var repeat_info: RepeatInfo? = null,
    var is_repeat: Boolean = false,
    var repeat_uuid: String? = null,
    val longitude: String? = null,
    val latitude: String? = null,
    val address: String? = null,
    val manufacture_date: String? = null,
    val manufacture_limit: String? = null,
    val wanted_num: String? = null,
    val worked_hour: String? = null,
    val rent_days: String? = null,
    val rent_price: String? = null,
    val rent_unit: String? = null,
    val sold_price: String? = null,
    val sold_unit: String? = null,
    val use_type: String? = null,
    var dataIndex: Int? = null
) {

    /**
     * Prefers uu, falls back to uu_id, and yields an empty string when both are null or empty,
     * since TextUtils.isEmpty treats null as empty.
     */
    val UUID: String
        get() {
            return when {
                !TextUtils.isEmpty(uu) -> "${uu}"
                !TextUtils.isEmpty(uu_id) -> "${uu_id}"
                else -> ""
            }
        }
    val isTop: Boolean
        get() = top ?: false
    val paymentMethodSelect: SelectTypeEntity
        get() {
            // A null or non-numeric code becomes 0; a positive code reads the entry one below it,
            // so "2" reads index 1, and "1" and "0" both read index 0.
            val id = payment_method?.toIntOrNull() ?: 0
            return if (id > 0) {
                PayTypeEntity.getData()[id - 1]
            } else {
                PayTypeEntity.getData()[id]
            }
        }

    /**
     * use_type "1", "2" and "3" select rent, sold and all; any other value leaves all three false.
     */
    val radioRent: Boolean
        get() {
            return "1" == use_type
        }

    val radioSold: Boolean
        get() {
            return "2" == use_type
        }

    val radioAll: Boolean
        get() {
            return "3" == use_type
        }


    @Keep
    class ImageEntity {
        val local: String? = null
        val server: String? = null

        companion object {
            /**
             * Collects each entry's local value; a null value is added as the text "null" by the
             * string template, and a null list gives an empty result.
             */
            fun getNetUrls(es: List<ImageEntity>?): List<String> {
                val rks: MutableList<String> = ArrayList()
                es?.forEach {
                    rks.add("${it.local}")
                }
                return rks
            }

            /**
             * Same as getNetUrls but reads server.
             */
            fun getServerUrls(es: List<ImageEntity>?): List<String> {
                val rks: MutableList<String> = ArrayList()
                es?.forEach {
                    rks.add("${it.server}")
                }
                return rks
            }
        }
    }

    fun pressRelease(): Boolean {
        return end == "2"
    }

    fun underRelease(): Boolean {
        return end == "1"
    }

    /**
     * Writes "2" for ended and "1" otherwise, so exactly one of pressRelease and underRelease is
     * true afterwards; while end is null both are false.
     */
    fun setEnd(isEnd: Boolean) {
        this.end = if (isEnd) "2" else "1"
    }

    @Keep
    inner class RepeatInfo {
        var title: String? = null
        var desc: String? = null
    }

    /**
     * check "0", "1" and "2" each match one of these three flags; any other value matches none.
     */
    val isNotPass: Boolean
        get() {
            return "0" == check
        }

    val isChecking: Boolean
        get() {
            return "1" == check
        }

    val isCheckPass: Boolean
        get() {
            return "2" == check
        }
}
