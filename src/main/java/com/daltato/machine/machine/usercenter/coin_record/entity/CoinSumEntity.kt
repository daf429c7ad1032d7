/*
 * Holds one month's coin add and sub totals as strings, keyed by a yyyy-MM month that also serves
 * as its suspension tag; as list item type 100 it always shows that header, and getFormatTime
 * turns the month into a display label.
 */
package com.daltato.machine.machine.usercenter.coin_record.entity

import androidx.annotation.Keep
import machinebase.MachineService
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@Keep
data class CoinSumEntity(
    val add: String? = null,
    val sub: String? = null,
    var month: String? = null,
    var isDataEmpty: Boolean? = null
) : MachineService {

    /**
     * Reformats month from yyyy-MM into yyyy年M月, so a month part of 07 comes out as 7; a null,
     * blank or unparsable month yields an empty string.
     */
    fun getFormatTime(): String {
        month?.also {
            if (it.isBlank()) {
                return ""
            }
        } ?: return ""

        var returnDate: String
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        try {
            // The default lenient parse ignores trailing text, so only the leading yyyy-MM part
            // has to match.
            val parse = dateFormat.parse(month)
            val time = parse.time
            val format = SimpleDateFormat("yyyy年M月", Locale.getDefault())
            returnDate = format.format(time)
        } catch (e: ParseException) {
            returnDate = ""
        }

        return returnDate
    }

    override fun getSuspensionTag(): String {
        return month ?: ""
    }

    override fun isShowSuspension(): Boolean {
        return true
    }

    override fun getItemType(): Int {
        return 100
    }

}
