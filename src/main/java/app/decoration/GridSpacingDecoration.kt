/*
 * Chooses one of two modes on every offset pass. When the group list is non-empty or topOffset is
 * positive, only rows that start a group get topOffset above them. Otherwise items are spaced as a
 * grid. onDraw fills each visible group gap with backPaint and writes the group tag in it. Groups
 * are looked up by adapter position, so setData and notifyItemRemoved must keep the list in step
 * with the adapter.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AccountSettingsPage

/**
 * 列表间距装饰，两种用法：
 * - (spanCount, spacing)：网格各列之间、各行之间留 spacing 像素；
 * - (context, entities)：按 suspensionTag 分组，每组第一行上方留 topOffset 并画出组名。
 */
class GridSpacingDecoration private constructor(
    private val spanCount: Int,
    private val spacing: Int,
    context: Context?
) : RecyclerView.ItemDecoration() {

    constructor(spanCount: Int, spacing: Int) : this(spanCount, spacing, null)

    /**
     * List mode uses one column and no spacing; the context serves only to scale the text size.
     */
    constructor(context: Context, entities: List<AccountSettingsPage>?) : this(1, 0, context) {
        setData(entities)
    }

    private val groups = ArrayList<AccountSettingsPage>()
    private var topOffset = 0
    private var horizontalSpacing = 0
    private val backPaint = Paint().apply { color = Color.TRANSPARENT }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The text is 14sp converted to pixels; without a context it is a plain 14 px.
        textSize = 14 * (context?.resources?.displayMetrics?.scaledDensity ?: 1f)
    }

    fun setData(entities: List<AccountSettingsPage>?) {
        groups.clear()
        entities?.let { groups.addAll(it) }
    }

    fun notifyItemRemoved(position: Int) {
        // An out-of-range position is ignored instead of throwing.
        if (position in groups.indices) groups.removeAt(position)
    }

    fun setTopOffSet(offset: Number) {
        topOffset = offset.toInt()
    }

    fun setHorizontalSpacing(spacing: Number) {
        horizontalSpacing = spacing.toInt()
    }

    /** Background colour of a group title. */
    fun setTopBack(color: Int) {
        backPaint.color = color
    }

    /** Text colour of a group title. */
    fun setCurrent(color: Int) {
        textPaint.color = color
    }

    /** Whether the row at position starts a new group. */
    private fun startsGroup(position: Int): Boolean {
        val item = groups.getOrNull(position) ?: return false
        if (!item.isShowSuspension) return false
        // A row starts a group when it is first or its tag differs from the row above; rows with
        // isShowSuspension false never do. Tags A, A, B start groups at positions 0 and 2.
        return position == 0 || groups[position - 1].suspensionTag != item.suspensionTag
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (groups.isNotEmpty() || topOffset > 0) {
            if (startsGroup(position)) outRect.top = topOffset
            return
        }
        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right offsets 0/20, 10/10
        // and 20/0. Each column loses 20 px, so all columns keep equal widths.
        val column = position % spanCount
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Only rows after the first get a top gap.
        if (position >= spanCount) outRect.top = spacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (topOffset <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !startsGroup(position)) continue
            // The band fills the gap that getItemOffsets left, from topOffset above the child down
            // to its top.
            val bottom = child.top.toFloat()
            val top = bottom - topOffset
            c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), bottom, backPaint)
            val fm = textPaint.fontMetrics
            // Subtracting half of ascent plus descent from the midpoint centres the text
            // vertically in the band.
            val baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2
            c.drawText(groups[position].suspensionTag, (parent.paddingLeft + horizontalSpacing).toFloat(), baseline, textPaint)
        }
    }
}
