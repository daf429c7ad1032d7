/*
 * Nullable listing record whose status string decides isOffer.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class SecondMacInfo(
    val area: String?,
    val cover: String?,
    val id: String?,
    val price: String?,
    val time: String?,
    val title: String?,
    val uu: String?,
    val status:String?
){
    /**
     * True only when status is exactly "2"; null or any other value gives false.
     */
    fun isOffer(): Boolean{
        return "2" == status
    }
}
