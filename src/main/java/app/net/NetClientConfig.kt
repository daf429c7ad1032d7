/*
 * Base for HTTP clients. Subclasses supply interceptors and may override the timeout, and the
 * OkHttpClient is built from them only once, lazily and under a lock, when client is first read.
 * Overrides must return their final values before that first read, because later changes are not
 * picked up.
 */
package app.net

import app.config.DebugSettings
import app.network.SslSocketFactoryProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import interceptors.JsonResponseInterceptor
import java.util.concurrent.TimeUnit

/**
 * 网络客户端配置
 */
abstract class NetClientConfig {

    /**
     * 默认超时，毫秒
     */
    open fun getTimeout() = 20000L

    /**
     * 拦截器
     */
    abstract fun getInterceptors(): List<Interceptor>

    val extras: MutableMap<String, Any> = mutableMapOf()

    private val clientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val builder = OkHttpClient.Builder()
        //设置超时时间
        builder.connectTimeout(getTimeout(), TimeUnit.MILLISECONDS)
        builder.readTimeout(getTimeout(), TimeUnit.MILLISECONDS)
        // It is added before the subclass interceptors, so it runs first among the application
        // interceptors.
        builder.addInterceptor(JsonResponseInterceptor.getInstance())
        //添加拦截器
        getInterceptors()?.forEach {
            builder.addInterceptor(it)
        }
        if (DebugSettings.isDebug()) {
            val trustAllSslFactory = SslSocketFactoryProvider
            builder.sslSocketFactory(
                trustAllSslFactory.createSslSocketFactory(),
                trustAllSslFactory.createTrustManagers()[0]
            )
        }
        builder.build()
    }

    /**
     * 创建
     */
    val client: OkHttpClient by clientLazy

}
