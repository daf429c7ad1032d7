/*
 * Carries a titled icon whose page_type chooses between h5 and mini jumps, and whose page_value is
 * either a single code compared by the is flags or an appId,path pair split apart by appId and
 * path.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class HomeIconEntity constructor(
    val title: String?,
    val icon: String?,
    val page_type: String?,
    val page_value: String?
) {
    val isMacRent: Boolean
        get() = page_value == "1"

    val isMacRentOut: Boolean
        get() = page_value == "2"

    val isMacBuyMac: Boolean
        get() = page_value == "3"

    val isMacTransferInfo: Boolean
        get() = page_value == "4"

    val isBuilder: Boolean
        get() = page_value == "5"

    val isSubList: Boolean
        get() = page_value == "6"

    val isDriver: Boolean
        get() = page_value == "7"

    val isProvider: Boolean
        get() = page_value == "8"

    fun jumpToH5(): Boolean = page_type == "h5"

    fun jumpToMini(): Boolean = page_type == "mini"

    /**
     * Only a page_value with exactly one comma gives a path: "a,b" yields "b", while "a", "a,b,c"
     * or null yield an empty string.
     */
    val path: String
        get() {
            val split = page_value?.split(",")
            return if (split?.size == 2) {
                split.lastOrNull() ?: ""
            } else {
                ""
            }
        }

    /**
     * Same split as path but takes the first part, so "a,b" yields "a"; any other shape gives an
     * empty string.
     */
    val appId: String
        get() {
            val split = page_value?.split(",")
            return if (split?.size == 2) {
                split.firstOrNull() ?: ""
            } else {
                ""
            }
        }
}
