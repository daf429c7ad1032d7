/*
 * Creates the high-importance notification channel used for background messages. initChannel
 * chooses a channel spec by device brand, stores it in the shared offlineChannelSpec, then passes
 * it to createChannel. createChannel builds the channel with vibration, a red light and a bundled
 * raw sound, and registers it only on Android 8.0 and later. Code reading offlineChannelSpec
 * should run after initChannel, since the Xiaomi branch replaces the channel id.
 */
package com.daltato.machine.push

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import device.info.CallUtil
import java.util.Locale

object NotificationChannelHelper {

    var offlineChannelSpec: SimpleChannelSpec =
        SimpleChannelSpec.OfflineMsgChannelSpec(
            "machine_sub_msg_channel",
            "机械订阅通知",
            "当程序处于后台时收到新的消息通过通知栏提醒用户"
        )

    /**
     * initChannel
     *
     * @param context Context?
     */
    fun initChannel(context: Context?) {
        // The brand is lowercased with Locale.ROOT so locale-specific case rules cannot break the
        // match; brands other than these two keep the default spec.
        if ("oppo" == CallUtil.getBrand().lowercase(Locale.ROOT)) {
            offlineChannelSpec = SimpleChannelSpec.OfflineMsgChannelSpec(
                "machine_sub_msg_channel",
                "机械订阅通知",
                "当程序处于后台时收到新的消息通过通知栏提醒用户"
            )
        } else if ("xiaomi" == CallUtil.getBrand().lowercase(Locale.ROOT)) {
            offlineChannelSpec = SimpleChannelSpec.OfflineMsgChannelSpec(
                "103677",
                "信息订阅",
                "当程序处于后台时收到新的消息通过通知栏提醒用户"
            )
        }
        createChannel(context, offlineChannelSpec)
    }

    /**
     * create a channel
     *
     * @param context  需要设置系统铃声时，传入Context来生成Uri
     * @param spec 配置
     */
    fun createChannel(context: Context?, spec: SimpleChannelSpec?) {
        // A null context or spec skips channel creation without any error.
        context ?: return
        spec ?: return
        // 安卓8.0以上使用

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = NotificationManagerCompat.from(context)
            // The sound points at the app's raw resource named sound; once Android has created a
            // channel, an app cannot change its importance or sound, so such changes need a new
            // id.
            val channel = NotificationChannelCompat.Builder(
                spec.id,
                NotificationManagerCompat.IMPORTANCE_HIGH
            )
                .setName(spec.name)
                .setDescription(spec.desc)
                .setVibrationEnabled(true)
                .setLightsEnabled(true)
                .setLightColor(Color.RED)
                .setSound(
                    Uri.parse("android.resource://" + context.packageName + "/raw/sound"),
                    null
                )
                .build()
            manager.createNotificationChannel(channel)
        }
    }
}
