/*
 * Holds one coin record whose flag fields arrive as strings, and its helper methods turn them into
 * booleans.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class CoinRecordInfo(
        val coin: String?,
        val desc: String?,
        val icon: String?,
        val time: String?,
        val title: String?,
        val topic: String?,
        val type: String?,
        val uu_id: String?,
        val is_company: String?, // 录单类型：0个人，1：会员
        val is_deleted: String?, //是否标记删除：0正常，1标记删除
        val is_forbidden: String?, //是否封禁：0正常，1封禁
        val mode: String?
) {

    /**
     * Any value other than "0", null included, counts as forbidden, and isDeleted reads is_deleted
     * the same way.
     */
    fun isForbidden() = is_forbidden != "0"
    fun isDeleted() = is_deleted != "0"
    /**
     * Only an exact "1" counts, so null or "0" gives false.
     */
    fun isCompany() = is_company == "1"
    /**
     * True if mode is "5" or type is "10", so a record with both null gives false.
     */
    fun isConsumeOnDriver() =mode == "5" || type == "10"
}
