/*
 * Shows a loading overlay over an Activity while any bound LiveData of Resource is loading.
 * bindSource adds each LiveData as a source of one MediatorLiveData: a loading state raises a
 * shared counter, and success or failure lowers it. The mediator emits true when the counter goes
 * from zero to one and false when it falls back to zero. attach must be called, because a
 * MediatorLiveData only observes its sources while it has an active observer. That observer
 * creates the LoadingView in the Activity's decor view the first time it fires, and then shows or
 * hides it.
 */
package com.daltato.feature_common.loading

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.daltato.data.protocol.Resource
import com.daltato.scafold.baseui.LoadingView
import network.result.observeState
import v1.ClickTracker

class ILoadBinderImpl : ILoadBinder() {
    private var loadingView: LoadingView? = null
    /**
     * The number of pending loads across all sources; changeLoadingCount never leaves it below
     * zero.
     */
    private var visibleCount: Int = 0
    private val visibilityLiveData = MediatorLiveData<Boolean>()

    override fun <S> bindSource(resource: LiveData<S>, isOneTime: Boolean?) {
        visibilityLiveData.addSource(resource) {
            onResourceChanged(isOneTime, resource, it)
        }
    }

    /**
     * Values that are not a Resource are ignored. If isOneTime is true, the source is removed
     * after its first success or failure, so later emissions no longer change the counter; null or
     * false keeps it bound.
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
        // Example: two sources load, so the count goes to 1 (writes true) and then 2 (no write).
        // One finishes, so the count is 1 (no write). The other finishes, so the count is 0
        // (writes false).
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
        // Returns early until attach has created the view.
        val newLoadingView = loadingView ?: return
        // Raises the overlay above views added to the decor view after it.
        newLoadingView.bringToFront()
        newLoadingView.isVisible = visible
        if (visible) newLoadingView.startLoading() else newLoadingView.stopLoading()
    }

    override fun attach(lifecycleOwner: LifecycleOwner) {
        super.attach(lifecycleOwner)
        visibilityLiveData.observe(lifecycleOwner) {
            // Owners that are not Activities get no view, so updateLoadingView does nothing for
            // them.
            if (lifecycleOwner is Activity && loadingView == null) {
                loadingView = LoadingView(lifecycleOwner).apply {
                    // A click listener makes the overlay clickable, so taps stop at the overlay
                    // instead of reaching the views beneath it.
                    setOnClickListener { view -> ClickTracker.onViewClicked(view) }
                }
                (lifecycleOwner.window.decorView as ViewGroup).addView(loadingView)
            }
            updateLoadingView(it)
        }
    }

    /**
     * Clears the reference only; the view stays in the decor view.
     */
    override fun onDestroy() {
        loadingView = null
    }
}
