/*
 * A NestedScrollView that forwards every scroll offset change to one optional listener, which
 * receives both the new and old x and y.
 */
package com.daltato.machine.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ObservableScrollView : androidx.core.widget.NestedScrollView {
    private var scrollListener: ScrollViewListener? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        // Runs after super, so the view has already applied the new offsets when the listener is
        // notified.
        scrollListener?.onScrolled(x, y, oldX, oldY)
    }

    /**
     * Only one listener is kept: a new one replaces the old, and null stops notifications.
     */
    fun setScrollViewListener(scrollViewListener: ScrollViewListener?) {
        this.scrollListener = scrollViewListener
    }

    interface ScrollViewListener {
        fun onScrolled(x: Int, y: Int, oldX: Int, oldY: Int)
    }
}
