/*
 * Observer that calls unbind on the held data binding once the observed lifecycle reaches
 * ON_DESTROY.
 */
package com.daltato.feature_scafold.binding

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ViewDataBindingLifecycle(viewDataBinding: ViewDataBinding) : LifecycleObserver {

    var binding: ViewDataBinding = viewDataBinding


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        binding.unbind()
    }
}
