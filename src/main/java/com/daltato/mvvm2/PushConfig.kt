/*
 * Sets up push messaging: JPush token registration, GeTui startup, privacy and LBS switches, and
 * app badge settings kept in this singleton's mutable fields. Each JPush registration path turns
 * off Huawei HMS auto-init, sets debug mode, resumes push, then asks JPushUPSManager.registerToken
 * for a token and passes it to the caller's callback. initPush and initPushForYP run registration
 * in the caller's lifecycleScope when the context is a LifecycleOwner and deliver results on the
 * main thread. initPushBadge and setPushBadgeEnable write the badge fields, and the internal
 * getters read them.
 */
package com.daltato.mvvm2

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import com.huawei.hms.push.HmsMessaging
import com.daltato.push.proxy.IProxy
import com.daltato.push.getuipush.initSdk
import app.config.DebugSettings
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger

object PushConfig {

    private const val GDJG_JPUSH_KEY = "GDJG_JPUSH_APP_KEY_PLACEHOLDER"

    private var JPUSH_APP_KEY = "JPUSH_APP_KEY_PLACEHOLDER"

    const val KEY_JPUSH_MESSAGE_EXTRA = "JMessageExtra"

    // 通知点击跳转的启动Activity类名
    const val ACTION_NOTIFY_CLICK_LAUNCH_ACTIVITY = "io.dcloud.H576E6CC7.launch.LaunchActivity"

    /**
     * Defaults to the launch activity and is replaced only by a non-blank className in
     * initPushBadge.
     */
    private var mBadgeClassName: String = ACTION_NOTIFY_CLICK_LAUNCH_ACTIVITY

    /**
     * Filled by registerPushContentListener, which never removes an entry.
     */
    internal val pushContentListenerList = mutableListOf<(String?) -> Unit>()
    private var enablePushBadge: Boolean = true

    /**
     * 极光桌面消息应用角标开启状态，默认关闭
     */
    private var jPushBadge = false

    internal val badgeClassName: String
        get() = mBadgeClassName
    internal val isJPushBadge: Boolean
        get() = jPushBadge
    internal val isEnableBadge: Boolean
        get() = enablePushBadge

    // 处理HMS
    private fun handleHMS(context: Context) {
        // 关闭华为推送自动初始化
        runCatching {
            // runCatching swallows any exception here, so an HMS failure does not stop the JPush
            // setup that follows.
            HmsMessaging.getInstance(context).isAutoInitEnabled = false
        }
    }

    /**
     * 恢复推送服务
     */
    private fun resumePush(context: Context) {
        runCatching {
            JPushInterface.resumePush(context)
        }
    }

    // 推送实例
    var mProxy: IProxy? = null

    /**
     * The first proxy bound wins, and later calls are ignored while mProxy is non-null.
     */
    fun bindProxy(i: IProxy) {
        if (mProxy == null) {
            mProxy = i
        }
    }

    /**
     * Unlike initJPush(context, callback), this calls JPushInterface.init and invokes the callback
     * only when returnCode is 0, so on failure the callback never fires.
     */
    fun initGdjgJPush(context: Context, callback: ((String) -> Unit)) {
        Logger.info("JPush: 开始初始化2")
        // 初始化HMS
        handleHMS(context)

        JPushInterface.setDebugMode(DebugSettings.isDebug())
        //初始化JPush
        JPushInterface.init(context)
        //恢复极光推送
        resumePush(context)
        //获取JPush的token
        JPushUPSManager.registerToken(
            context, GDJG_JPUSH_KEY, null, "",
            { result ->
                Logger.info("JPush注册是否成功：${result.returnCode == 0}")
                Logger.info("JPush注册回调：${result.returnCode} ${result.actionType} ${result.token}")
                if (result.returnCode == 0) {
                    callback.invoke(result.token)
                }
            })
    }

