/*
 * Adapts a Gson-parsed response envelope to ApiResult, exposing the payload as data and deriving
 * success from the negated error flag.
 */
package com.daltato.data.net.media

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import network.result.ApiResult

@Keep
class MediaEntity<T>(
    override val code: String,
    @SerializedName("msg") private val msgText: String?,
    private val message: String?,
    private val error: Boolean,
    override val data: T?
) : ApiResult<T> {
    // Prefers msg, falls back to message, else empty
    override val msg: String
        get() = when {
            !msgText.isNullOrEmpty() -> msgText
            message.isNullOrEmpty() -> ""
            else -> message
        }

    /**
     * For example, error = false gives isOK = true, whatever code holds.
     */
    override val isOK: Boolean
        get() = !error
}
