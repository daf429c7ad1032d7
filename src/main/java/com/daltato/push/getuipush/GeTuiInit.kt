/*
 * Sets up the GeTui push SDK. initSdk first registers the app's own push activity and service
 * through reflection on non-public PushManager methods, then initializes the SDK, adds a logcat
 * logger in debug builds and sets the app list interval.
 */
package com.daltato.push.getuipush

import android.content.Context
import android.util.Log
import com.igexin.sdk.PushManager
import app.config.DebugSettings
import app.log.Logger

/**
 * Registers the custom push activity and user service with the GeTui SDK
 * through its non-public registration methods.
 */
fun initActivityAndService(context: Context) {
    // Each registration has its own try, so if the first fails, its stack trace is printed and the
    // second is still attempted.
    try {
        val clientPush = PushManager::class.java.let {
            val d = it.getDeclaredMethod("registerPushActivity",
                Context::class.java,
                Class::class.java
            )
            // Without this, invoking the non-public method throws IllegalAccessException.
            d.isAccessible = true
            d
        }
        clientPush.invoke(
            PushManager.getInstance(),
            context, GTPushActiveActivity::class.java
        )
    } catch (e: Throwable) {
        e.printStackTrace()
    }

    try {
        val cls = PushManager::class.java.let {
            val d = it.getDeclaredMethod("registerUserService",
                Context::class.java,
                Class::class.java
            )
            d.isAccessible = true
            d
        }
        cls.invoke(
            PushManager.getInstance(),
            context, GTPushActiveService::class.java
        )
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun initSdk(context: Context) {
    Logger.log("initializing getui sdk...")
    initActivityAndService(context)

    PushManager.getInstance().initialize(context)

    // SDK log messages go to logcat under GETUI_PUSH_LOG only in debug builds.
    if (DebugSettings.isDebug()) {
        PushManager.getInstance().setDebugLogger(context) {
            Log.i("GETUI_PUSH_LOG", it)
        }
    }
    PushManager.getInstance().setAppListInterval(context, 24L)
}
