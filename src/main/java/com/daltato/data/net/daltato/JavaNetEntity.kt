/*
 * Adapts a response with a code, msg or message text, an error flag and a payload to ApiResult.
 */
package com.daltato.data.net.daltato

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import network.result.ApiResult

@Keep
data class JavaNetEntity<T>(
    override val code: String,
    @SerializedName("msg") private val msgText: String?,
    private val message:String?,
    private val error:Boolean,
    override val data: T?
) :ApiResult<T> {


    /**
     * Uses msg when it is non-empty; otherwise falls back to message, or an empty string when
     * message is null.
     */
    override val msg: String
        get() = if(!this.msgText.isNullOrEmpty()) this.msgText else message.orEmpty()

    override val isOK: Boolean
        get() = !error
}
