package app.config

import android.os.Build
import app.log.AuthLogger
import java.util.Random

/**
 * 后台服务接口域名地址配置
 */
object UrlConfig {

    private val baseUrlLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Below Android 5.0 the prefix is plain http, otherwise https.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            "http://app-prod"
        } else "https://app-prod"
    }

    private val hostsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val baseUrl: String = baseUrl
        listOf("$baseUrl.backend.example/", "$baseUrl-b.backend.example")
    }

    /**
     * The first host is picked at random as index 0 or 1, and reading hosts here builds the list
     * when the object is created.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    @Volatile
    private var urlType: Int = Random().nextInt(hosts.size)

    /** 获取基础域名前缀 */
    private val baseUrl: String
        get() = baseUrlLazy.value

    /** 返回域名集合 */
    private val hosts: List<String>
        get() = hostsLazy.value

    /** 返回当前请求域名 */
    fun getCurrentUrl(): String {
        AuthLogger.Logger.log("Change_Refactor_Url", "urlType=" + urlType)
        // The index is always 0 or 1, which matches the two hosts.
        return hosts[urlType]
    }

    /**
     * 是否为基础域名前缀的Url地址
     * @param url 接口地址
     * @return true:是/false:否
     */
    private fun startsWithBaseUrl(url: String): Boolean {
        return url.startsWith(baseUrl)
    }

    /**
     * 是否为当前域名前缀的Url地址
     * @param url 接口地址
     * @return true:是/false:否
     */
    fun isCurrentUrlPrefix(url: String): Boolean {
        // The url must match both the current host and the base prefix.
        if (url.startsWith(getCurrentUrl())) {
            return startsWithBaseUrl(url)
        }
        return false
    }

    /**
     * 修改请求域名
     * @param url 请求接口地址
     */
    @Synchronized
    fun switchUrlType(url: String) {
        AuthLogger.Logger.log("Change_Refactor_Url", "updateUrlType")
        // Flips to the other host only when the failed url is on the current host.
        if (!url.startsWith(hosts[urlType])) return
        urlType = if (urlType == 0) 1 else 0
    }
}
