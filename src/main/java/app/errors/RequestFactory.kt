package app.errors

import app.client.ApiConfig
import net.jalvovia.RequestBuilder

class RequestFactory {
    companion object {
        fun <T> buildRequest(): RequestBuilder<T> {
            // Each call returns a new builder, so headers never leak between requests.
            return RequestBuilder.create<T>().apply {
                val config = ApiConfig
                setBaseUrl(config.getBaseUrl())
                // 设置默认查询参数
                addQueryParam("source", "Android")
                // 设置静态请求头
                config.staticHeaders.forEach {
                    addHeader(it.key, it.value)
                }
                // 设置公共请求头
                ApiConfig.commonHeaders.forEach {
                    addHeader(it.key, it.value)
                }
            }
        }
    }
}
