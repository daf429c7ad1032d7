/*
 * Turns AppBarLayout offset callbacks into a scroll direction and one of three states.
 * onScrollDirection fires whenever the offset changes, and onStateChanged fires only when the new
 * state differs from currentState. currentState and both flags are updated after the callbacks
 * run.
 */
package app.appbar

import androidx.annotation.CallSuper
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    // 分别记录三种状态
    enum class State {
        EXPANDED,
        COLLAPSED,
        MIDDLE
    }

    enum class ScrollDirection {
        UP,
        DOWN
    }

    /**
     * Starts as MIDDLE, so a first callback with an offset strictly between zero and the full
     * range fires no onStateChanged.
     */
    var currentState = State.MIDDLE

    /**
     * This is the last offset seen. Because it starts at zero, a first negative offset is reported
     * as UP.
     */
    private var currentOffset = 0

    var isExpanded = false
    var isCollapsed = false

    @CallSuper
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Offsets are zero or negative, so a rising value means moving back toward expanded
        // (DOWN). An equal offset fires no direction callback.
        if (verticalOffset > currentOffset) {
            onScrollDirection(appBarLayout, verticalOffset, ScrollDirection.DOWN)
        } else if (verticalOffset < currentOffset) {
            onScrollDirection(appBarLayout, verticalOffset, ScrollDirection.UP)
        }
        currentOffset = verticalOffset
        // onStateChanged runs before currentState is assigned, so inside it currentState still
        // holds the previous state. Example: with totalScrollRange 300, -300 gives COLLAPSED and
        // -120 gives MIDDLE.
        val newState = when {
            verticalOffset == 0 -> {
                if (currentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED)
                }
                State.EXPANDED
            }
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                if (currentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED)
                }
                State.COLLAPSED
            }
            else -> {
                if (currentState != State.MIDDLE) {
                    onStateChanged(appBarLayout, State.MIDDLE)
                }
                State.MIDDLE
            }
        }
        currentState = newState
        isExpanded = newState == State.EXPANDED
        isCollapsed = newState == State.COLLAPSED
    }

    open fun onScrollDirection(
        appBarLayout: AppBarLayout,
        verticalOffset: Int,
        direction: ScrollDirection
    ) {
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
