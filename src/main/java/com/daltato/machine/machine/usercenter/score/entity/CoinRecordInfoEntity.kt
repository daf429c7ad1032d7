/*
 * Holds one coin record with every field an optional string, and turns the flag strings into
 * booleans.
 */
package com.daltato.machine.machine.usercenter.score.entity

import androidx.annotation.Keep
import ads.MachineTypeHelper

@Keep
data class CoinRecordInfoEntity(
    val coin: String? = null,

    val desc: String? = null,
    val icon: String? = null,
    val time: String? = null,

    val title: String? = null,
    val topic: String? = null,
    val type: String? = null,
    val uu_id: String? = null,

    val is_company: String? = null,
    //是否删除
    val is_deleted: String? = null,
    //是否禁用
    val is_forbidden: String? = null,
    //模式
    val mode: String? = null
) {
    /**
     * Only the exact string "1" is true; null or "0" gives false.
     */
    fun isCompany(): Boolean {
        return "1" == is_company
    }

    /**
     * 按模式或类型 "10" 判断
     */
    fun isConsumeOnDriver(): Boolean {
        return MachineTypeHelper.isRecruit(mode) || type == "10"
    }

    /**
     * 是否已删除
     */
    fun isDeleted(): Boolean {
        // Only "0" means not deleted; null or any other value, such as "1", counts as deleted, and
        // isForbidden reads its field the same way.
        return "0" != is_deleted
    }

    /**
     * 是否已禁用
     */
    fun isForbidden(): Boolean {
        return "0" != is_forbidden
    }
}
