/*
 * Holds one past feedback entry with its reply fields.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class HistoryFeedBackEntity(
    val id: String? = "",
    val content: String? = "",
    val images: MutableList<String>? = mutableListOf(),
    val time: String? = "",
    val reply_content: String? = "",
    val reply_time: String? = "",
    val status: String? = "",
    var is_read: String? = "",
) {

    /**
     * Both checks need status "1"; is_read "1" or "0" then picks one, and any other is_read value
     * matches neither.
     */
    fun isReply() = status == "1" && is_read == "1"

    fun isNotRead() = status == "1" && is_read == "0"

}
