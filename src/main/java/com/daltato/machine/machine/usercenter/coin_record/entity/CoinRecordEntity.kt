/*
 * Models one coin record row and derives its display values from raw string fields and the
 * optional detail. The flag helpers return true only when a detail exists and the flag equals "1".
 * As a MachineService it reports item type 101, with month as its shown suspension tag.
 */
package com.daltato.machine.machine.usercenter.coin_record.entity

import androidx.annotation.Keep
import ads.MachineTypeHelper
import machinebase.MachineService
import java.text.SimpleDateFormat
import java.util.Locale

@Keep
data class CoinRecordEntity(
    val type: String? = null,
    val coin: String? = null,
    val time: String? = null,
    val coin_type: String? = null, // "0" means income
    val title: String? = null,
    val desc: String? = null,
    val icon: String? = null,
    val detail: CoinRecordDetailsEntity? = null,
    var month: String? = null
): MachineService {

    fun hasDetail(): Boolean {
        return detail != null
    }

    fun isCompany(): Boolean {
        return detail?.is_company == "1"
    }

    fun isDeleted(): Boolean {
        return detail?.is_deleted == "1"
    }

    fun isForbidden(): Boolean {
        return detail?.is_forbidden == "1"
    }

    fun getModel(): String {
        // Recruit modes and mode "10" both map to "5"; any other mode passes through, and a
        // missing detail or mode gives an empty string.
        if (MachineTypeHelper.isRecruit(detail?.mode) || detail?.mode == "10") return "5"
        return detail?.mode ?: ""
    }

    fun isIncome(): Boolean {
        return coin_type == "0"
    }

    fun getCoinStr(): String {
        // Income gets a plus sign, so "20" becomes "+20"; a non-income "0" becomes the fixed
        // label.
        return if (isIncome()) "+$coin" else if (coin == "0") "免费" else "$coin"
    }

    fun getTimeStr(): String {
        val timeStamp = time
        if (timeStamp?.isEmpty() == true) return timeStamp
        return try {
            // time is in seconds: null or non-numeric input gives "", and anything else is
            // multiplied by 1000 for milliseconds.
            val result = timeStamp?.toLongOrNull() ?: return ""
            SimpleDateFormat("yyyy.MM.d HH:mm", Locale.CHINA)
                .format(result.times(1000))
        } catch (e: Exception) {
            ""
        }
    }

    override fun getSuspensionTag(): String {
        return month ?: ""
    }

    override fun getItemType(): Int {
        return 101
    }

    override fun isShowSuspension(): Boolean {
        return true
    }

}
