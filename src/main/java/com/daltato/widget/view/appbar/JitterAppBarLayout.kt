/*
 * Stops the app bar's fling when a particular cancel event arrives, in addition to the standard
 * touch handling. CoordinatorLayout gets the touch logic through getBehavior. Its interception
 * passes the standard result through unchanged; reading and aborting the scroller is only a side
 * effect.
 */
package com.daltato.widget.view.appbar

import android.util.AttributeSet
import android.view.MotionEvent
import android.content.Context
import android.widget.OverScroller

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout

class JitterAppBarLayout : AppBarLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    /**
     * Each call returns a new Behavior object, so any state it holds is not shared between calls.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        return object : Behavior() {
            override fun onInterceptTouchEvent(
                    parent: CoordinatorLayout,
                    child: AppBarLayout,
                    ev: MotionEvent
            ): Boolean {
                // The superclass result is computed first and returned as-is, so the scroller
                // check below never changes whether the touch is intercepted.
                val bRet = super.onInterceptTouchEvent(parent, child, ev)

                try {
                    // A cancel event at (0, 0) without meta state stops a running fling
                    if (ev.action == MotionEvent.ACTION_CANCEL
                            && ev.x == 0f
                            && ev.y == 0f
                            && ev.metaState == 0) {
                        // This walks three levels up from the anonymous subclass and reads a
                        // declared field named scroller. A missing level gives null and skips the
                        // stop, while a missing field throws and is caught below.
                        val superclass = this.javaClass.superclass?.superclass?.superclass
                        val field = superclass?.getDeclaredField("scroller")
                        field?.isAccessible = true
                        val o = field?.get(this)
                        // A null value, or one that is not an OverScroller, fails this check, so
                        // nothing is aborted.
                        if (o is OverScroller) {
                            if (o != null && !o.isFinished) {
                                o.abortAnimation()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Reflection errors are only logged.
                    e.printStackTrace()
                }

                return bRet
            }
        }
    }
}
