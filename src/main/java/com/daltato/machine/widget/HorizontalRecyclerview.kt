/*
 * A RecyclerView that stops its parent from intercepting touches while a drag is mostly
 * horizontal, so a sideways list nested in a vertical scroller keeps its own gestures. It reports
 * whether it holds the gesture through HorizontalCallBack. Every event is still passed on to
 * RecyclerView's own onTouchEvent.
 */
package com.daltato.machine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HorizontalRecyclerview : RecyclerView {
    private var downX = 0f
    private var downY = 0f
    var horizontalCallBack: HorizontalCallBack? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onTouchEvent(evt: MotionEvent?): Boolean {
        if (evt != null) {
            when (evt.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = evt.x
                    downY = evt.y
                    // The gesture is claimed at touch-down, before its direction is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                    horizontalCallBack?.onTouchDown()
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = evt.x
                    val moveY = evt.y
                    val dx = (moveX - downX).toInt()
                    val dy = (moveY - downY).toInt()
                    // dx and dy are measured from the down point. For example, dx=30 and dy=10
                    // keep the gesture, while dx=5 and dy=20 release it to the parent. A tie also
                    // goes to the parent.
                    if (abs(dx) > abs(dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        horizontalCallBack?.onTouchDown()
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                        horizontalCallBack?.onTouchUp()
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                    horizontalCallBack?.onTouchUp()
                }
                else -> {
                }
            }
        }
        return super.onTouchEvent(evt)
    }

    /**
     * onTouchDown fires on touch-down and on every horizontal move, so it can repeat. onTouchUp
     * fires on every vertical move, on up and on cancel.
     */
    interface HorizontalCallBack {
        fun onTouchDown()
        fun onTouchUp()
    }
}
