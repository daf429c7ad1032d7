/*
 * A RecyclerView that takes every touch event from its children and then declines it, so its items
 * get no touches and the list does not scroll by touch.
 */
package com.daltato.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoTouchRecyclerView : RecyclerView {
    /**
     * Each constructor throws if context is null, because of the non-null assertion.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * 注意一定要重写
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return true
    }
}