    /**
     * Does nothing unless the context is a LifecycleOwner, and the launch is cancelled with that
     * owner's lifecycle.
     */
    fun initGeTuiPush(context: Context) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.Main) {
            initSdk(context)
        }
    }

    /**
     * Skips JPushInterface.init and forwards the token whatever the returnCode, so a failed
     * registration still reaches the callback.
     */
    fun initJPush(context: Context, callback: ((String) -> Unit)) {
        Logger.info("JPush: 开始初始化")
        // 初始化HMS
        handleHMS(context)

        JPushInterface.setDebugMode(DebugSettings.isDebug())
        //恢复极光推送
        resumePush(context)
        //获取JPush的token
        JPushUPSManager.registerToken(
            context, JPUSH_APP_KEY, null, "",
            { result ->
                Logger.info("JPush注册结果：${result.returnCode == 0}")
                Logger.info("JPush注册返回token：${result.returnCode} ${result.actionType} ${result.token}")
                callback.invoke(result.token)
            })
    }

    // 推送初始化
    fun initPush(context: Context, needJpush: Boolean = true, callback: (Pair<String?, String?>) -> Unit) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
            // The latch blocks this IO coroutine until the asynchronous registration callback
            // counts it down. When needJpush is false it is counted down at once.
            val lock = CountDownLatch(1)
            var jpushRid: String? = null
            // Never assigned here, so the second value of the pair is always null.
            var mobRid: String? = null
            if (needJpush) {
                initJPush(context) {
                    jpushRid = it
                    lock.countDown()
                }
            } else {
                lock.countDown()
            }
            // If registration does not answer within 10 seconds, await returns false and the
            // callback is never invoked. For example, needJpush = false gives the callback (null,
            // null) straight away.
            if (lock.await(10L, TimeUnit.SECONDS)) {
                Logger.debug("PushConfig", "$jpushRid--$needJpush--$mobRid")
                // 注册成功
                withContext(Dispatchers.Main) {
                    callback.invoke(Pair(jpushRid, mobRid))
                }
            }
        }
    }

    /**
     * 推送设置应用角标信息
     * @param enablePushBadge 推送是否开启应用角标，默认开启
     * @param isJPushBadge 是否使用极光角标
     * @param className 打开android 应用的activity的类名
     */
    fun initPushBadge(enablePushBadge: Boolean = true, isJPushBadge: Boolean = false, className: String?) {
        this.enablePushBadge = enablePushBadge
        this.jPushBadge = isJPushBadge
        // A null or blank className keeps the previous class name, but both flags above are still
        // updated.
        if (className.isNullOrBlank()) return
        this.mBadgeClassName = className
    }

    /**
     * 极光推送注册
     */
    fun initPushForYP(context: Context, callback: ((String) -> Unit)) {
        (context as? LifecycleOwner)?.lifecycleScope?.let { scope ->
            scope.launch(Dispatchers.IO) {
                // With an owner, the token is posted back to Main through the same scope, so
                // delivery is dropped once the owner is destroyed. Without one, GlobalScope is
                // used instead.
                initJPush(context) { token ->
                    scope.launch(Dispatchers.Main) {
                        Logger.info("JPush注册结果 from activity token:", token)
                        callback.invoke(token)
                    }
                }
            }
        } ?: initJPush(context) { token ->
            GlobalScope.launch(Dispatchers.Main) {
                Logger.info("JPush注册结果 from application token:", token)
                callback.invoke(token)
            }
        }
    }

    /**
     * 注册推送能容监听器，有内容接收内容就返回
     */
    fun registerPushContentListener(listener: ((String?) -> Unit)?) {
        // A null listener is ignored, and duplicates are not checked, so the same listener added
        // twice is called twice.
        listener?.run {
            pushContentListenerList.add(listener)
        }
    }

    /** 设置是否开启LBS */
    fun setLbsEnable(context: Context, enable: Boolean) {
        JPushInterface.setLbsEnable(context, enable)
    }

    /** 设置用户是否同意隐私政策 */
    fun setPrivacyAuth(agreePrivacy: Boolean, context: Context) {
        JCollectionAuth.setAuth(context, agreePrivacy)
    }

    /**
     * 设置推送是否开启应用角标，默认开启
     * @param enablePushBadge 推送是否开启应用角标，默认开启
     */
    fun setPushBadgeEnable(enablePushBadge: Boolean?) {
        // Null leaves the current setting unchanged.
        enablePushBadge?.run {
            this@PushConfig.enablePushBadge = enablePushBadge
        }
    }

    /**
     * 解绑用户与jpush的映射关系
     */
    fun unRegisterJPush(context: Context?, notify: ((String) -> Unit)?) {
        // With a null context, nothing is unregistered and notify is never called.
        context?.run {
            JPushUPSManager.unRegisterToken(this) { tokenResult ->
                notify?.invoke(tokenResult.toString())
            }
        }
    }

    /**
     * This appKey variant passes null on a non-zero returnCode, so the caller hears back once per
     * registration answer.
     */
    fun initJPush(context: Context, appKey: String, callback: ((String?) -> Unit)) {

        // 初始化HMS
        handleHMS(context)

        JPushInterface.setDebugMode(DebugSettings.isDebug())
        //初始化JPush
        JPushInterface.init(context)
        //恢复极光推送
        resumePush(context)
        //获取JPush的token
        JPushUPSManager.registerToken(
            context, appKey, null, "",
            { result ->
                Logger.info("JPush注册是否成功：${result.returnCode == 0}")
                Logger.info("JPush注册回调：${result.returnCode} ${result.actionType} ${result.token}")
                if (result.returnCode == 0) {
                    callback.invoke(result.token)
                } else {
                    callback.invoke(null)
                }
            })
    }

}
