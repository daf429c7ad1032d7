/*
 * On a JPush wake-up, logs the wake type, thread and process name, then activates IMEntry with the
 * application context.
 */
package com.daltato.push.jpush

import android.content.Context

import cn.jpush.android.service.WakedResultReceiver

import com.daltato.push.im.IMEntry

import app.log.Logger

class MyWakedResultReceiver : WakedResultReceiver() {
    override fun onWake(context: Context?, wakeType: Int) {
        super.onWake(context, wakeType)
        var processName: String? = null
        // processName stays null when context is null, and the log line still runs.
        context?.let {
            processName = context.applicationInfo?.processName
        }
        Logger.log("jiguang wakeup $wakeType ${Thread.currentThread()} $processName")
        IMEntry.activeEntry(context?.applicationContext, true)

    }
}
