/*
 * Extends ViewPager with a switch that stops swipe paging by refusing touch events. It also has an
 * option that makes its height match its tallest child. Both options are plain flags set through
 * setters and read on the next touch event or measure pass.
 */
package com.daltato.widget.mzbanner

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 *描述：自定义ViewPager

 */
class CustomViewPager : ViewPager {
    private var scanScroll = true

    private var heightWrap: Boolean = false

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            // When scrolling is off, the short-circuit skips the parent entirely, so the pager
            // never intercepts. An exception from the parent's handler is printed and treated as
            // no interception.
            return scanScroll && super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    // 保证在不知道高度的情况下，内部View可以有自己的高度
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        if (heightWrap) {
            var height = 0
            val childCount = childCount
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // UNSPECIFIED lets each child report its natural height. For example, children of
                // 120 px and 200 px make the pager exactly 200 px tall.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val childSize = child.measuredHeight
                if (childSize > height) {
                    height = childSize
                }
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            // Returning false while scrolling is off leaves the gesture unconsumed.
            return scanScroll && super.onTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun setHeightWrap(heightWrap: Boolean) {
        this.heightWrap = heightWrap
    }

    fun setScanScroll(isCanScroll: Boolean) {
        scanScroll = isCanScroll
    }
}
