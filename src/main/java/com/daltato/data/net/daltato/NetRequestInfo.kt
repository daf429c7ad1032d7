/*
 * Wraps a head holding a code and message, plus a BaseData payload, as an ApiResult.
 */
package com.daltato.data.net.daltato

import androidx.annotation.Keep
import network.result.ApiResult

@Keep
data class NetRequestInfo<T : BaseData?>(
    val head: Head? = null,
    override val data: T? = null
) : ApiResult<T> {

    @Keep
    data class Head(
        val code: String? = null,
        val msg: String? = null
    )

    /**
     * The payload's errcode takes priority over the head code; the result is an empty string when
     * both are null.
     */
    override val code: String
        get() = data?.errcode ?: head?.code ?: ""

    override val msg: String
        get() = head?.msg ?: ""

    override val isOK: Boolean
        get() {
            val dataErrCode = data?.errcode

            // Success needs head code "200", a payload, and a payload errcode that is empty, "200"
            // or "ok"; errcode "10000" therefore fails.
            return head?.code == "200"
                    && data != null
                    && (dataErrCode.isNullOrEmpty() || dataErrCode == "200" || "ok" == dataErrCode)
        }
}
