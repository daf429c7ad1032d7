/*
 * Reserves space around each RecyclerView item and lets the item paint into that space. During
 * layout, getItemOffsets asks the subclass's offsetFor for a DecorationItem, passing the item's
 * adapter position and span index. It caches the result in a sparse array keyed by position and
 * copies the four widths into outRect. onDraw runs after layout, so the cache is already filled
 * for the visible children. It looks up each visible child's item and asks it to draw one
 * rectangle for every side whose width is non-zero.
 */
package app.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Reserves the offsets returned by [offsetFor] around each item and lets the item draw into them.
 */
abstract class OffsetDecoration(private val spanCount: Int = 3) : RecyclerView.ItemDecoration() {

    /**
     * Returning null reserves no space and draws nothing for that position. spanIndex comes from a
     * GridLayoutManager's lookup or a staggered layout's params, and is null for any other layout
     * manager.
     */
    abstract fun offsetFor(position: Int, spanIndex: Int?): DecorationItem?

    abstract class DecorationItem {
        // The four widths are in pixels. A side left at zero is neither reserved nor drawn.
        var left: Int = 0
        var top: Int = 0
        var right: Int = 0
        var bottom: Int = 0

        // Receives one band's rectangle in the parent's coordinates and is called once for each
        // non-zero side.
        abstract fun drawDecoration(c: Canvas, left: Int, top: Int, right: Int, bottom: Int)
    }

    class ColorDividerItem : DecorationItem() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        /**
         * Color.WHITE acts as "unset": the paint starts transparent and only takes a colour other
         * than white.
         */
        @ColorInt
        var color: Int = Color.WHITE

        init {
            paint.color = Color.TRANSPARENT
            paint.style = Paint.Style.FILL
        }

        override fun drawDecoration(c: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
            if (color != Color.WHITE) paint.color = color
            c.drawRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat(),
                paint
            )
        }
    }

    private val itemOffsets = SparseArrayCompat<DecorationItem>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // A staggered layout exposes the span index only through the child's layout params, so
        // they are cast here.
        val spanIndex = if (parent.layoutManager is StaggeredGridLayoutManager) {
            val layoutParams = view.layoutParams
            val lp: StaggeredGridLayoutManager.LayoutParams =
                layoutParams as StaggeredGridLayoutManager.LayoutParams
            lp.spanIndex
        } else null
        // The grid lookup takes precedence over the staggered value. For example, position 7 in a
        // three-span grid where each item spans one gets span index 1.
        val item = offsetFor(
            childAdapterPosition,
            (parent.layoutManager as? GridLayoutManager)?.let { gridLayoutManager ->
                gridLayoutManager.spanSizeLookup.getSpanIndex(
                    childAdapterPosition,
                    gridLayoutManager.spanCount
                )
            } ?: spanIndex
        )
        // A null result is stored as well, so onDraw skips that position.
        itemOffsets.put(childAdapterPosition, item)
        item?.apply {
            outRect.set(item.left, item.top, item.right, item.bottom)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childAt = parent.getChildAt(i)
                // The item comes from the cache filled in getItemOffsets and is matched by the
                // child's current adapter position.
                itemOffsets.get(parent.getChildAdapterPosition(childAt))?.let { item ->
                    val layoutParams = childAt.layoutParams as RecyclerView.LayoutParams
                    val bottomMargin = layoutParams.bottomMargin
                    val leftMargin = layoutParams.leftMargin
                    val rightMargin = layoutParams.rightMargin
                    val topMargin = layoutParams.topMargin
                    // The edges are pushed out by the margins so the bands sit outside them.
                    val bottom = childAt.bottom + bottomMargin
                    val left = childAt.left - leftMargin
                    val right = childAt.right + rightMargin
                    val top = childAt.top - topMargin

                    // The bottom band also spans the left and right offsets, so it covers the
                    // corners. For left 10, right 110, bottom 200 and widths left 4, right 4,
                    // bottom 8, the band is (6, 200, 114, 208).
                    if (item.bottom != 0) item.drawDecoration(
                        c,
                        left - item.left,
                        bottom,
                        right + item.right,
                        bottom + item.bottom
                    )
                    if (item.top != 0) item.drawDecoration(
                        c,
                        left - item.left,
                        top - item.top,
                        right + item.right,
                        top
                    )
                    // Side bands run only from top to bottom, so they do not paint the corners a
                    // second time.
                    if (item.left != 0) item.drawDecoration(
                        c,
                        left - item.left,
                        top,
                        left,
                        bottom
                    )
                    if (item.right != 0) item.drawDecoration(
                        c,
                        right,
                        top,
                        right + item.right,
                        bottom
                    )
                }
            }
        }
    }
}
