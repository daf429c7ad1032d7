/*
 * Wraps JPush API calls and builds the launch intent used when a notification is opened in one
 * target package.
 */
package com.daltato.push.jpush

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage

import com.google.gson.Gson
import com.google.gson.JsonParser

import app.config.DebugSettings
import app.log.Logger

object JPushUtils {

    fun buildJPushChannelIntent(notifyMsg: NotificationMessage): Intent? {
        try {
            val parser = JsonParser()
            // Null extras are parsed as "{}", which gives an empty path. Extras that are not a
            // JSON object, or a path that is not a primitive, throw and make the method return
            // null.
            val jsonObject = parser.parse(notifyMsg.notificationExtras ?: "{}").asJsonObject
            val path = jsonObject?.get("path")?.asString ?: ""

            // Example: extras {"path":"/a"} yield a bundle string of JMessageExtra with
            // n_extras.path "/a" and every other field at its default, such as an empty title and
            // 0 priority.
            val jMessageExtra = JMessageExtra(ExExtras(path))
            val bundle = Bundle()
            bundle.putString("JMessageExtra", Gson().toJson(jMessageExtra))
            return Intent().apply {
                putExtras(bundle)
                action = "io.dcloud.H576E6CC7.launch.LaunchActivity"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } catch (e: Exception) {
            Logger.log("push build intent err:" + e.message)
            if (DebugSettings.isDebug()) {
                e.printStackTrace()
            }
        }
        return null
    }


    /**
     * 上报通知被打开
     *
     * @param context
     * @param msgId
     * @param whichPushSDK
     */
    fun reportNotificationOpened(context: Context, msgId: String, whichPushSDK: Byte) {
        JPushInterface.reportNotificationOpened(context, msgId, whichPushSDK)
    }

    fun goToAppNotificationSettings(context: Context) {
        // Uses the application context whatever context is passed.
        JPushInterface.goToAppNotificationSettings(context.applicationContext)
    }

    /**
     * 判断推送通知权限是否打开
     *
     * @param context Context
     * @return Boolean
     */
    fun isNotificationEnabled(context: Context): Boolean {
        // Any result other than 1 counts as disabled.
        return JPushInterface.isNotificationEnabled(context.applicationContext) == 1//,1表示开启，0表示关闭
    }

    /*
     * 接收Fragment的onPause事件
     */
    fun onFragmentPause(context: Context, fragmentName: String) {
        JPushInterface.onFragmentPause(context, fragmentName)
    }

    /*
     * 接收Fragment的onResume事件
     */
    fun onFragmentResume(context: Context, fragmentName: String) {
        JPushInterface.onFragmentResume(context, fragmentName)
    }


}
