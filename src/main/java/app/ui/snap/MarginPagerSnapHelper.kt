/*
 * Snaps a horizontal RecyclerView so that the snapped item's decorated start rests leftMargin
 * pixels past the start padding. findSnapView picks the first mostly visible item, and
 * calculateDistanceToFinalSnap turns it into a scroll distance. On a fling, findTargetSnapPosition
 * divides the estimated fling distance by the average visible item width and caps the jump at the
 * number of items that fit the width. The scroller from createSnapScroller then reuses the same
 * margin distance once the target is laid out. It depends on attachToRecyclerView having recorded
 * the RecyclerView.
 */
package app.ui.snap

import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.max
import kotlin.math.min

/**
 * 支持左侧间隔的SnapHelper
 */
class MarginPagerSnapHelper(private var leftMargin: Int): SnapHelper() {
    /**
     * Set in attachToRecyclerView. The snap scroller reads its context and layout manager, so it
     * must be set before any fling.
     */
    private var recyclerView: RecyclerView? = null

    private var horizontalHelper: OrientationHelper? = null

    companion object {
        private const val MILLISECONDS_PER_INCH: Float = 40f
    }

    @Throws(IllegalStateException::class)
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        // Stored before super, so the RecyclerView is available when the base class asks
        // createSnapScroller for a scroller.
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * Estimates the average item length in pixels: the span from the earliest start to the latest
     * end of the lowest- and highest-position visible children, divided by the number of positions
     * between them. For example, positions 3 to 5 spanning 0..300 px give 100. Returns 1 when
     * nothing usable is visible.
     */
    private fun computeAverageItemRatio(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper?): Float {
        val visibleChildCount = layoutManager.childCount
        if (visibleChildCount == 0) {
            return 1.0f
        }

        var minItemPosition = Int.MAX_VALUE
        var maxItemPosition = Int.MIN_VALUE
        var minStartChild: View? = null
        var maxEndChild: View? = null
        for (i in 0 until visibleChildCount) {
            val child: View = layoutManager.getChildAt(i)!!
            val position: Int = layoutManager.getPosition(child)
            if (position == RecyclerView.NO_POSITION) continue

            if (position < minItemPosition) {
                minItemPosition = position
                minStartChild = child
            }
            if (position > maxItemPosition) {
                maxItemPosition = position
                maxEndChild = child
            }
        }

        if (minStartChild == null || maxEndChild == null) {
            return 1.0f
        }

        val start: Int = min(helper!!.getDecoratedStart(minStartChild), helper.getDecoratedStart(maxEndChild))
        val end: Int = max(helper.getDecoratedEnd(minStartChild), helper.getDecoratedEnd(maxEndChild))
        // 可见子项覆盖的总长度
        val averageChildSize: Int = end - start
        if (averageChildSize == 0) {
            return 1.0f
        }
        // 平均每个条目的长度
        return averageChildSize * 1.0f / (maxItemPosition - minItemPosition + 1)
    }

    /**
     * Pixels to scroll so the view's decorated start lands leftMargin past the start padding. For
     * example, start 150, padding 0 and margin 30 give 120, where positive means scrolling
     * forward.
     */
    private fun calculateOffsetToMargin(targetView: View, helper: OrientationHelper?): Int {
        return helper!!.getDecoratedStart(targetView) - helper.getStartAfterPadding() - leftMargin
    }

