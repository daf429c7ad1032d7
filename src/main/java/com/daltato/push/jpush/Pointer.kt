package com.daltato.push.jpush

import ld.Tracker
import rd.TrackEvent

/**
 * 上报个推保活被触发的事件
 */
fun trackGeTuiActive() {
    // Reporting errors are swallowed, so this never throws to its caller.
    try {
        Tracker.instance().reporter().report(TrackEvent("getui-active").put("content","个推保活被触发了"))
    } catch (e: Exception) {
    }
}

/**
 * 上报极光保活被触发的事件
 */
fun trackJPushActive() {
    try {
        Tracker.instance().reporter().report(TrackEvent("JPush-active").put("content","极光保活被触发了"))
    } catch (e: Exception) {
    }
}
