/*
 * Receives JPush callbacks and passes each one to PushConfig.mProxy as Gson JSON. Notifications
 * carry a code: 0 for arrived, 1 for opened, 2 for dismissed or not shown. Custom messages go to
 * handleCustomMsg, and both kinds set the launcher badge. Arrivals are also sent to every listener
 * in pushContentListenerList. Connection changes go to AutoLongConnect. On a tap, what happens
 * depends on the package name: one package builds an intent from the message, and another opens a
 * page parsed from the extras, but only when its main activity isn't running.
 */
package com.daltato.push.jpush

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.daltato.mvvm2.PushConfig
import com.daltato.push.entry.PushExtraEntity
import com.daltato.push.mob.PushBadgeUtils
import app.log.Logger
import app.config.DebugSettings as DebugMode

/**
 * JPush服务，接收透传消息
 */
class JPushReceiver : JPushMessageReceiver() {

    /**
     * One Gson instance serializes every message this receiver handles.
     */
    private val mGson: Gson = Gson()
    override fun onCommandResult(p0: Context?, p1: CmdMessage?) {
        super.onCommandResult(p0, p1)
        // Only a result with cmd 10000 is looked at; its extra bundle's "token" string is logged,
        // and all other commands are ignored.
        if (p1 != null && p1.cmd == 10000) {
            val extra = p1.extra
            if (extra != null) {
                log("MobPush--token--->${extra.getString("token")}")
            }
        }
    }

    /**
     * 长连接状态变化
     */
    override fun onConnected(context: Context?, connected: Boolean) {
        super.onConnected(context, connected)
        //记录长连接状态
        AutoLongConnect.recordLongConnectStatus(context, connected)
    }

    /**
     * 自定义消息  就是应用自己区处理的消息
     */
    override fun onMessage(p0: Context?, p1: CustomMessage?) {
        super.onMessage(p0, p1)
        log("收到自定义消息：$p1")
        if(null!=p0){
            // The badge is set to 1, not incremented, so many messages still show 1.
            PushBadgeUtils.setBadgeNum(p0,1)
        }
        // If mProxy is null, the message is only logged.
        PushConfig.mProxy?.handleCustomMsg(p0, mGson.toJson(p1))
    }

    /**
     * 收到通知
     */
    override fun onNotifyMessageArrived(p0: Context?, p1: NotificationMessage?) {
        super.onNotifyMessageArrived(p0, p1)
        log("收到通知：$p1")
        if(null!=p0){
            PushBadgeUtils.setBadgeNum(p0,1)
        }
        val msg = mGson.toJson(p1)
        // Listeners get the same JSON string that the proxy receives.
        val inst = PushConfig
        inst.mProxy?.handleNotifyMsg(0,p0,msg)
        inst.pushContentListenerList.forEach {
            it.invoke(msg)
        }
    }

    /**
     * 通知被清除了
     */
    override fun onNotifyMessageDismiss(context: Context?, notifyMsg: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, notifyMsg)
        log("清除了通知：$notifyMsg")
        // Code 2 is also used by onNotifyMessageUnShow, so the proxy can't tell a dismissal from a
        // notification that was never shown.
        PushConfig.mProxy?.handleNotifyMsg(2, context, mGson.toJson(notifyMsg))
    }
    /**
     * 点击了通知
     */
    override fun onNotifyMessageOpened(p0: Context?, p1: NotificationMessage?) {
        log("点击了通知：$p1")
        try {
            // Only io.dcloud.H576E6CC7 builds an intent from the message. For
            // com.daltato.gongdijigong the offline handler starts its own activity and clzName stays
            // null.
            val clzName = if(p0?.packageName=="io.dcloud.H576E6CC7") p1?.let { JPushUtils.buildJPushChannelIntent(it) }
            else {
                if("com.daltato.gongdijigong"==p0?.packageName){

                    //若为离线点击消息，则解析path取出页面拿path拼接参数跳转
                    handlerOffLineNotifyMessageOpened(p0,p1)
                }
                null
            }
            // For packages other than the two named, clzName is null and no activity is started
            // here.
            if (clzName != null && p0 != null) {
                p0.startActivity(clzName)
            }
            // This runs for every package, after any activity start. If building or starting the
            // intent throws, the catch below skips this call.
            PushConfig.mProxy?.handleNotifyMsg(1, p0, mGson.toJson(p1))
        } catch (e: Exception) {
            Logger.log("push startActivity err:${e.message}")
            if(DebugMode.isDebug()) e.printStackTrace()
        }
    }

    /**
     * 处理离线通知点击事件
     */
    private fun handlerOffLineNotifyMessageOpened(p0: Context?, p1: NotificationMessage?) {
        log("push->参数:${p1?.notificationContent}")
        log("push->参数:${p1?.notificationExtras}")
        // Only when the main activity isn't running does this build a navigation intent; otherwise
        // the tap only reaches the proxy.
        if(!isAppAlive(p0)&&p1!=null){
            val ext = mGson.fromJson(p1.notificationExtras, PushExtraEntity::class.java)
            if(ext?.path!=null){
                val splits = ext.path!!.split("?")
                if(2==splits.size){
                    val intent = Intent("android.intent.action.VIEW")
                    // CLEAR_TASK together with NEW_TASK clears any existing task before the target
                    // page opens.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    val uri = Uri.parse(splits[0])
                    intent.data = uri
                    log("push->跳转的参数:${splits[0]}")

                    //拼接业务参数
                    for(split1 in splits[1].split("&")){
                        // A pair without exactly one "=" is skipped, so "flag" or "a=b=c" adds no
                        // extra; every value is passed as a String.
                        val temp = split1.split("=")
                        if(2==temp.size){
                            intent.putExtra(temp[0],temp[1])
                            log("push->业务参数   key:${temp[0]}    value:${temp[1]}")
                        }
                    }
                    p0?.startActivity(intent)
                }
            }
        }
    }

    /**
     * 判断app是否运行
     */
    private fun isAppAlive(context: Context?): Boolean {
        if(null!=context){
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // At most 100 tasks are scanned. The app counts as alive only if one of them has a
            // base activity with the exact class name below.
            val tasks = am.getRunningTasks(100)
            for (task in tasks) {
                val baseActivity = task.baseActivity
                if ("com.daltato.gongdijigong.ui.MainActivity" == baseActivity?.className) return true
            }
        }
        return false
    }

    /**
     * Unlike AutoLongConnect, this logs without a tag.
     */
    private fun log(msg:String) = Logger.log(msg)

    /**
     * 消息展示不出来
     */
    override fun onNotifyMessageUnShow(p0: Context?, p1: NotificationMessage?) {
        super.onNotifyMessageUnShow(p0, p1)
        log("通知未展示：$p1")
        // The proxy gets code 2 here as well.
        PushConfig.mProxy?.handleNotifyMsg(2, p0, mGson.toJson(p1))
    }

}
