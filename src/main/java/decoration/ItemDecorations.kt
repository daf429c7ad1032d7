package decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Coloured gaps between list rows and grid cells, added to a RecyclerView.
 */
object ItemDecorations {

    /**
     * Gaps of space px between the rows of a linear list, along its orientation; inclusiveStart
     * and inclusiveEnd add one before the first and after the last row.
     */
    @JvmStatic
    fun addLinearDivider(
        recyclerView: RecyclerView,
        space: Int,
        color: Int,
        inclusiveStart: Boolean,
        inclusiveEnd: Boolean
    ) {
        recyclerView.addItemDecoration(LinearDivider(space, color, inclusiveStart, inclusiveEnd))
    }

    /** Gaps of mSpace px between grid cells and around the grid's outer edge. */
    @JvmStatic
    fun addGridDivider(mRecyclerView: RecyclerView, mSpace: Int, mColor: Int) {
        mRecyclerView.addItemDecoration(GridDivider(mSpace, mColor, true, 0))
    }

    /**
     * Gaps of mSpace px between grid cells only; the first mSpaceLineCount rows also get a gap
     * above them.
     */
    @JvmStatic
    fun addGridDividerNoBorder(mRecyclerView: RecyclerView, mSpace: Int, mColor: Int, mSpaceLineCount: Int) {
        mRecyclerView.addItemDecoration(GridDivider(mSpace, mColor, false, mSpaceLineCount))
    }

    private abstract class ColorGapDecoration(color: Int) : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply { this.color = color }
        private val bounds = Rect()

        /** Paints each child's gap area (its decorated bounds less the child). */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val manager = parent.layoutManager ?: return
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                manager.getDecoratedBoundsWithMargins(child, bounds)
                c.save()
                c.clipRect(bounds)
                c.clipOutRect(child.left, child.top, child.right, child.bottom)
                c.drawRect(bounds, paint)
                c.restore()
            }
        }
    }

    private class LinearDivider(
        private val space: Int,
        color: Int,
        private val inclusiveStart: Boolean,
        private val inclusiveEnd: Boolean
    ) : ColorGapDecoration(color) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val count = parent.adapter?.itemCount ?: 0
            val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
            val before = if (position == 0 && inclusiveStart) space else 0
            val after = if (position < count - 1 || inclusiveEnd) space else 0
            if (vertical) outRect.set(0, before, 0, after) else outRect.set(before, 0, after, 0)
        }
    }

    private class GridDivider(
        private val space: Int,
        color: Int,
        private val border: Boolean,
        private val spaceLineCount: Int
    ) : ColorGapDecoration(color) {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val column = position % spanCount
            val row = position / spanCount
            if (border) {
                outRect.left = space - column * space / spanCount
                outRect.right = (column + 1) * space / spanCount
                outRect.top = if (row == 0) space else 0
                outRect.bottom = space
            } else {
                outRect.left = column * space / spanCount
                outRect.right = space - (column + 1) * space / spanCount
                outRect.top = if (row > 0 || row < spaceLineCount) space else 0
            }
        }
    }
}
