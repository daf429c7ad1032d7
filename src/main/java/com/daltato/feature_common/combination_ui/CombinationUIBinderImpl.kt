/*
 * Pairs an ILoadBinder with an IErrorBinder behind one binder. Each resource and lifecycle call is
 * forwarded to the loading binder first, then to the error binder.
 */
package com.daltato.feature_common.combination_ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.daltato.feature_common.error.IErrorBinder
import com.daltato.feature_common.loading.ILoadBinder

class CombinationUIBinderImpl(
    private val loadBinder: ILoadBinder,
    private val errorBinder: IErrorBinder
) : ICombinationUIBinder() {

    override fun onDestroy() {

    }

    /**
     * Both delegates get the same LiveData and isOneTime flag, so they track one source and detach
     * under the same rule.
     */
    override fun <S> bindResource(resource: LiveData<S>, isOneTime: Boolean?) {
        loadBinder.bindResource(resource, isOneTime)
        errorBinder.bindResource(resource, isOneTime)
    }

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // The base class sees the owner before the delegates register their observers.
        super.bindLifecycle(lifecycleOwner)
        loadBinder.bindLifecycle(lifecycleOwner)
        errorBinder.bindLifecycle(lifecycleOwner)
    }

    /**
     * Gives callers the error binder so they can attach a page ErrorHandler.
     */
    override fun getErrorBinder(): IErrorBinder = errorBinder
}
