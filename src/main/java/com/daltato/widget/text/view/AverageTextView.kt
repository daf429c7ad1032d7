/*
 * A view that draws a string one character at a time and spreads the characters across its width.
 * The first character starts at the left edge, the last ends at the right edge, and the gaps
 * between them are equal. setText measures each glyph's width with the shared Paint.
 * updateCharPositions turns those widths and the current view width into x offsets, and
 * onSizeChanged runs it again once the real width is known. onDraw then paints each character at
 * its offset on one baseline. The init block always calls setText, so the lateinit arrays exist
 * before any measure or draw.
 */
package com.daltato.widget.text.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import com.daltato.widget.text.R

import app.ui.display.DensityUtils

import common.base.utils.ColorUtils

/**
 * 将文字在控件宽度内平均分布
 */
class AverageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * This is 0 until the first onSizeChanged, so positions computed earlier use a negative gap
     * and are recomputed when the size arrives.
     */
    protected var viewWidth: Float = 0f

    /**
     * 设置的TextView的高度
     */
    protected var viewHeight: Float = 0f

    /**
     * 保存每个文字的宽度
     */
    protected lateinit var charWidths: FloatArray

    /**
     * textChars, charWidths and charPositions are index-matched; only setText rebuilds all three
     * together.
     */
    lateinit var textChars: CharArray
    private var textColor = ColorUtils.getColor(R.color.colorTextGray)
    protected var textSize =
        DensityUtils.dpToPx(context, 14.0f)
    protected var paint = Paint()
    private var charPositions: FloatArray = FloatArray(0)
    private var baseline: Float = 0f
    private var text: String? = null
    private var isBold: Boolean? = false


    init {
        attrs?.let {
            // obtainAttributes does not apply a theme or style, so only values written on the XML
            // tag itself are read.
            val ta = resources.obtainAttributes(it, R.styleable.AverageTextView)
            textColor = ta.getColor(
                R.styleable.AverageTextView_atv_textColor,
                ColorUtils.getColor(R.color.colorTextGray)
            )
            textSize = ta.getDimensionPixelSize(
                R.styleable.AverageTextView_atv_textSize,
                DensityUtils.dpToPx(context, 14.0f)
            )
            text = ta.getString(R.styleable.AverageTextView_atv_text)
            isBold = ta.getBoolean(R.styleable.AverageTextView_atv_isBold, false)

            ta.recycle()
        }
        // This keeps the setText call below from receiving null; an empty string produces
        // zero-length arrays and draws nothing.
        if (text == null) {
            text = ""
        }
        paint.color = textColor
        paint.textSize = textSize.toFloat()
        paint.isAntiAlias = true
        if (isBold == true) {
            paint.typeface = Typeface.DEFAULT_BOLD
        }

        val fontMetrics = paint.fontMetrics
        // This is half the font's full height plus its bottom; for example, top -20 and bottom 5
        // give 12.5 + 5 = 17.5 px from the view's top.
        baseline = (fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.bottom
        this.setText(text)
    }


    fun applyBold() {
        paint.typeface = Typeface.DEFAULT_BOLD
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.let {
            var i = 0
            // i advances in step with the characters, so each one is drawn at its own entry in
            // charPositions.
            for (ch in textChars) {
                val positionX = charPositions[i]
                it.drawText(ch.toString(), positionX, baseline, paint)
                i++
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always exactly four times fontMetrics.bottom, whatever the parent asks;
        // for example, a bottom of 5 px gives 20 px.
        val heightDP = 4 * paint.fontMetrics.bottom
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightDP.toInt(), MeasureSpec.EXACTLY)

        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        var measuredWidth = widthMeasureSpec
        var error = 70
        when (modeWidth) {
            // Only AT_MOST is replaced, by an exact width of 70 dp in pixels; EXACTLY and
            // UNSPECIFIED specs pass through unchanged.
            MeasureSpec.AT_MOST -> measuredWidth = MeasureSpec.makeMeasureSpec(
                DensityUtils.dpToPx(context, error.toFloat()),
                MeasureSpec.EXACTLY
            )
        }
        super.onMeasure(measuredWidth, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        // Offsets depend on viewWidth, so they must be rebuilt whenever the width changes.
        updateCharPositions()
    }

    /**
     * For example, a width of 100 with three glyphs of 10 each leaves 70 to share across 2 gaps,
     * so average is 35 and the positions are 0, 45 and 90. The last glyph then ends exactly at
     * 100.
     */
    private fun updateCharPositions() {
        //计算左右两边的间隔
        var sumCharWidth = 0.0f
        for (charWidth in charWidths) {
            sumCharWidth += charWidth
        }

        val sumWidth: Float = viewWidth - sumCharWidth
        // 只有一个字时没有间隔可分
        var average: Float = if (textChars.size > 1) sumWidth / (textChars.size - 1) else 0f

        val widthSize = textChars.size

        // Empty text stops here; a single character gets average 0 and sits at x 0.
        if (widthSize <= 0) {
            return
        }
        var positionX = 0f
        for (i in 0 until widthSize) {
            charPositions[i] = positionX
            positionX += charWidths[i] + average
        }
    }

    /**
     * text must be non-null; the arrays are sized from its length and measured with the paint's
     * current size and typeface.
     */
    fun setText(text: String?) {
        this.text = text
        //创建一个宽度数组
        charWidths = FloatArray(text!!.length)
        //将字符串转换为字符数组
        textChars = text.toCharArray()

        charPositions = FloatArray(text.length)

        paint.getTextWidths(text, charWidths)
        updateCharPositions()

        invalidate()
    }

    /**
     * Glyph widths do not depend on colour, so a redraw is enough.
     */
    fun setTextColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    fun setTextSize(textSize: Float) {
        paint.textSize = textSize
        // Glyph widths, positions and the baseline follow the new size, and the height is
        // measured again.
        charWidths = FloatArray(text!!.length)
        paint.getTextWidths(text, charWidths)
        baseline = paint.fontMetrics.let { (it.bottom - it.top) / 2 + it.bottom }
        updateCharPositions()
        // onMeasure derives the height from paint.fontMetrics, so a new size needs a fresh measure
        // pass.
        requestLayout()
        invalidate()
    }

}
