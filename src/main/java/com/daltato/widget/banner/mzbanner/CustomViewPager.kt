/*
 * A ViewPager with two switches. canScroll gates all touch handling, and heightWrap makes the
 * pager take the height of its tallest child.
 */
package com.daltato.widget.banner.mzbanner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * 可禁止滑动、可按子View最大高度自适应的ViewPager
 */
class CustomViewPager : ViewPager {
    private var canScroll = true

    private var heightWrap = false


    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
    }

    /**
     * With canScroll false this returns false without calling super, so touches go to the children
     * and the pager never starts a drag. Exceptions from super are printed and the call returns
     * false.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            canScroll && super.onInterceptTouchEvent(ev)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * When heightWrap is off, the parent's height spec passes through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        if (heightWrap) {
            var i = 0
            var heightValue = 0
            val count = childCount
            if (count > 0) {
                do {
                    val child = getChildAt(i)
                    // Each child is measured with the pager's width spec and an UNSPECIFIED
                    // height, which gives its natural height.
                    child.measure(
                        widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    val childHeight = child.measuredHeight
                    if (childHeight > heightValue) {
                        heightValue = childHeight
                    }
                } while (++i < count)
            }
            // For example, children measuring 120, 300 and 80 give EXACTLY 300; with no children
            // the height becomes EXACTLY 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightValue, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Uses the same gate as interception: when scrolling is disabled, the pager consumes no touch
     * and drags no page.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            canScroll && super.onTouchEvent(ev)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    fun setHeightWrap(heightWrap: Boolean) {
        this.heightWrap = heightWrap
    }

    /**
     * Sets canScroll, which both touch overrides read on every event.
     */
    fun setScanScroll(isCanScroll: Boolean) {
        canScroll = isCanScroll
    }
}
