package com.daltato.workandaccount.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.log.loge

/**
 * Each callback only logs its lifecycle event name via loge under the
 * "ProcessLifecycle" tag. The callbacks run only after this observer is added to a Lifecycle.
 */
class BuriedPointObserver : LifecycleObserver {
    // 这个方法用来监听app进入后台
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun exitAppListener() {
        loge("ProcessLifecycle", "ON_STOP")
    }

    // 这个方法用来监听app从后台切入前台
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startAppListener() {
        loge("ProcessLifecycle", "ON_START")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseAppListener() {
        loge("ProcessLifecycle", "ON_PAUSE")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeAppListener() {
        loge("ProcessLifecycle", "ON_RESUME")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun enterAppListener() {
        loge("ProcessLifecycle", "ON_CREATE")
    }
}
