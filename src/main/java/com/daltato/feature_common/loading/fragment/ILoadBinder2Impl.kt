/*
 * Gives Fragments the same counter-driven loading overlay that the Activity binder gives
 * Activities. bindSource feeds each Resource LiveData into one MediatorLiveData: loading states
 * raise a counter, and success or failure lowers it. The mediator emits true on the first pending
 * load and false when none remain. The sources are only observed after attach registers an
 * observer under the fragment's lifecycle. That observer creates the overlay on first emission and
 * toggles it. For a DialogFragment the overlay goes into the dialog's window, so it covers the
 * dialog and not the activity behind it. onDestroy takes the overlay out of its parent.
 */
package com.daltato.feature_common.loading.fragment

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.daltato.data.protocol.Resource
import com.daltato.scafold.baseui.LoadingView
import network.result.observeState
import v1.ClickTracker

class ILoadBinder2Impl : ILoadBinder2() {
    private var loadingView: LoadingView? = null
    /**
     * The number of pending loads; changeLoadingCount clamps it at zero.
     */
    private var visibleCount: Int = 0
    private val visibilityLiveData = MediatorLiveData<Boolean>()

    override fun <S> bindSource(resource: LiveData<S>, isOneTime: Boolean?) {
        visibilityLiveData.addSource(resource) {
            onResourceChanged(isOneTime, resource, it)
        }
    }

    /**
     * Only Resource values count. isOneTime set to true unbinds the source after its first success
     * or failure; null or false keeps it.
     */
    private fun <S> onResourceChanged(isOneTime: Boolean?, resource: LiveData<S>, it: S?) {
        if (it is Resource<*>)
            it.observeState(onLoading = {
                changeLoadingCount(true)
            }, onSuccess = {
                changeLoadingCount(false)
                if (isOneTime == true) {
                    visibilityLiveData.removeSource(resource)
                }
            }, onFailed = {
                changeLoadingCount(false)
                if (isOneTime == true) {
                    visibilityLiveData.removeSource(resource)
                }
            })
    }

    /**
     * 改变LoadingCount，可以手动调用
     */
    fun changeLoadingCount(visible: Boolean) {
        // Example: loading, loading, done, done gives counts 1, 2, 1, 0 and writes only true at 1
        // and false at 0. An extra "done" at 0 stays at 0 and writes false again.
        if (visible) {
            visibleCount++
            if (visibleCount == 1) {
                visibilityLiveData.value = true
            }
        } else {
            visibleCount--
            if (visibleCount <= 0) {
                visibleCount = 0
                visibilityLiveData.value = false
            }
        }
    }

    fun updateLoadingView(visible: Boolean) {
        // Does nothing until attach has built the view.
        val newLoadingView = loadingView ?: return
        newLoadingView.bringToFront()
        newLoadingView.isVisible = visible
        if (visible) newLoadingView.startLoading() else newLoadingView.stopLoading()
    }

    override fun attach(lifecycleOwner: LifecycleOwner) {
        super.attach(lifecycleOwner)
        visibilityLiveData.observe(lifecycleOwner) {
            // Only Fragment owners get an overlay; any other owner leaves updateLoadingView with
            // nothing to show.
            if (lifecycleOwner is Fragment && loadingView == null) {
                loadingView = LoadingView(lifecycleOwner.context).apply {
                    // The listener makes the overlay consume taps meant for the views under it.
                    setOnClickListener { view -> ClickTracker.onViewClicked(view) }
                }
                // When the window or its decor view is missing, nothing is added, but loadingView
                // stays set, so no view is built again.
                if (lifecycleOwner is DialogFragment) {
                    (lifecycleOwner.dialog?.window?.decorView as? ViewGroup)?.addView(loadingView)
                } else {
                    (lifecycleOwner.activity?.window?.decorView as? ViewGroup)?.addView(loadingView)
                }
            }
            updateLoadingView(it)
        }
    }

    override fun onDestroy() {
        (loadingView?.parent as? ViewGroup)?.removeView(loadingView)
        loadingView = null
    }
}
