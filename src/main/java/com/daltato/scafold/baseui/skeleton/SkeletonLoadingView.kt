/*
 * Frame layout that lays a LoadingView over a caller-supplied contentView and hides that content
 * once loading stops. A callback runs about 300 ms after construction and marks the view ready.
 * From then on, stopping the loading hides the content after a further 200 ms.
 */
package com.daltato.scafold.baseui.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.daltato.scafold.baseui.LoadingView
import v1.ClickTracker

class SkeletonLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val loadingView = LoadingView(context)

    var contentView: View? = null

    /**
     * While this is false, setLoadingVisible(false) schedules nothing and leaves the hiding to the
     * init callback. For example, if loading stops at 100 ms, the callback at 300 ms finds it
     * stopped and hides the content at about 500 ms.
     */
    private var ready = false

    init {
        loadingView.setOnClickListener {
            ClickTracker.trackClick(it)
        }
        addView(loadingView, LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ))
        // Once laid out, hide the content if loading has already finished
        postOnAnimationDelayed({
            ready = true
            if (!loadingView.isLoading()) {
                hideContentAfterDelay()
            }
        }, 300)
    }

    /**
     * If contentView is null when this is called, nothing is posted. The posted action reads
     * contentView again when it runs, so a view cleared by then is skipped.
     */
    private fun hideContentAfterDelay() {
        contentView?.postOnAnimationDelayed({
            contentView?.visibility = View.GONE
        }, 200)
    }

    fun setLoadingVisible(isVisible: Boolean) {
        // The view is raised above its siblings in the parent before the overlay is shown or
        // hidden.
        bringToFront()
        loadingView.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            loadingView.startLoading()
        } else {
            loadingView.stopLoading()
            if (ready) {
                hideContentAfterDelay()
            }
        }
    }

    companion object
}
