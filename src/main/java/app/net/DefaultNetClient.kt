/*
 * Singleton client for the base URL from ApiConfig, whose interceptors add common headers before
 * logging.
 */
package app.net

import app.client.ApiConfig
import interceptors.LoggingInterceptor

/**
 * 网络客户端配置
 */
object DefaultNetClient : RetrofitClient() {

    override fun getInterceptors() = listOf(
        CommonHeaderProvider(),
        LoggingInterceptor(),
    )

    override fun getBaseUrl() = ApiConfig.getBaseUrl()

}
