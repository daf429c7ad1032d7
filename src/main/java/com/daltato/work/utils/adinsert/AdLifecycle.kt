/*
 * Ties an AdLoader to a lifecycle. Once registered as an observer, the ON_DESTROY event destroys
 * the loader.
 */
package com.daltato.work.utils.adinsert

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ad.common.core.loader.AdLoader

class AdLifecycle (private val loadAd: AdLoader) : LifecycleObserver{

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        loadAd.destroy()
    }
}
