package app.analytics2

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.efs.sdk.launch.LaunchManager
import com.uc.crashsdk.export.CrashApi
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash

/**
 * 友盟SDK初始化辅助
 */
object UmengInitializer {

    /**
     * 性能监控：在Application#attachBaseContext开始位置加入
     *
     * @param app Application
     */
    @Suppress("UNUSED")
    fun traceAttachBaseContext(app: Application) {
        // Start mark of attachBaseContext; it pairs with the true-flagged call under the same key.
        LaunchManager.onTraceApp(app, "app_attachBaseContext", false)
    }

    /**
     * 性能监控：在Application#attachBaseContext结束位置加入
     *
     * @param app Application
     */
    @Suppress("UNUSED")
    fun traceAttachBaseContextFull(app: Application) {
        // End mark; the key must match the start call for the two to pair.
        LaunchManager.onTraceApp(app, "app_attachBaseContext", true)
    }

    /**
     * 初始化通用SDK
     *
     * @param context   上下文
     * @param channel   渠道名称
     * @param versionName   版本名称
     * @param versionCode   版本号
     * @param buildType     构建类型
     * @param appKey    AppKey
     * @param appSecret    AppSecret
     */
    fun init(context: Context, channel: String, versionName: String, versionCode: String, buildType: String, appKey: String, appSecret: String) {
        // 崩溃监控各类日志开关
        val crashArgs = Bundle().apply {
            putBoolean("enableJavaLog", true)
            putBoolean("enableNativeLog", true)
            putBoolean("enableUnexpLog", true)
            putBoolean("enableANRLog", true)
            putBoolean("enablePaLog", true)
            putBoolean("enableLaunchLog", true)
            putBoolean("enableMemLog", true)
            putBoolean("enablePageLog", true)
        }
        // The crash log switches are applied before UMConfigure.init, so the SDK starts with them.
        UMCrash.initConfig(crashArgs)

        // 初始化SDK
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, appSecret)

        // Activities and Fragments are counted only where the app reports the pages itself.
        enableManualPageCollection()

        // 崩溃SDK自定义配置
        val customInfo = Bundle().apply {
            // Passed to the crash SDK by this key name after init.
            putBoolean("mCallNativeDefaultHandler", true)
        }
        CrashApi.getInstance().updateCustomInfo(customInfo)

        // 设置App版本信息
        UMCrash.setAppVersion(versionName, buildType, versionCode)
    }

    /**
     * 初始化友盟SDK-App预初始化
     * @param context   上下文
     * @param channel   渠道名称
     * @param appKey    AppKey
     */
    fun preInit(context: Context, channel: String, appKey: String?) {
        // This is lighter setup run before init. appKey may be null here, unlike in init.
        UMConfigure.preInit(context, appKey, channel)
    }

    /**
     * 用户登录统计
     * @param userId    用户ID
     */
    fun signInProfile(userId: String) {
        MobclickAgent.onProfileSignIn(userId)
    }

    /**
     * 启用调试日志
     * @param enable 是否打开日志
     */
    fun setLogEnabled(enable: Boolean) {
        UMConfigure.setLogEnabled(enable)
    }

    /**
     * 启用页面（Activity或Fragment）的手动统计
     */
    @Suppress("DEPRECATION")
    fun enableManualPageCollection() {
        // This API is deprecated, so the warning is suppressed.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
    }
}