    /**
     * 计算到最终定格需要移动的距离
     * @return [dx, dy]
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        // Only index 0 is set, so dy stays 0 and vertical layouts are never moved here.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = calculateOffsetToMargin(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        return out
    }

    override fun createSnapScroller(layoutManager: RecyclerView.LayoutManager): LinearSmoothScroller? {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return null
        }
        return object: LinearSmoothScroller(recyclerView!!.context) {
            /**
             * Uses the same margin-based distance as an ordinary snap. The duration comes from the
             * base deceleration curve, and a zero duration leaves the action unchanged.
             */
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                val snapDistances: IntArray = calculateDistanceToFinalSnap(recyclerView!!.layoutManager!!, targetView)!!
                val dx: Int = snapDistances[0]
                val dy: Int = snapDistances[1]
                val time: Int = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)))
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator)
                }
            }

            /**
             * 40 ms per inch. At 480 dpi that is about 0.083 ms per pixel, so a 1000 px scroll
             * takes about 83 ms.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }
    }

    /**
     * Converts the estimated fling distance on x into whole items, truncated toward zero: 250 px
     * over 100 px items gives 2, and -250 px gives -2.
     */
    private fun calculateSnapPositionDelta(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper?, velocityX: Int, velocityY: Int): Int {
        val velocity = calculateScrollDistance(velocityX, velocityY)
        val itemSizeRatio: Float = computeAverageItemRatio(layoutManager, helper)
        if (itemSizeRatio <= 0) {
            return 0
        }
        val deltaJump = velocity[0]
        val itemPositionDelta: Float = deltaJump / itemSizeRatio

        val dp1: Double = Math.floor(itemPositionDelta.toDouble())
        val itemPositionDeltaInt: Int = dp1.toInt()
        return if (deltaJump > 0) {
            itemPositionDeltaInt
        } else {
            Math.ceil(itemPositionDelta.toDouble()).toInt()
        }
    }

    /**
     * Handles only LinearLayoutManager. Returns null once the last item is completely visible, so
     * no snap happens at the end of the list. The first visible item is kept unless its end is
     * under half its width (for example, width 200 and end 80); in that case the next position is
     * used.
     */
    private fun findFirstSnapView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper?): View? {
        if (layoutManager is LinearLayoutManager) {
            val lm: LinearLayoutManager = layoutManager
            var firstChild: Int = lm.findFirstVisibleItemPosition()
            if (firstChild == RecyclerView.NO_POSITION) {
                return null
            }
            val isLastItem: Boolean = lm.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
            if (isLastItem) {
                return null
            }
            var child: View? = layoutManager.findViewByPosition(firstChild)

            if (helper!!.getDecoratedEnd(child) < helper.getDecoratedMeasurement(child) / 2
                    || helper.getDecoratedEnd(child) <= 0) {
                child = layoutManager.findViewByPosition(++firstChild)

            }
            return child
        }
        return null
    }

    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }
        return horizontalHelper
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return findFirstSnapView(layoutManager, getHorizontalHelper(layoutManager))
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return RecyclerView.NO_POSITION
        }

        val itemCount: Int = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val currentView: View = findSnapView(layoutManager)
                ?: return RecyclerView.NO_POSITION
        val currentPosition: Int = layoutManager.getPosition(currentView)
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }

        val vectorForEnd: PointF? = (layoutManager as RecyclerView.SmoothScroller.ScrollVectorProvider).computeScrollVectorForPosition(itemCount - 1)
        if (vectorForEnd == null) {
            return RecyclerView.NO_POSITION
        }

        var deltaJump: Int = 0
        // The layout width divided by the current item's width, using integer division (for
        // example, 1080 / 300 = 3). This caps a fling at that many items in either direction.
        val visibleCount: Int = layoutManager.width / getHorizontalHelper(layoutManager)!!.getDecoratedMeasurement(currentView)
        if (layoutManager.canScrollHorizontally()) {
            deltaJump = calculateSnapPositionDelta(layoutManager, getHorizontalHelper(layoutManager), velocityX, 0)
            if (deltaJump > visibleCount) {
                deltaJump = visibleCount
            }
            if (deltaJump < -visibleCount) {
                deltaJump = -visibleCount
            }
            // A negative x vector toward the last item means positions grow leftward, so the jump
            // direction is flipped.
            if (vectorForEnd.x < 0) {
                deltaJump = -deltaJump
            }
        }

        // A zero jump means the fling is not handled here.
        if (deltaJump == 0) {
            return RecyclerView.NO_POSITION
        }

        var targetPosition: Int = currentPosition + deltaJump
        if (targetPosition < 0) {
            targetPosition = 0
        }
        if (targetPosition >= itemCount) {
            targetPosition = itemCount - 1
        }
        return targetPosition
    }
}
