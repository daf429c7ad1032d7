/*
 * Lays out items in one horizontal row that loops endlessly: after the last item comes item 0
 * again, and before item 0 comes the last item. onLayoutChildren places items from position 0
 * until the row passes the right edge. Each scrollHorizontallyBy then recycles children that will
 * leave the view, adds wrapped neighbours on the side that opens up, and finally shifts every
 * child by -dx. All children sit at top 0 with their measured height.
 */
package com.daltato.widget.bindingadpter.recyclerview

import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalLayoutManager : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * 在滚动方向上补齐露出的空白，首尾循环衔接
     * @param dx
     * @param recycler
     */
    fun fillLayout(dx: Int, recycler: RecyclerView.Recycler) {
        // A positive dx moves content left, so new items are appended after the last child;
        // otherwise they are prepended before the first child.
        if (dx > 0) {
            while (true) {
                val lastChildView = getChildAt(childCount - 1) ?: break
                // Tests the edge where it will be after the coming shift by -dx, against the
                // RecyclerView width, because the local width below is not yet in scope. For
                // example, with width 1080, right 1000 and dx 100, 900 <= 1080, so one more item
                // is placed at left 1000.
                if (lastChildView.right - dx <= width) {
                    val right = lastChildView.right
                    val layoutPosition = getPosition(lastChildView)
                    var scrap: View
                    // Wraps around, so the item after the last position is position 0.
                    if (layoutPosition == itemCount - 1) {
                        scrap = recycler.getViewForPosition(0)
                    } else {
                        scrap = recycler.getViewForPosition(layoutPosition + 1)
                    }
                    addView(scrap)
                    measureChildWithMargins(scrap, 0, 0)
                    val width = getDecoratedMeasuredWidth(scrap)
                    val height = getDecoratedMeasuredHeight(scrap)
                    layoutDecorated(scrap, right, 0, right + width, height)
                } else break
            }
        } else {
            while (true) {
                val firstChildView = getChildAt(0) ?: break
                if (firstChildView.left - dx >= 0) {
                    val left = firstChildView.left
                    val layoutPosition = getPosition(firstChildView)
                    var scrap: View
                    if (layoutPosition == 0) {
                        scrap = recycler.getViewForPosition(itemCount - 1)
                    } else {
                        scrap = recycler.getViewForPosition(layoutPosition - 1)
                    }
                    // Inserting at index 0 keeps child order matching screen order, so
                    // getChildAt(0) stays the leftmost child on the next pass.
                    addView(scrap, 0)
                    measureChildWithMargins(scrap, 0, 0)
                    val width = getDecoratedMeasuredWidth(scrap)
                    val height = getDecoratedMeasuredHeight(scrap)
                    layoutDecorated(scrap, left - width, 0, left, height)
                } else break
            }
        }
    }

    /**
     * 回收滑出可见区域的view
     * @param dx
     * @param recycler
     */
    fun removeInvisibleViews(dx: Int, recycler: RecyclerView.Recycler) {
        val count = itemCount
        if (count > 0) {
            // Walks backwards so that removing a child does not shift the indices still to be
            // visited.
            for (i in childCount - 1 downTo 0) {
                var view: View = getChildAt(i) ?: break
                if (dx > 0) {
                    val right = view.right
                    // A child whose right edge would be below 0 after the shift is fully off the
                    // left side; for example, right 50 with dx 80 gives -30.
                    if (right - dx < 0) {
                        removeAndRecycleViewAt(i, recycler)
                    }
                } else {
                    val left = view.left
                    if (left - dx > width) {
                        removeAndRecycleViewAt(i, recycler)
                    }
                }
            }
        }
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount === 0) {
            return null
        }
        val firstChildPos = getPosition(getChildAt(0)!!)
        // Targets before the first visible position point left (-1) and all others point right,
        // with no vertical part.
        val direction = if (targetPosition < firstChildPos) -1 else 1
        return PointF(direction.toFloat(), 0f)
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            return
        }
        var left = 0
        var count = itemCount

        for (i in 0 until count) {
            val scrap = recycler.getViewForPosition(i)
            addView(scrap)
            measureChildWithMargins(scrap, 0, 0)
            val width = getDecoratedMeasuredWidth(scrap)
            val height = getDecoratedMeasuredHeight(scrap)
            layoutDecorated(scrap, left, 0, left + width, height)
            left += width
            // Stops after the first item that crosses the right edge, so that partly visible item
            // is still kept.
            if (left > this.width) {
                break
            }
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Both helpers read child edges before offsetChildrenHorizontal moves them, which is why
        // they subtract dx themselves. Returning dx reports the whole scroll as consumed, so the
        // row never stops at an end.
        removeInvisibleViews(dx, recycler)
        fillLayout(dx, recycler)
        offsetChildrenHorizontal(-dx)
        return dx
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }
}
