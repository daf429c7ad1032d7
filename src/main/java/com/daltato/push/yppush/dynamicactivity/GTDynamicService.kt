/*
 * Service that passes each bind or start intent to GTServiceManager.onServiceCreate. A bind also
 * logs the process name and registers the child-process broadcast under the DYNAMIC_SERVICE type.
 */
package com.daltato.push.yppush.dynamicactivity

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.igexin.sdk.GTServiceManager
import com.daltato.push.activeListener.ACTIVE_TYPE
import com.daltato.push.im.IMEntry
import device.info.ProcessInfoHelper

class GTDynamicService : Service() {


    override fun onBind(intent: Intent?): IBinder? {
        GTServiceManager.getInstance().onServiceCreate(this, intent)

        println("getui_yp service create name:" + ProcessInfoHelper().getCurrentProcessName(this))
        IMEntry.registerBroadcastForChildProcess(applicationContext, ACTIVE_TYPE.DYNAMIC_SERVICE)
        // No binder is returned, so a client that binds gets no interface to call.
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        GTServiceManager.getInstance().onServiceCreate(this, intent)
        // START_NOT_STICKY means the system does not recreate the service after its process is
        // killed unless a new start request arrives.
        return START_NOT_STICKY
    }
}
