package com.daltato.data.net.media

import androidx.annotation.Keep
import network.result.ApiResult

@Keep
class MediaEntity<T>(
    private val code: Int,
    private val msg: String?,
    private val message: String?,
    private val error: Boolean,
    private val data: T?
) : ApiResult<T> {
    /**
     * The numeric code is exposed as text, e.g. 200 becomes "200".
     */
    override fun getCode(): String {
        return code.toString()
    }

    override fun getData(): T? {
        return data
    }

    // Prefers msg, falls back to message, else empty
    override fun getMsg(): String {
        return when {
            !msg.isNullOrEmpty() -> msg
            message.isNullOrEmpty() -> ""
            else -> message
        }
    }

    /**
     * Success depends only on the error flag; code is never checked here.
     */
    override fun isOK(): Boolean {
        return !error
    }
}
