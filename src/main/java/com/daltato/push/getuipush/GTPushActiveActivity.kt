/*
 * An activity that logs its process name when created, hands itself to the Getui service manager
 * and then starts the IM entry with the application context. Every touch it dispatches goes to the
 * touch tracker before normal dispatch.
 */
package com.daltato.push.getuipush

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.MotionEvent
import com.igexin.sdk.GTServiceManager
import com.daltato.push.im.IMEntry
import app.log.Logger as PushLog
import v1.ClickTracker as TouchTracker

class GTPushActiveActivity : Activity() {

    val DELAY_TIME = 4000L

    private fun getCurProcessName(context: Context?): String? {
        if (context == null) return null
        val pid = Process.myPid()
        val mActivityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        PushLog.log("getuiing activity create1 name:${applicationInfo.processName}")
        super.onCreate(savedInstanceState)
        PushLog.log("getuiing activity create2")
        // Hands this activity to the Getui SDK only after super.onCreate has set it up.
        GTServiceManager.getInstance().onActivityCreate(this);
        IMEntry.activeEntry(applicationContext)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch is recorded before dispatch, whether or not a view consumes it.
        TouchTracker.trackTouch(event)
        return super.dispatchTouchEvent(event)
    }

}
