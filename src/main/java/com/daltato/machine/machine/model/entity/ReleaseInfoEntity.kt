/*
 * Holds one published listing, either a rental request or an offer, and serves as a row for a
 * multi-type list adapter. Most fields are nullable strings defaulting to empty, and computed
 * properties turn the payment and status codes into a label or flags and choose one identifier
 * from two candidate fields.
 */
package com.daltato.machine.machine.model.entity

import android.text.TextUtils
import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.ArrayList

/**
 *@description：发布信息实体类
 */
@Keep
data class ReleaseInfoEntity(
    /**
     * area
     */
    val area: String? = "",
    /**
     * class
     */
    val `class`: List<Clas> = ArrayList(),
    /**
     * cover
     */
    val cover: String? = "",
    /**
     * payOf
     * 1 现款,2 结束付款,3 协商付款
     */
    val payOf: String? = "",
    /**
     * status
     * 1 发的求租信息,2 发的报价信息
     */
    val status: String? = "",
    /**
     * tel
     */
    var tel: String? = "",
    /**
     * time
     */
    val time: String? = "",
    /**
     * title
     */
    val title: String? = "",
    /**
     * top
     */
    var top: Boolean = false,
    /**
     * user
     */
    val user: String? = "",
    /**
     * uu
     */
    val uu: String? = "",
    /**
     * uu_id
     */
    val uu_id: String? = "",
    /**
     * mode
     */
    val mode: String? = "",

    /**
     * get_phone
     */
    var get_phone: Boolean = false,

    /**
     * true:是自己发布的，false:别人发布的
     */
    val is_mine: Boolean=false,

    //数据类型，用于判断是什么类型的数据
    var dataType:Int = 0,
    /**
     * 审核状态
     */
    var company_status: String? = "",
    /**
     * 会员状态
     *
     */
    var member_status: String? = "",

    /**
     * 刷新时间
     */
    var renovate_time: String? = "",
) : MultiItemEntity {
    /**
     * One entry of the `class` list; every field is a non-null String, unlike the nullable fields
     * of the outer class.
     */
    data class Clas(
        /**
         * hot
         */
        val hot: String,
        /**
         * id
         */
        val id: String,
        /**
         * is_deleted
         */
        val is_deleted: String,
        /**
         * letter
         */
        val letter: String,
        /**
         * name
         */
        val name: String,
        /**
         * order
         */
        val order: String,
        /**
         * pid
         */
        val pid: String
    )

    /**
     * 成交类型1现款2结束付款3协商付款
     */
    val payOfString: String
        get() = when (payOf) {
            "1" -> "现款"
            "2" -> "结束付款"
            "3" -> "协商付款"
            else -> ""
        }

    /**
     * 获取id
     */
    val UUID: String
        get() = when {
            // `TextUtils.isEmpty` is true for both null and zero length, so the `!!` only runs on
            // a non-empty value. `uu` wins over `uu_id`: with uu "" and uu_id "a7" the result is
            // "a7", and with both empty it is "".
            !TextUtils.isEmpty(uu) -> uu!!
            !TextUtils.isEmpty(uu_id) -> uu_id!!
            else -> ""
        }

    /**
     * 发布的报价信息
     */
    val isOffer: Boolean
        get() = "2" == status

    /**
     * 发布的求租信息
     */
    val isRenting: Boolean
        get() = "1" == status

    /**
     * The adapter picks the row layout from `dataType`, which is mutable and defaults to 0, so it
     * must be set before the list is shown.
     */
    override val itemType:Int
        get() = dataType


}
