package app.net

import app.config.DebugSettings
import app.network.TrustAllSslFactory
import fi.w_2
import fi.z_2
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
    abstract fun getInterceptors(): List<w_2>

    val extras: MutableMap<String, Any> = mutableMapOf()

    /**
     * The client is built once, on first access to client, so getTimeout and getInterceptors are
     * read only then; later changes to them have no effect on it.
     */
    private val clientLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val builder = z_2.a_2()
        //设置超时时间
        builder.d(getTimeout(), TimeUnit.MILLISECONDS)
        builder.P(getTimeout(), TimeUnit.MILLISECONDS)
        // JsonResponseInterceptor is added before any subclass interceptors, so it always comes
        // first in the order they are added.
        builder.a(JsonResponseInterceptor.instance)
        //添加拦截器
        getInterceptors()?.forEach {
            builder.a(it)
        }
        if (DebugSettings.isDebug()) {
            val trustAllSslFactory = TrustAllSslFactory
            builder.R(
                trustAllSslFactory.createSslSocketFactory(),
                trustAllSslFactory.createTrustManagers()[0]
            )
        }
        builder.c()
    }

    /**
     * 创建
     */
    val client: z_2 by clientLazy

}
