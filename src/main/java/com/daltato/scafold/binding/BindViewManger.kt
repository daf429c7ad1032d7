/*
 * Sets an activity's content through data binding from an ItemBinding and unbinds it when the
 * activity is destroyed. ItemBinding.variableId is passed as the layout resource and layoutId as
 * the variable id that receives viewModel. Each extras entry then sets one more variable.
 */
package com.daltato.scafold.binding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.binding4.ItemBinding

object BindViewManger {
    fun bindView(lifecycleOwner: FragmentActivity, dataBindingConfig: ItemBinding) {
        val binding: ViewDataBinding =
                DataBindingUtil.setContentView(
                        lifecycleOwner,
                        dataBindingConfig.variableId
                )
        // With a lifecycle owner set, LiveData used in binding expressions is observed only while
        // the activity is active.
        binding.setLifecycleOwner(lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(
                ViewDataBindingLifecycle(
                        binding
                )
        )
        binding.setVariable(dataBindingConfig.layoutId, dataBindingConfig.viewModel)
        val array = dataBindingConfig.extras
        // Extras are applied after viewModel, so an extras key equal to layoutId overwrites it. An
        // empty extras array sets nothing.
        for (i in 0 until array.size()) {
            val key = array.keyAt(i)
            binding.setVariable(key, array.valueAt(i))
        }
    }

    /**
     * Holds the binding and calls unbind once the observed lifecycle reaches ON_DESTROY.
     */
    class ViewDataBindingLifecycle(var viewDataBinding: ViewDataBinding) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            viewDataBinding.unbind()
        }
    }
}
