/*
 * Hosts one IPagerNavigator at a time and forwards the three pager callbacks to it. The pager's
 * own listener has to call these methods. Each one does nothing while no navigator is set.
 */
package com.daltato.widget.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import navigator.IPagerNavigator

/**
 * 页签指示器容器：显示 navigator，并把翻页进度转给它
 */
class MagicIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var navigator: IPagerNavigator? = null
        set(value) {
            // Assigning the same instance again is a no-op, so it is not detached and re-added.
            if (field === value) return
            // The old navigator is told it is detached before its view is removed. The new one is
            // added as a child only if it is a View, and only then told it is attached.
            field?.onDetachFromMagicIndicator()
            field = value
            removeAllViews()
            if (value is android.view.View) {
                addView(value, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            value?.onAttachToMagicIndicator()
        }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }

    fun onPageScrollStateChanged(state: Int) {
        navigator?.onPageScrollStateChanged(state)
    }
}
