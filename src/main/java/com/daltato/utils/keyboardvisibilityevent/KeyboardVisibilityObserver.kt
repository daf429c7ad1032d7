/*
 * Both lateinit fields must be assigned before ON_DESTROY arrives, or onDestroy throws
 * UninitializedPropertyAccessException. On destroy it detaches from the owner's lifecycle and then
 * unregisters the keyboard listener.
 */
package com.daltato.utils.keyboardvisibilityevent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import keyboard.KeyboardRegistration

internal class KeyboardVisibilityObserver : LifecycleObserver {

    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var visibilityListener: KeyboardRegistration

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycleOwner.lifecycle.removeObserver(this)
        visibilityListener.unregister()
    }

}
