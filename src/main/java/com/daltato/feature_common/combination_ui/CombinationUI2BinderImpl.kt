/*
 * Combines a loading binder and a fragment-package error binder so a screen binds one LiveData and
 * one lifecycle owner once and both react to it. Calls fan out to the loading binder first, then
 * the error binder.
 */
package com.daltato.feature_common.combination_ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.daltato.feature_common.error.fragment.IErrorBinder2
import com.daltato.feature_common.loading.fragment.ILoadBinder2

class CombinationUI2BinderImpl(
    private val loadBinder: ILoadBinder2,
    private val errorBinder: IErrorBinder2
) : ICombinationUI2Binder() {

    override fun onDestroy() {

    }

    /**
     * The same source and isOneTime flag go to both binders, so loading and error states come from
     * one stream.
     */
    override fun <S> bindResource(resource: LiveData<S>, isOneTime: Boolean?) {
        loadBinder.bindResource(resource, isOneTime)
        errorBinder.bindResource(resource, isOneTime)
    }

    override fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // The base class handles the owner first, and only then do the two delegates start
        // observing.
        super.bindLifecycle(lifecycleOwner)
        loadBinder.bindLifecycle(lifecycleOwner)
        errorBinder.bindLifecycle(lifecycleOwner)
    }

    /**
     * Callers reach the error binder through this to set a page ErrorHandler with bindError.
     */
    override fun getErrorBinder(): IErrorBinder2 = errorBinder

}
