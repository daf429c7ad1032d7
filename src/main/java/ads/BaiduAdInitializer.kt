/*
 * Initializes the three ad SDKs. initialize starts the Toutiao and Tencent SDKs through their own
 * init calls, then runs the Baidu step. The Baidu step builds a config with the app id, with debug
 * and HTTPS off, and with a listener that only logs the outcome. It starts that config, then turns
 * off the SDK's app-list, device-id and location access.
 */
package ads

import android.content.Context
import app.ads.TencentNativeAd
import app.ads.ToutiaoBannerAd
import app.log.AuthLogger
import com.baidu.mobads.sdk.api.BDAdConfig
import com.baidu.mobads.sdk.api.MobadsPermissionSettings

object BaiduAdInitializer {

    /**
     * Guards only the Baidu step, so repeat calls skip it; the Toutiao and Tencent init calls run
     * every time.
     */
    private var initialized = false


    fun initialize(context: Context) {
        // 初始化头条SDK
        ToutiaoBannerAd.init(context)
        // 初始化腾讯SDK
        TencentNativeAd.init(context)

        // 百度广告
        initBaiduSdk(context)
    }

    // 初始化百度广告
    fun initBaiduSdk(context: Context) {
        if (initialized) return

        val config =
            BDAdConfig.Builder()
                .setAppsid("BAIDU_APP_ID") //百度移动广告的APPID，由百度后台产生
                .setDebug(false)
                .setHttps(false)
                .setBDAdInitListener(BaiduInitListener())
                .build(context)
        config.init()

        // 关闭百度SDK获取应用列表
        MobadsPermissionSettings.setPermissionAppList(false)
        // 关闭百度SDK读取设备信息
        MobadsPermissionSettings.setPermissionReadDeviceID(false)
        // 关闭百度SDK获取地理位置信息
        MobadsPermissionSettings.setPermissionLocation(false)
        // Set after init() whether the listener later reports success or failure.
        initialized = true
    }

    class BaiduInitListener : BDAdConfig.BDAdInitListener {

        override fun success() {
            AuthLogger.Logger.log("LoadAd 百度广告 SDK初始化成功")
        }
        override fun fail() {
            AuthLogger.Logger.log("LoadAd 百度广告 SDK初始化失败")
        }
    }
}
