package com.daltato.data.net.daltato

import androidx.annotation.Keep
import network.result.ApiResult

@Keep
data class JavaNetEntity<T>(
    private val code: Int,
    private val msg: String?,
    private val message:String?,
    private val error:Boolean,
    private val data: T?
) :ApiResult<T> {


    override fun getCode(): String {
        return code.toString()
    }

    override fun getData(): T? {
        return data
    }

    override fun getMsg(): String {
        // Uses message when msg is null or empty. Returns an empty string when both are.
        return if(!this.msg.isNullOrEmpty()) this.msg else message.orEmpty()
    }

    /**
     * Success depends only on the error flag; code is never checked.
     */
    override fun isOK(): Boolean {
        return !error
    }
}
