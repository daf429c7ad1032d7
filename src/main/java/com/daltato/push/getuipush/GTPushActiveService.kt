/*
 * A service that logs each bind and start request and passes it, with its intent, to the Getui
 * service manager's onServiceCreate. It returns no binder and asks not to be restarted if killed.
 */
package com.daltato.push.getuipush

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.igexin.sdk.GTServiceManager
import app.log.Logger as PushLog

class GTPushActiveService : Service() {


    override fun onBind(intent: Intent?): IBinder? {
        PushLog.log("getuiing service bind")
        GTServiceManager.getInstance().onServiceCreate(this, intent);

        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushLog.log("getuiing service startCommond")
        GTServiceManager.getInstance().onServiceCreate(this, intent);

        return START_NOT_STICKY
    }
}
