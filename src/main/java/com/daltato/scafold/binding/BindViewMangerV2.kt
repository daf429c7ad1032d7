/*
 * Does the same activity binding as BindViewManger, driven by ViewModelBinding, and adds
 * inflateBinding for binding a layout into a container. Both paths follow the same order: set the
 * lifecycle owner, register an observer that unbinds on ON_DESTROY, set viewModel under layoutId,
 * then set each extras entry under its key. In inflateBinding, the lifecycle passed in decides
 * when the unbind happens.
 */
package com.daltato.scafold.binding

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding4.ViewModelBinding

object BindViewMangerV2 {
    fun bindView(lifecycleOwner: FragmentActivity, dataBindingConfig: ViewModelBinding) {
        val binding: ViewDataBinding =
            DataBindingUtil.setContentView(
                lifecycleOwner,
                dataBindingConfig.variableId
            )
        binding.setLifecycleOwner(lifecycleOwner)
        lifecycleOwner.lifecycle.addObserver(
            ViewDataBindingLifecycle(
                binding
            )
        )
        binding.setVariable(dataBindingConfig.layoutId, dataBindingConfig.viewModel)
        val array = dataBindingConfig.extras
        for (i in 0 until array.size()) {
            val key = array.keyAt(i)
            binding.setVariable(key, array.valueAt(i))
        }
    }

    /**
     * The layout named by variableId is inflated without being attached to container, so the
     * caller must add the root view, and container only supplies layout params. T is not checked
     * here, so it must match the binding class generated for that layout, or a cast fails when the
     * result is used.
     */
    fun <T : ViewDataBinding> inflateBinding(
        lifecycleOwner: LifecycleOwner,
        inflater: LayoutInflater,
        container: ViewGroup?,
        dataBindingConfig: ViewModelBinding
    ): T {
        return DataBindingUtil.inflate<T>(
            inflater,
            dataBindingConfig.variableId,
            container,
            false
        ).also {
            it.setLifecycleOwner(lifecycleOwner)
            // Passing an owner that lives longer than the inflated view keeps the binding bound
            // after the view is gone.
            lifecycleOwner.lifecycle.addObserver(
                ViewDataBindingLifecycle(
                    it
                )
            )
            it.setVariable(dataBindingConfig.layoutId, dataBindingConfig.viewModel)
            val array = dataBindingConfig.extras
            // Extras set after viewModel win on a shared key. An empty extras array leaves only
            // viewModel set.
            for (i in 0 until array.size()) {
                val key = array.keyAt(i)
                it.setVariable(key, array.valueAt(i))
            }
        }
    }

    /**
     * Holds the binding until ON_DESTROY, then calls unbind so it stops observing its bound data.
     */
    class ViewDataBindingLifecycle(var viewDataBinding: ViewDataBinding) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            viewDataBinding.unbind()
        }
    }
}
