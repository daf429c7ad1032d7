/*
 * Gives the app bar a behavior that, after normal intercept handling, stops an unfinished scroller
 * animation when it sees a cancel event at (0,0) with no meta state. Each getBehavior call builds
 * a new behavior object.
 */
package com.daltato.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class JitterAppBarLayout : AppBarLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {

        return object : AppBarLayout.Behavior() {
            override fun onInterceptTouchEvent(
                parent: CoordinatorLayout,
                child: AppBarLayout,
                ev: MotionEvent
            ): Boolean {
                val onInterceptTouchEvent = super.onInterceptTouchEvent(parent, child, ev)
                try {
                    // Only this exact cancel shape triggers the stop; every other event returns
                    // the superclass result directly.
                    if (ev.action == MotionEvent.ACTION_CANCEL && ev.x == 0f && ev.y == 0f
                        && ev.metaState == 0
                    ) {
                        // 通过反射取得祖先类中的 scroller，停止其未完成的滑动
                        val headerBehaviorType = javaClass.superclass?.superclass?.superclass
                            ?.getDeclaredField("scroller")
                        val scroller = headerBehaviorType?.let {
                            it.isAccessible = true
                            it.get(this)
                        } as? OverScroller
                        if (scroller != null && !scroller.isFinished) {
                            scroller.abortAnimation()
                        }
                    }
                } catch (e: Exception) {

                }
                return onInterceptTouchEvent
            }
        }

    }
}
