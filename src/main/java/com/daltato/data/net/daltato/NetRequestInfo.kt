package com.daltato.data.net.daltato

import androidx.annotation.Keep
import network.result.ApiResult

@Keep
data class NetRequestInfo<T : BaseData>(
    val head: Head? = null,
    private val data: T? = null
) : ApiResult<T> {

    @Keep
    data class Head(
        val code: String? = null,
        val msg: String? = null
    )

    override fun getCode(): String {
        /**
         * The errcode from data wins over head.code. Empty string when both are null.
         */
        return data?.errcode ?: head?.code ?: ""
    }

    override fun getMsg(): String {
        return head?.msg ?: ""
    }

    override fun isOK(): Boolean {
        val dataErrCode = data?.errcode

        // Needs head code "200" and non-null data, and the data errcode must be null, empty, "200"
        // or "ok".
        return head?.code == "200"
                && data != null
                && (dataErrCode.isNullOrEmpty() || dataErrCode == "200" || "ok" == dataErrCode)
    }

    override fun getData(): T? {
        return data
    }
}
