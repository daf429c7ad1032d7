/*
 * Restarts the JPush long connection after it drops, trying again at most MAX_AUTO_TIMES times.
 * Each status change goes through recordLongConnectStatus. Under the object lock, it stores
 * lastConnectStatus, clears the attempt counter on connect, and cancels any pending reconnect job.
 * On a disconnect it also starts a new job. That job, resetLongConnect, waits and counts one
 * attempt, then calls stopPush and later resumePush. It checks lastConnectStatus again after each
 * delay, so a connect that arrives in between ends the attempt early.
 */
package com.daltato.push.jpush

import android.content.Context
import androidx.annotation.UiThread
import cn.jpush.android.api.JPushInterface
import app.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.config.DebugSettings as DebugMode
import base.ui.kit.utils.ToastHelper

/**
 * 自动重连长连接
 */
object AutoLongConnect {
    private const val TAG = "AutoLongConnect"

    //最大重连次数
    private const val MAX_AUTO_TIMES = 10

    //自动重连时间间隔
    private const val AUTO_CONNECT_INTERVAL = 5 * 1000L

    //停止与恢复长连接的时间间隔
    private const val STOP_RESUME_INTERVAL = 2 * 1000L

    /**
     * Only a successful connect sets this back to 0, so after 10 failed attempts every later
     * disconnect just logs the limit until a connect arrives.
     */
    @Volatile
    private var autoConnectTimes = 0 //重连次数
    @Volatile
    private var lastConnectStatus: LongConnectStatus = LongConnectStatus.Disconnected
    /**
     * This field is read and replaced only under the object lock in recordLongConnectStatus, so at
     * most one reconnect job is live at a time.
     */
    private var connectJob: Job? = null


    /**
     * 记录长连接状态
     */
    fun recordLongConnectStatus(context: Context?, isConnected: Boolean) {
        // The callback returns at once; the toast, the logging and the status update all run later
        // on the IO dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            //当有长连接状态变化时，启动重连接收极光长连接
            val hint = "极光长连接：${if (isConnected) "已连接" else "已断开"}"
            if (context != null && DebugMode.isDebug()) {
                ToastHelper(context).show(hint)
            }
            Logger.log(TAG, hint)
            // The same lock guards the counter increment in resetLongConnect, so a reset to 0 and
            // an increment can't interleave.
            synchronized(this@AutoLongConnect) {
                lastConnectStatus = when {
                    isConnected -> LongConnectStatus.Connected
                    else -> LongConnectStatus.Disconnected
                }
                if (isConnected) {
                    autoConnectTimes = 0
                }

                when (lastConnectStatus) {
                    is LongConnectStatus.Connected -> {
                        //停止自动重连
                        connectJob?.cancel()
                    }
                    is LongConnectStatus.Disconnected -> {
                        //开启自动重连
                        connectJob?.cancel()
                        // Cancelling this job also cancels any delay inside resetLongConnect, so a
                        // new disconnect restarts the full wait from the beginning.
                        connectJob = CoroutineScope(Dispatchers.IO).launch {
                            resetLongConnect(context)
                        }
                    }
                    is LongConnectStatus.Resetting -> {
                        //do nothing
                    }
                }
            }
        }
    }

    /**
     * 主动尝试连接长连接
     */
    @UiThread
    private suspend fun resetLongConnect(context: Context?) {
        if (context == null) return

        // This bails out when a connect was recorded between the launch and this point.
        if (lastConnectStatus != LongConnectStatus.Disconnected) return

        //延迟后再连接
        delay(AUTO_CONNECT_INTERVAL)

        // The status is checked again after the 5 s wait, because the SDK may have reconnected on
        // its own in the meantime.
        if (lastConnectStatus != LongConnectStatus.Disconnected) return

        if (autoConnectTimes >= MAX_AUTO_TIMES) {
            Logger.log(TAG, "已达到最大重连次数：$MAX_AUTO_TIMES")
            return
        }

        //在重连次数以内
        synchronized(this) { autoConnectTimes++ }

        // The counter is read outside the lock, so the text shows the value as of this moment.
        val toastMessage = "尝试主动重连长连接，第${autoConnectTimes} 次"

        Logger.log(TAG, toastMessage)

        if (DebugMode.isDebug()) {
            ToastHelper(context).show(toastMessage)
        }

        //先停止推送，再恢复推送以重连
        delay(1500L)

        // By this point about 6.5 s have passed since the disconnect.
        if (lastConnectStatus != LongConnectStatus.Disconnected) return

        Logger.log(TAG, "really stop")

        JPushInterface.stopPush(context)


        delay(STOP_RESUME_INTERVAL)

        // Resume comes about 8.5 s after the disconnect (5 + 1.5 + 2 s). It is skipped only if a
        // connect was recorded while push was stopped.
        if (lastConnectStatus == LongConnectStatus.Connected) return

        Logger.log(TAG, "really resume")

        JPushInterface.resumePush(context)

    }

}
