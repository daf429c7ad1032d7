/*
 * Merges error states from every bound LiveData into one MediatorLiveData and shows them once a
 * lifecycle owner is bound. Errors carrying an exception become a toast, and other errors go to
 * the ErrorHandler set by bindError. Sources added earlier are only observed while the mediator
 * has an active observer, which happens after bindLifecycle.
 */
package com.daltato.feature_common.error

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.base4.ErrorHandler
import com.daltato.data.protocol.Resource
import network.result.observeState
import toast.Toaster

class IErrorBinderImpl : IErrorBinder() {
    /**
     * Null until bindError runs, so non-exception errors until then trigger no UI.
     */
    private var pageErrorHandle: ErrorHandler? = null

    private val resultLiveData = MediatorLiveData<Resource.Error>()

    override fun <S> bindResource(resource: LiveData<S>, isOneTime: Boolean?) {
        // Values that are not a Resource are ignored, and only the error state is forwarded.
        resultLiveData.addSource(resource) {
            if (it is Resource<*>) {
                it.observeState(onError = { e ->
                    resultLiveData.value = e
                    if (isOneTime == true) {
                        // With isOneTime true, the first error detaches the source, so later
                        // errors from it never arrive. Null or false keeps it attached.
                        resultLiveData.removeSource(resource)
                    }
                })
            }
        }
    }

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        super.bindLifecycle(lifecycleOwner)
        // Only a FragmentActivity owner gets UI. Any other owner observes the errors but shows
        // nothing.
        resultLiveData.observe(lifecycleOwner) { e ->
            if (lifecycleOwner is FragmentActivity) {
                if (e.exception != null) {
                    // This path shows a fixed message and ignores errorMsg.
                    Toaster(lifecycleOwner).show("网络不给力，请稍后再试～")
                } else {
                    pageErrorHandle?.showError(lifecycleOwner, e)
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
