/*
 * Wraps an Observer so that it receives only values set after the wrapper was built. The live
 * data's version is captured at construction, and onChanged forwards a value only when the current
 * version is higher than that. isLifecycleActive returns false unless a subclass overrides it.
 */
package com.daltato.utils.event.livedatabus.core

import android.util.Log
import androidx.lifecycle.BusLiveData
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * 包装原有的普通的observer，只回调注册之后发送的数据
 */
open class BaseBusObserverWrapper<T>(
    private val observer: Observer<in T?>,
    private val liveData: BusLiveData<T>
) : Observer<T?>, LifecycleObserver {
    /**
     * For example, if the version is 3 when the wrapper is built, a replay at version 3 is dropped
     * and the next value at version 4 is delivered.
     */
    private val initialVersion: Int = liveData.version

    open fun isLifecycleActive(owner: LifecycleOwner): Boolean {
        return false
    }

    override fun onChanged(t: T?) {
        if (initialVersion >= liveData.version) {
            return
        }
        // Exceptions from the wrapped observer are logged and not propagated.
        try {
            observer.onChanged(t)
        } catch (e: Exception) {
            Log.e("BaseBusObserverWrapper", "Observer failed while handling an event", e)
        }
    }
}
