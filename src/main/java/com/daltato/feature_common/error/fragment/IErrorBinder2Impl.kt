/*
 * Fragment counterpart of the activity error binder. It merges error states from bound LiveData
 * into one MediatorLiveData and reacts while the bound Fragment is active. Exception errors show a
 * toast with errorMsg or a fixed fallback, and other errors go to the page ErrorHandler with the
 * host activity.
 */
package com.daltato.feature_common.error.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.base4.ErrorHandler
import com.daltato.data.protocol.Resource
import network.result.observeState
import toast.Toaster

class IErrorBinder2Impl : IErrorBinder2() {
    private var pageErrorHandle: ErrorHandler? = null

    private val resultLiveData = MediatorLiveData<Resource.Error>()

    override fun <S> bindResource(resource: LiveData<S>, isOneTime: Boolean?) {
        // Non-Resource values pass through without effect, and only the error state updates the
        // mediator.
        resultLiveData.addSource(resource) {
            if (it is Resource<*>) {
                it.observeState(onError = { e ->
                    resultLiveData.value = e
                    if (isOneTime == true) {
                        // A one-time source is removed after its first error, so it cannot report
                        // again.
                        resultLiveData.removeSource(resource)
                    }
                })
            }
        }
    }

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        super.bindLifecycle(lifecycleOwner)
        resultLiveData.observe(lifecycleOwner) { e ->
            if (lifecycleOwner is Fragment) {
                if (e.exception != null) {
                    // A fragment without a context, for example when detached, shows no toast.
                    lifecycleOwner.context?.takeIf { true }?.let { context ->
                        Toaster(context).show(e.errorMsg ?: "网络不给力，请稍后再试～")
                    }
                } else {
                    // The handler receives the host activity, so nothing is shown when the
                    // fragment has none or no handler was set.
                    lifecycleOwner.activity?.takeIf { true }?.let { activity ->
                        pageErrorHandle?.showError(activity, e)
                    }
                }
            }
        }
    }

    override fun bindError(pageErrorHandle: ErrorHandler?) {
        this.pageErrorHandle = pageErrorHandle
    }

    override fun onDestroy() {

    }
}
