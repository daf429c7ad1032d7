/*
 * Base overlay that stacks a dimmed full-size mask under a pick view supplied by the subclass, and
 * hides both with an animation. Subclasses must call init() once their pick view exists. It adds
 * the mask first so the pick view draws above it, then leaves everything GONE. hide() fades the
 * mask and slides the pick view by its height, and the animation's end action calls finishHide()
 * to set the views GONE. Tapping the mask, or releasing the back key while visible, runs hide().
 */
package com.daltato.widget.work

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.daltato.widget.R
import core.common.utils.ui.ResourceHelper

abstract class PullDownListAnimViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * This is the shared length in milliseconds of both the mask fade and the slide. Subclasses
     * may override it.
     */
    open val duration = 300L

    abstract fun getPickView(): View
    abstract fun getShowOrientation(): Int

    private val maskView = View(context)
    /**
     * 显示状态的监听器
     */
    open var onShowStatusChange: ((show: Boolean) -> Unit)? = null

    init {
        // The view needs focus to receive the back key through its key listener. Focus itself is
        // requested in onVisibilityChanged.
        isFocusableInTouchMode = true
        setOnKeyListener { v, keyCode, event ->
            onBackKey(v, keyCode, event)
        }
    }

    /**
     * Only the release of back is consumed, and only while visible. The press is left unhandled,
     * and a back key on a hidden overlay passes on to the host.
     */
    private fun onBackKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (visibility == View.VISIBLE && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            hide()
            return true
        }
        return false
    }

    private fun onHideAnimEnd() {
        finishHide()
    }

    fun hide() {
        maskView.animate().setDuration(duration).alpha(0f).start()
        // orientation 2 slides the pick view down, any other slides it up
        val transY = when (getShowOrientation()) {
            1 -> -getPickView().height.toFloat()
            2 -> getPickView().height.toFloat()
            else -> -getPickView().height.toFloat()
        }
        // The views become GONE only when the slide ends, so the animation stays on screen until
        // then.
        getPickView().animate().setDuration(duration).translationY(transY).withEndAction {
            onHideAnimEnd()
        }.start()
        onShowStatusChange?.invoke(false)
    }


    /**
     * This hides at once, without animation. init() uses it so the overlay starts hidden.
     */
    fun finishHide() {
        visibility = View.GONE

        getPickView().let {
            it.visibility = View.GONE
        }

        maskView.visibility = View.GONE
        onShowStatusChange?.invoke(false)
    }

    fun init() {
        val context = maskView.context
        maskView.background = ResourceHelper.getDrawable(context, R.color.black_alpha_45)
        maskView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        maskView.setOnClickListener(this::onMaskClick)
        addView(maskView)
        addView(getPickView())

        finishHide()
    }

    private fun onMaskClick(view: View) {
        hide()
    }

    /**
     * This fires for changes to this view or its ancestors. Becoming visible grabs focus so that
     * the back key reaches the key listener.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            requestFocus()
        }
    }
}
