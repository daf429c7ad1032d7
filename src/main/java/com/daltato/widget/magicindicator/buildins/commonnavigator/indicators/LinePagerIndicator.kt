/*
 * Draws a rounded bar under the titles that slides and resizes from one title to the next as the
 * pager scrolls. The navigator first passes title bounds to onPositionDataProvide. Each
 * onPageScrolled then interpolates the bar's edges between the current and next title, picks a
 * colour and invalidates, and onDraw paints the stored rectangle. Nothing is drawn until a scroll
 * call arrives after the positions.
 */
package com.daltato.widget.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import navigator.IPagerIndicator
import navigator.PositionData

/**
 * 标题下方的直线指示条，随翻页在两个标题间平移
 */
class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {

    /** MODE_MATCH_EDGE, MODE_WRAP_CONTENT or MODE_EXACTLY. */
    var mode = MODE_MATCH_EDGE

    /** Line width in px, used in MODE_EXACTLY; Int and Float values are both taken. */
    var lineWidth: Number = 0f

    /** Line height in px; Int and Float values are both taken. */
    var lineHeight: Number = 3 * context.resources.displayMetrics.density

    /**
     * A value of 0 or less gives half the line height, so the ends are fully round.
     */
    var roundRadius = 0f

    /**
     * Lifts the bar this many px above the bottom edge.
     */
    var yOffset = 0f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val lineRect = RectF()
    private var colors: List<Int> = emptyList()
    private var positions: List<PositionData> = emptyList()

    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
    }

    override fun onDraw(canvas: Canvas) {
        if (lineRect.isEmpty) return
        val radius = if (roundRadius > 0f) roundRadius else lineHeight.toFloat() / 2
        canvas.drawRoundRect(lineRect, radius, radius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        // Indexes are clamped, so on the last page next equals current and the bar stays put.
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val (l1, r1) = edges(current)
        val (l2, r2) = edges(next)
        // E.g. left edges 100 and 300 at offset 0.25 give 150.
        lineRect.left = l1 + (l2 - l1) * positionOffset
        lineRect.right = r1 + (r2 - r1) * positionOffset
        lineRect.bottom = height - yOffset
        lineRect.top = lineRect.bottom - lineHeight.toFloat()
        if (colors.isNotEmpty()) {
            // Colours cycle by page, e.g. 3 colours on page 4 use colours[1], and switch at the
            // halfway point rather than blend.
            val c1 = colors[position.mod(colors.size)]
            val c2 = colors[(position + 1).mod(colors.size)]
            paint.color = if (positionOffset < 0.5f) c1 else c2
        }
        invalidate()
    }

    private fun edges(data: PositionData): Pair<Float, Float> = when (mode) {
        MODE_WRAP_CONTENT -> data.contentLeft.toFloat() to data.contentRight.toFloat()
        MODE_EXACTLY -> {
            val w = lineWidth.toFloat()
            val center = data.horizontalCenter.toFloat()
            // E.g. lineWidth 40 centred at 200 spans 180 to 220.
            center - w / 2 to center + w / 2
        }
        else -> data.left.toFloat() to data.right.toFloat()
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        // The list is copied because the navigator clears and refills the list it passes in.
        positions = dataList.toList()
    }

    companion object {
        /** Line as wide as the title view. */
        const val MODE_MATCH_EDGE = 0
        /** Line as wide as the title's text. */
        const val MODE_WRAP_CONTENT = 1
        /** Line of lineWidth, centred under the title. */
        const val MODE_EXACTLY = 2
    }
}
