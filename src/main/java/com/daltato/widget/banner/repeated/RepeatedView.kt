/*
 * Lays out its children as a vertical column and scrolls it upward on a main-thread timer, one
 * item at a time, wrapping back to the first child after the last. A Handler posts empty messages
 * whose only effect is to call handleScrollMessage. That call advances scrollOffset and
 * currentIndex and requests a layout, and onLayout then places each child from those two values.
 * onMeasure derives itemGap and maxLine from an exact height, and itemGap both shifts every child
 * in onLayout and sets the point at which a child counts as scrolled out. Ticks start when the
 * view is attached and are cleared when it is detached.
 */
package com.daltato.widget.banner.repeated

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.ViewGroup
import com.daltato.widget.banner.R
import template.Adapter
import template.DataSource

class RepeatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        // Scrolls one step per tick; once a child has scrolled out, moves on to the next one and waits longer
        fun handleScrollMessage(view: RepeatedView, msg: Message): Boolean {
            val display = view
            // Each tick moves the column up by scrollStep pixels, 8 by default, so at the 20 ms
            // tick rate it moves about 400 pixels per second.
            display.scrollOffset += display.scrollStep
            val count = display.childCount
            if (count > 0) {
                var i = 0
                while (i < count) {
                    val child = display.getChildAt(i)
                    // A child counts as gone once its top is at least its own height plus itemGap
                    // above the view; with height 50 and gap 30 that means top <= -80.
                    if (child.top <=
                        -(child.measuredHeight + display.itemGap)
                    ) {
                        display.currentIndex++
                        if (display.currentIndex == display.childCount) {
                            // Wrapping resets scrollOffset so the next layout starts over with
                            // child 0 at the top.
                            display.currentIndex = 0
                            display.scrollOffset = 0
                        }
                        // When running is false no further tick is scheduled, which ends the
                        // scroll loop.
                        if (!display.running) return true
                        display.requestLayout()
                        // After an item leaves, the next tick waits a full second, which gives a
                        // pause before scrolling continues.
                        display.scheduleTick(1000)
                        return true
                    }
                    i++
                }
            }
            if (!display.running) return true
            display.requestLayout()
            display.scheduleTick(20)
            return true
        }
    }

    private val skipCount = 1
    private var scrollStep = 8
    private val frameDelay = 500
    /**
     * Every message on this handler, whatever its content, runs one scroll step on the main
     * thread, so the scroll state is only changed there.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg -> handleScrollMessage(this, msg) }

    private var maxLine: Int = 0

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.RepeatedView, defStyleAttr, 0)
        // Defaults to 1 line; onMeasure overwrites it whenever the height is exact.
        maxLine = typedArray.getInteger(R.styleable.RepeatedView_maxLine, 1)
        typedArray.recycle()

    }

    private var running = true
    fun <T> setAdapter(adapter: Adapter<T>) {

    }

    private var dataSource: DataSource<Any>? = null
    var scrollOffset = 0
    var currentIndex = 0
    var itemGap = 0


    private fun scheduleTick(delay: Int) {
        val message = Message.obtain()
        handler.sendMessageDelayed(message, delay.toLong())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing first keeps repeated attach calls from leaving two tick chains running at once.
        handler.removeCallbacksAndMessages(null)
        scheduleTick(frameDelay)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount
        if (childCount > 0) {
            var i = 0
            while (i < childCount) {
                val child = getChildAt(i)
                // Children before currentIndex are moved after the last child so the sequence
                // wraps: with 3 children and currentIndex 1, child 0 takes slot 3, below child 2.
                val startIndex = (if (i < currentIndex) i + childCount else i)
                // Each slot is one child height tall, shifted up by scrollOffset and down by
                // itemGap; with height 50, offset 20 and gap 30, slot 1 spans 60 to 110.
                val startHeight = child.measuredHeight * startIndex - scrollOffset + itemGap
                val endHeight =
                    (startIndex + 1) * child.measuredHeight - scrollOffset + itemGap

                child.layout(0, startHeight, right - left, endHeight)
                i++
            }

        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // the last skipCount children are left out of the content size
        val count = childCount - skipCount
        var contentWidth = 0
        var contentHeight = 0
        var itemHeight = 1
        if (count > 0) {
            for (i in 0 until count) {
                val child = getChildAt(i)
                if (child.measuredWidth > contentWidth) {
                    contentWidth = child.measuredWidth
                }
                // itemHeight ends up as the height of the last counted child, floored at 1 so the
                // division below is never by zero.
                itemHeight = child.measuredHeight.coerceAtLeast(1)
                contentHeight += child.measuredHeight
            }
        }
        if (widthMode == MeasureSpec.EXACTLY) {
            contentWidth = widthSize
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            // An exact height is split into whole lines plus leftover gap: 130 pixels with
            // 50-pixel items gives maxLine 2 and itemGap 30.
            maxLine = heightSize / itemHeight
            itemGap = heightSize - itemHeight * maxLine
        } else {
            // Otherwise the view is as tall as the counted children stacked, regardless of any
            // AT_MOST limit.
            heightSize = contentHeight
        }
        setMeasuredDimension(contentWidth, heightSize)


    }

    fun setTemplateSource(dataSource: DataSource<Any>) {
        this.dataSource = dataSource
    }
}
