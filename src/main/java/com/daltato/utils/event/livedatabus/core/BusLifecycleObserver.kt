/*
 * A version-filtering wrapper that also tears itself down when its owner is destroyed. It receives
 * ON_DESTROY only after it has been added to the owner's lifecycle.
 */
package com.daltato.utils.event.livedatabus.core

import androidx.lifecycle.BusLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent

class BusLifecycleObserver<T>(
    private val wrappedObserver: Observer<in T?>,
    private val owner: LifecycleOwner,
    private val busLiveData: BusLiveData<T>
) : BaseBusObserverWrapper<T>(wrappedObserver, busLiveData) {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Passes the wrapped observer, not this wrapper, to removeObserver, and then detaches this
        // wrapper from the owner's lifecycle.
        busLiveData.removeObserver(wrappedObserver)
        owner.lifecycle.removeObserver(this)
    }

}
