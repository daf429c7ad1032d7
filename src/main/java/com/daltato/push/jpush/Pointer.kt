/*
 * Reports, as analytics events, that the keep-alive of either push service was triggered. Any
 * exception is swallowed, so callers never see a failure.
 */
package com.daltato.push.jpush

import app.analytics3.EventBuilder
import app.pointer.PointerRegistryHolder

/**
 * 上报个推保活被触发的事件
 */
fun trackGeTuiActive() {
    try {
        PointerRegistryHolder.register(EventBuilder("getui-active").addParam("content","个推保活被触发了"))
    } catch (e: Exception) {
    }
}

/**
 * 上报极光保活被触发的事件
 */
fun trackJPushActive() {
    try {
        PointerRegistryHolder.register(EventBuilder("JPush-active").addParam("content","极光保活被触发了"))
    } catch (e: Exception) {
    }
}
