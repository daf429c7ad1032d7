/*
 * Builds preconfigured HTTP request builders. buildRequest sets the base URL from ApiConfig, adds
 * the query parameter source=Android, and adds HttpConfig's static headers before ApiConfig's
 * common headers. The other factory methods only forward to it.
 */
package app.errors

import app.client.ApiConfig
import app.http.HttpConfig
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

class RequestFactory {
    companion object {
        /**
         * A fresh builder is made on every call, and the common headers are read again each time.
         */
        fun <T> buildRequest(): RequestBuilder<T> {
            return RequestBuilder.create3<T>().apply {
                val config = HttpConfig
                setBaseUrl(ApiConfig.getBaseUrl())
                // 设置默认查询参数
                addQueryParam("source", "Android")
                // 设置静态请求头
                config.staticHeaders.forEach {
                    addHeader(it.key, it.value)
                }
                // 设置公共请求头
                ApiConfig.getCommonHeaders().forEach {
                    addHeader(it.key, it.value)
                }
            }
        }

        /** The names the callers use for [buildRequest]. */
        fun <T> create(): RequestBuilder<T> = buildRequest()
        fun <T> build(): RequestBuilder<T> = buildRequest()
        fun <T> builder(): RequestBuilder<T> = buildRequest()

        /** A builder whose answer is the [ApiResponse] envelope around T. */
        fun <T> newBuilder(): RequestBuilder<ApiResponse<T>> = buildRequest()
    }
}
