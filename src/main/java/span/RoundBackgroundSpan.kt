/*
 * Replaces its range of text with a fixed tag: a rounded rectangle of bgColor and the given
 * height, centred on the line, with the tag's own text drawn inside it. getSize and draw measure
 * with the same derived paint, so the width reserved for the span matches the background drawn.
 */
package span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * 圆角背景标签 Span：以 bgColor 画高 height、圆角 radius 的背景，text 以 textSize/textColor 居中绘制
 */
class RoundBackgroundSpan(
    context: Context,
    private val bgColor: Int,
    private val text: String,
    private val textSize: Float,
    private val textColor: Int,
    private val radius: Float,
    private val height: Float,
    private val bold: Boolean
) : ReplacementSpan() {

    /** 左右内边距与文字间距 */
    private val padding = radius * 1.5f

    private fun textPaint(base: Paint) = Paint(base).apply {
        isAntiAlias = true
        textSize = this@RoundBackgroundSpan.textSize
        color = textColor
        isFakeBoldText = bold
    }

    /**
     * The replaced characters are ignored and only the tag text is measured. Width is the text
     * width, plus padding on each side, plus half a padding of gap. With radius 4 the padding is
     * 6, so a 30-pixel text reserves 30 + 12 + 3 = 45.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // A small gap after the tag keeps following text off the background.
        return (textPaint(paint).measureText(this.text) + padding * 2 + padding / 2).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val tp = textPaint(paint)
        val width = tp.measureText(this.text) + padding * 2
        val lineCenter = (top + bottom) / 2f
        val rect = RectF(x, lineCenter - height / 2, x + width, lineCenter + height / 2)
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bgColor }
        canvas.drawRoundRect(rect, radius, radius, bgPaint)
        val fm = tp.fontMetrics
        // Shifting the baseline by half of ascent plus descent puts the text's vertical centre on
        // the line centre.
        val baseline = lineCenter - (fm.ascent + fm.descent) / 2
        canvas.drawText(this.text, x + padding, baseline, tp)
    }
}
