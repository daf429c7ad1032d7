/*
 * Holds one listing's nullable text fields; isRenting returns true only when status equals "1", so
 * a null status counts as not renting.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class MacFindWorkInfo(
    val area: String?,
    val cover: String?,
    val id: String?,
    val price: String?,
    val time: String?,
    val title: String?,
    val uu: String?,
    /**
     * 1 : 租赁中
     */
    val status: String?
) {
    fun isRenting(): Boolean {
        return "1" == status;
    }
}
