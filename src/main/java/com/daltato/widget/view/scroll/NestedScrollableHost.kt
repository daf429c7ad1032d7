/*
 * Lets a scrollable child placed inside a ViewPager2 keep gestures that the pager would otherwise
 * take. During touch interception it finds the nearest ViewPager2 ancestor. On ACTION_DOWN it
 * records the start point and blocks ancestors from intercepting. On ACTION_MOVE past touch slop
 * it decides, from the direction of movement and whether the child can still scroll that way,
 * whether to keep the block or release the gesture to the ancestors. Nothing happens when no pager
 * ancestor exists or the child cannot scroll along the pager's axis. The view itself never
 * intercepts beyond what FrameLayout does.
 */
package com.daltato.widget.view.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.jvm.JvmOverloads
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 处理子View和 ViewPager2 滑动事件相互拦截
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    /**
     * Only the first child is consulted; with no child every scroll check is false.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
    /**
     * Walks up the parent chain on each access and returns the first ViewPager2, or null if none
     * is found.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    /**
     * 子View是否能根据 delta 对应方向滚动
     * @param orientation ViewGroup.ORIENTATION_HORIZONTAL 或 ORIENTATION_VERTICAL
     * @param delta 假定反向为正方向
     */
    private fun canScrollInDirection(@ViewPager2.Orientation orientation: Int, delta: Float): Boolean {
        //direction 为1时是正方向， -1为反方向
        val direction = -delta.sign.toInt()
        // Example: delta 30 gives direction -1, asking whether the child can scroll left or up,
        // which a rightward or downward drag reveals.
        return when (orientation) {
            ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }




    /**
     * Acts only when the child can scroll in at least one direction along the pager's orientation.
     */
    private fun handleParentIntercept(e: MotionEvent) {
        parentViewPager?.let { parentViewPager ->
            if (canScrollInDirection(
                    parentViewPager.orientation,
                    -1f
                ) || canScrollInDirection(parentViewPager.orientation, 1f)
            ) {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = e.x
                        initialY = e.y
                        // Blocking at down keeps the pager from taking the gesture before its
                        // direction is known.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val dx = e.x - initialX
                        val dy = e.y - initialY
                        val isVpHorizontal =
                            parentViewPager.orientation == ORIENTATION_HORIZONTAL
                        // Movement along the pager's axis is halved, favouring the cross axis.
                        // With a horizontal pager, dx 20 and dy 15 give 10 against 15, so the
                        // gesture counts as vertical.
                        val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                        val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // True when the dominant movement is across the pager's axis;
                            // ancestors may then intercept it.
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // Along the pager's axis the child keeps the gesture while it can
                                // still scroll that way; at its edge the pager may take over.
                                if (canScrollInDirection(
                                        parentViewPager.orientation,
                                        if (isVpHorizontal) dx else dy
                                    )
                                ) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }

        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentIntercept(e)
        // Returns the normal FrameLayout result, so this view only steers its ancestors and does
        // not claim the gesture.
        return super.onInterceptTouchEvent(e)
    }



}
