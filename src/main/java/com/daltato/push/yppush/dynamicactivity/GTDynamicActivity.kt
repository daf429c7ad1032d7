/*
 * Activity that hands its creation to GTServiceManager and registers the child-process broadcast
 * under the DYNAMIC_ACTIVITY type. It also passes every touch to ClickTracker before normal
 * dispatch. Creation logs the process name twice, once from applicationInfo and once from
 * ProcessInfoHelper, around super.onCreate.
 */
package com.daltato.push.yppush.dynamicactivity

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import com.igexin.sdk.GTServiceManager
import com.daltato.push.activeListener.ACTIVE_TYPE
import com.daltato.push.im.IMEntry
import device.info.ProcessInfoHelper
import v1.ClickTracker

class GTDynamicActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val processName = this.applicationInfo.processName
        println("getui_yp onCreate")
        println(
            "getui_yp activity create1 name:" + processName + "  name2:" + ProcessInfoHelper().getCurrentProcessName(
                this
            )
        )
        super.onCreate(savedInstanceState)
        println("getui_yp activity create2")
        // GTServiceManager is told about the activity only after super.onCreate has finished, so
        // the activity is already set up when it is called.
        GTServiceManager.getInstance().onActivityCreate(this)

        IMEntry.registerBroadcastForChildProcess(applicationContext, ACTIVE_TYPE.DYNAMIC_ACTIVITY)
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every event is handed to ClickTracker first, including a null one, while the return
        // value comes only from the standard dispatch.
        ClickTracker.trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

}
