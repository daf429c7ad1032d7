/*
 * Moves push data between a raw notification JSON string and a launch Intent. buildIntent parses
 * the message with fastjson, copies msgId and the notificationExtras fields into a JMessageExtra,
 * and stores it as Gson JSON under the "JMessageExtra" extra of an Intent for the launch action.
 * parseExtras reverses this: it prefers the Intent's data string, falls back to that extra, reads
 * the fields back and reports the open to JPush when a path exists. Both return null instead of
 * throwing on empty input or a parse exception.
 */
package com.daltato.machine.push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.daltato.push.jpush.JPushUtils
import app.log.AuthLogger

object PushIntentFactory {

    fun buildIntent(notificationMessage: String?): Intent? {
        try {
            if (notificationMessage == null || notificationMessage.isBlank()) {
                return null
            }
            AuthLogger.log("推送：Message: $notificationMessage")
            // A missing notificationExtras object leaves it null, so the getString calls below
            // throw and the catch returns a null Intent.
            val notificationMessageData = JSON.parseObject(notificationMessage)
            val notificationExtras =
                notificationMessageData.getJSONObject("notificationExtras")
            val msgId = notificationMessageData.getString("msgId")

            val path = notificationExtras.getString("path")
            val push_uid = notificationExtras.getString("push_uid")
            val type = notificationExtras.getString("type")
            val mode =
                notificationExtras.getString("mode")
            val exExtras = ExExtras(path, push_uid, type, mode)
            val extra = JMessageExtra(exExtras, msg_id = msgId)

            val bundle = Bundle()
            bundle.putString("JMessageExtra", Gson().toJson(extra))
            // FLAG_ACTIVITY_NEW_TASK is required when the Intent may be started from a context
            // that is not an Activity.
            return Intent().apply {
                putExtras(bundle)
                action = "com.daltato.machine.launch.LaunchActivity"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } catch (e: Exception) {
            AuthLogger.log("push build intent err:" + e.message)
            return null
        }
    }

    fun parseExtras(context: Context, intent: Intent): Map<String, String?>? {
        // The Intent's data takes priority; when data is null the string starts empty, so the
        // stored extra is tried next.
        var JPushMsgExtraJson: String? = if (intent.data != null) intent.dataString else ""
        AuthLogger.log("推送：获取平台消息， dataString: ${intent.dataString}")
        if (TextUtils.isEmpty(JPushMsgExtraJson) && intent.extras != null) {
            JPushMsgExtraJson = intent.extras?.getString("JMessageExtra")
            AuthLogger.log("推送：获取平台消息， JMessageExtra: $JPushMsgExtraJson")
        }
        AuthLogger.log("推送：JPushMsgExtraJson: $JPushMsgExtraJson")
        if (TextUtils.isEmpty(JPushMsgExtraJson)) {
            return null
        } else {
            try {
                val dataObject = JSON.parseObject(JPushMsgExtraJson)
                val msgId = dataObject.getString("msg_id")
                // Gson writes rom_type as a number, for example 0, which fastjson reads back as
                // "0" and converts to the Byte 0; a missing value or one outside -128..127 throws
                // and ends in the catch.
                val romType: String = dataObject.getString("rom_type")
                val rom_type: Byte = romType.toByte()
                val n_extras = dataObject.getJSONObject("n_extras")
                val path = n_extras.getString("path")
                val uid = n_extras.getString("push_uid")
                val infoType = n_extras.getString("mode")
                // The open is reported only for a non-empty path, but the map is returned in both
                // cases.
                if (!TextUtils.isEmpty(path)) {
                    JPushUtils.reportNotificationOpened(context, msgId, rom_type)
                }
                return mapOf(
                    "path" to path,
                    "push_uid" to uid,
                    "msgId" to msgId,
                    "infoType" to infoType
                )
            } catch (ex: Exception) {
                AuthLogger.log("parser push path exception: ${ex.message}")
            }
        }
        return null
    }
}
