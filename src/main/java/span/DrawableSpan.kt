/*
 * Draws an image inline and centres it vertically on the text line.
 */
package span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 与文字垂直居中对齐的图片 Span，drawable 需先设置 bounds
 */
class DrawableSpan(drawable: Drawable) : ImageSpan(drawable) {

    /**
     * Widens the line's metrics only as far as needed to fit the drawable centred on the font's
     * ascent-to-descent box. E.g. ascent -20, descent 5 and a 35-pixel image give top -25, so
     * ascent becomes -25 and descent becomes 10.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val top = fontFm.ascent + (fontHeight - rect.height()) / 2
            fm.ascent = minOf(fontFm.ascent, top)
            fm.top = fm.ascent
            fm.descent = maxOf(fontFm.descent, top + rect.height())
            fm.bottom = fm.descent
        }
        // The width reported is bounds.right, which equals the image width only when the bounds
        // start at left 0.
        return rect.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        val fm = paint.fontMetricsInt
        // Centre of the text line, relative to the baseline y.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
