/*
 * Hosts a pickView panel above a full-size mask and animates both in and out. show makes
 * everything visible, fades the mask in and slides the panel from the edge chosen by
 * showOrientation to its resting place. hide reverses the slide and sets the views GONE once it
 * ends. A subclass must assign pickView before calling initViews, which adds both views and starts
 * hidden. onShowStatusChange gets true on show and false on hide.
 */
package com.daltato.machine.widget.pick

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import resource.ResourceUtils
import v1.ClickTracker

abstract class PullDownListAnimViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    open var onShowStatusChange: ((Boolean) -> Unit)? = null

    init {
        // Focus in touch mode lets this view hold focus, so the key listener below receives the
        // back key.
        isFocusableInTouchMode = true
        // Close on release of the back key while shown
        setOnKeyListener { _, keyCode, event ->
            (visibility == VISIBLE && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP)
                .apply {
                    if (this) hide()
                }
        }
    }


    abstract val showOrientation: Int
    abstract val pickView: View


    private val maskView = View(context)

    open val duration = 300L

    open fun show() {
        maskView.alpha = 0f
        maskView.visibility = VISIBLE
        pickView.alpha = 0f
        pickView.visibility = VISIBLE
        visibility = VISIBLE
        // Posting reads the height after layout: a 400 px panel starts at -400 for orientation 1
        // and animates to 0. Alpha stays 0 until the offset is set, so the panel never appears at
        // rest first.
        pickView.post {
            // Orientation 2 slides in from below, any other from above
            when (showOrientation) {
                1 -> {
                    pickView.translationY = -pickView.height.toFloat()
                }
                2 -> {
                    pickView.translationY = pickView.height.toFloat()
                }
                else -> {
                    pickView.translationY = -pickView.height.toFloat()
                }
            }
            pickView.alpha = 1.0f
            pickView.animate().setDuration(duration).translationY(0f).start()
        }
        maskView.post {
            maskView.animate().setDuration(duration).alpha(1.0f).start()
        }

        onShowStatusChange?.invoke(true)
    }

    fun hide() {
        maskView.animate().setDuration(duration).alpha(0f).start()
        val y = when (showOrientation) {
            1 -> -pickView.height.toFloat()
            2 -> pickView.height.toFloat()
            else -> -pickView.height.toFloat()
        }
        // The views become GONE only after the slide finishes, so the panel stays visible while it
        // leaves.
        pickView.animate().setDuration(duration).translationY(y).withEndAction {
            hideViews()
        }.start()
        onShowStatusChange?.invoke(false)
    }

    private fun hideViews() {
        visibility = GONE
        pickView.visibility = GONE
        maskView.visibility = GONE
        onShowStatusChange?.invoke(false)
    }

    fun initViews() {
        maskView.background = ResourceUtils.getDrawable(2131099700)
        maskView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        maskView.setOnClickListener {
            ClickTracker.trackClick(it)
            hide()
        }
        addView(maskView)
        // Added after the mask so the panel draws on top of it.
        addView(pickView)
        hideViews()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            // Focus is taken on becoming visible so the back key reaches the key listener.
            requestFocus()
        }
    }


    companion object
}
