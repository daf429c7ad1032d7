/*
 * Adds nothing to BaseBusObserverWrapper, so it keeps the version filter and the isLifecycleActive
 * that returns false.
 */
package com.daltato.utils.event.livedatabus.core

import androidx.lifecycle.BusLiveData
import androidx.lifecycle.Observer

class BusAlwaysActiveObserver<T>(
    observer: Observer<in T?>,
    liveData: BusLiveData<T>
) : BaseBusObserverWrapper<T>(observer, liveData)
