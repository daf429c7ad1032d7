/*
 * Holds one wanted-rental listing as nullable strings. Two helpers read it: one turns the payOf
 * code into a display label, and one turns the status code into a renting flag.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class WantedRentInfo(
    val area: String?,
    val payOf: String?,
    val time: String?,
    val title: String?,
    val uu: String?,
    val workTime: String?,
    val status: String?,
    val cover: String?
) {

    fun getPayOfString(): String {
        if (payOf != null) {
            when (payOf) {
                "1" -> return "现款"
                "2" -> return "结束付款"
                "3" -> return "面议"
            }
        }
        // A null payOf, or any code other than "1", "2" or "3", gives an empty label.
        return ""
    }

    fun isRenting(): Boolean {
        return "1" == status
    }
}
