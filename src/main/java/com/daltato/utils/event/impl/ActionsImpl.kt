/*
 * Sends each LiveEvent call to the bus event for eventClass, looking it up again from
 * EventBusProvider on every call. emitSticky calls plain emit, exactly as emit does, and only
 * observeSticky passes lifecycleOwner on; observe registers without it.
 */
package com.daltato.utils.event.impl

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.event.EventBusProvider
import event.LiveEvent

internal class ActionsImpl<T>(
        private val lifecycleOwner: LifecycleOwner?,
        private val eventClass: Class<T>
) : LiveEvent<T>,
        LifecycleObserver {

    override fun emit(any: T) {
        EventBusProvider.instance.getEvent(eventClass).emit(any)
    }

    override fun emitSticky(any: T) {
        EventBusProvider.instance.getEvent(eventClass).emit(any)
    }

    override fun observe(onNext: (next: T) -> Unit) {
        EventBusProvider.instance.getEvent(eventClass).observe {
            onNext(it as T)
        }
    }

    override fun observeSticky(onNext: (next: T) -> Unit) {
        EventBusProvider.instance.getEvent(eventClass).observeSticky(lifecycleOwner) {
            onNext(it as T)
        }
    }

}
