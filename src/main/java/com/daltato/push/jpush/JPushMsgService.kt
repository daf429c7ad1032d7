/*
 * Receives JPush callbacks and turns them into app actions: notifications and custom messages are
 * serialized to JSON with Gson and handed to PushConfig.mProxy, which gets 0 for arrived, 1 for
 * opened and 2 for dismissed or unshown. Command results publish the manufacturer token, or its
 * failure message, through companion flows that any part of the process can collect. Opening a
 * notification chooses a launch path by the current package name: an intent built by JPushUtils
 * for one package, or a deep link rebuilt from the extras' path for the other.
 */
package com.daltato.push.jpush

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageService

import com.google.gson.Gson
import com.daltato.mvvm2.PushConfig
import com.daltato.push.entry.PushExtraEntity
import com.daltato.push.mob.PushBadgeUtils

import app.config.DebugSettings
import app.log.Logger

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class JPushMsgService : JPushMessageService() {

    private val mGson: Gson = Gson()

    companion object {
        // Shared by all service instances; holds "-1" until command 10000 replaces it, and becomes
        // null if that command's bundle has no token.
        private val mManufacturerTokenStateFlow: MutableStateFlow<String?> =
            MutableStateFlow("-1")

        val manufacturerTokenStateFlow: StateFlow<String?> =
            mManufacturerTokenStateFlow.asStateFlow()


        // A replay of 1 keeps the latest failure message, so a collector that subscribes after the
        // failure still receives it.
        private val getManufacturerTokenFailFlow: MutableSharedFlow<String> =
            MutableSharedFlow(1)

        val manufacturerFlow: SharedFlow<String> =
            getManufacturerTokenFailFlow.asSharedFlow()

    }

    /**
     * 收到了离线通知（启动APP）
     */
    private fun handlerOffLineNotifyMessageOpened(
        context: Context?, notifyMsg: NotificationMessage?,
    ) {


        log("push->参数:${notifyMsg?.notificationContent}")
        log("push->参数:${notifyMsg?.notificationExtras}")
        //点击通知
        if (!isAppAlive(context) && notifyMsg != null) {
            val jMessageExtra =
                mGson.fromJson(notifyMsg.notificationExtras, PushExtraEntity::class.java)
            jMessageExtra?.path?.split("?")?.let { result ->
                if (result.size == 2) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK
                    // removes any existing task first, so the link opens on a fresh stack.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    val uri = Uri.parse(result[0])
                    intent.data = uri
                    log("push->跳转的参数:${result[0]}")

                    result[1].split("&").forEach { item ->
                        val items = item.split("=")
                        // Pairs without "=", or with "=" inside the value such as "a=b=c", are
                        // skipped; values are always put as strings.
                        if (items.size == 2) {
                            intent.putExtra(items[0], items[1])
                            log("push->业务参数   key:${items[0]}    value:${items[1]}")
                        }
                    }
                    context?.startActivity(intent)
                }
            }

        }
    }

    //用于判断主Activity是否活着
    private fun isAppAlive(context: Context?): Boolean {

        if (context != null) {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Checks at most 100 tasks and compares each task's base activity with a hard-coded
            // class name; a null context counts as not alive.
            val taskInfoList = activityManager.getRunningTasks(100)
            for (taskInfo in taskInfoList) {
                if ("com.daltato.gongdijigong.ui.MainActivity" == taskInfo.baseActivity?.className) {
                    return true
                }
            }
        }
        return false
    }

    private fun log(msg: String) {
        Logger.log(msg)
    }


    /**
     * 获取厂商的Token结果回调点
     */
    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage?) {
        //获取Token失败
        super.onCommandResult(context, cmdMessage)
        // Commands 0 and 1000 are treated as token failures, and their message text is emitted to
        // manufacturerFlow.
        if (cmdMessage?.cmd == 0 || cmdMessage?.cmd == 1000) {
            getManufacturerTokenFailFlow.tryEmit(cmdMessage.msg)
        }



        //获取Token成功
        if (cmdMessage?.cmd == 10000) {
            //开始解析厂商的token
            cmdMessage.extra?.apply {
                // Only command 10000 carries the token, read from the extra bundle under "token".
                val token: String? = this.getString("token")
                mManufacturerTokenStateFlow.value = token
                log("--MobPush--token--->$token")
            }
        }

    }

    override fun onConnected(p0: Context?, p1: Boolean) {
        super.onConnected(p0, p1)

    }

    /**
     * 收到自定义消息
     *
     * @param context
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        log("收到自定义消息：$customMessage")
        // The badge number passed is a fixed 1 for every message.
        if (context != null) {
            PushBadgeUtils.setBadgeNum(context, 1)
        }

        PushConfig.mProxy?.handleCustomMsg(context, mGson.toJson(customMessage))

    }

    /**
     * 接收到通知
     *
     * @param context
     * @param notifyMsg
     */
    override fun onNotifyMessageArrived(context: Context?, notifyMsg: NotificationMessage?) {
        super.onNotifyMessageArrived(context, notifyMsg)
        log("收到通知：$notifyMsg")
        if (context != null) {
            PushBadgeUtils.setBadgeNum(context, 1)
        }
        val message = mGson.toJson(notifyMsg)
        PushConfig.mProxy?.handleNotifyMsg(0, context, message)
        // Every registered listener receives the same JSON string that was handed to the proxy.
        PushConfig.pushContentListenerList.forEach {
            it.invoke(message)
        }
    }

    /**
     * 清除了通知
     *
     * @param context
     * @param notifyMsg
     */
    override fun onNotifyMessageDismiss(context: Context?, notifyMsg: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, notifyMsg)
        log("清除了通知：$notifyMsg")
        PushConfig.mProxy?.handleNotifyMsg(2, context, mGson.toJson(notifyMsg))
    }

    /**
     * 用户点击了通知
     *
     * @param context
     * @param notifyMsg
     *
     * 1.这里针对uniapp的跳转进行跳转
     *
     */
    override fun onNotifyMessageOpened(context: Context?, notifyMsg: NotificationMessage?) {
        log("点击了通知：$notifyMsg")
        try {
            if ("io.dcloud.H576E6CC7" == context?.packageName) {
                val intent =
                    notifyMsg?.let { JPushUtils.buildJPushChannelIntent(notifyMsg) }
                if (intent != null) {
                    context?.startActivity(intent)
                }
            } else if ("com.daltato.gongdijigong" == context?.packageName) {
                // 用于离线通知
                handlerOffLineNotifyMessageOpened(context, notifyMsg)
            }
            // This call is inside the try, so if starting an activity throws, the proxy is not
            // told about the opened notification.
            PushConfig.mProxy?.handleNotifyMsg(1, context, mGson.toJson(notifyMsg))
        } catch (startActivityException: Exception) {
            Logger.log("push startActivity err:" + startActivityException.message)
            // Failures are always logged; the stack trace is printed only in debug builds.
            if (DebugSettings.isDebug()) {
                startActivityException.printStackTrace()
            }
        }
    }


    /**
     * 通知未展示
     *
     * @param context
     * @param notifyMsg
     */
    override fun onNotifyMessageUnShow(context: Context?, notifyMsg: NotificationMessage?) {
        super.onNotifyMessageUnShow(context, notifyMsg)
        log("通知未展示：$notifyMsg")
        PushConfig.mProxy?.handleNotifyMsg(2, context, mGson.toJson(notifyMsg))
    }


}
