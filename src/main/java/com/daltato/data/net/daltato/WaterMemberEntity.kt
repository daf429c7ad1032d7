/*
 * Holds one member's profile, with every text field nullable, and turns it into display text: a
 * name with fixed fallback text, the name's last two characters, and a phone number with its
 * middle digits hidden.
 */
package com.daltato.data.net.daltato

import androidx.annotation.Keep

@Keep
data class WaterMemberEntity(
        val daltatoId: String? = "",
        val memberId: String? = "",
        val name: String? = "",
        val phone: String? = "",
        val avatar: String? = "",
        val isNew: Boolean,
        var hasPass: Boolean,
        var wmcToken: String? = ""

) {

    fun getNameStr(): String {
        val nameTemp = name
        return if (nameTemp.isNullOrEmpty()) "设置名称" else nameTemp
    }

    fun getHead(): String {
        val nameTemp = name
        // Names shorter than two characters get fixed text; otherwise only the last two characters
        // are kept, so "abcd" gives "cd".
        return if (nameTemp.isNullOrEmpty() || nameTemp.length < 2) {
            "先生"
        } else nameTemp.substring(nameTemp.length - 2)
    }

    fun getOmitPhone(): String {
        val phoneTemp = phone
        // Only numbers that pass isPhone are masked, which keeps indices 3 and 7 in range:
        // "13812345678" becomes "138****5678", and any other value gives an empty string.
        return if (phoneTemp.isNullOrEmpty()) "" else if (!isPhone(phoneTemp)) "" else phoneTemp.substring(0, 3) + "****" + phoneTemp.substring(7, 11)
    }

    private fun isPhone(phoneNumber: String?): Boolean {
        if (phoneNumber == null) return false
        if (phoneNumber.length != 11) return false
        val fistNum = phoneNumber.substring(0, 1)
        if ("1" != fistNum) return false
        try {
            val secondNum = phoneNumber.substring(1, 2)
            if (Integer.parseInt(secondNum) <= 2) return false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    fun isNewUser(): Boolean = isNew
}
