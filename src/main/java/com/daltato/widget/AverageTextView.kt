/*
 * Draws one line of text with its characters spread evenly across the view's width, the first at
 * the left edge and, with two or more characters, the last ending at the right edge. Each text or
 * size change measures per-character widths with the shared paint, then onSizeChanged turns them
 * into starting x positions, and onDraw draws every character at its position on one shared
 * baseline. setText and setTextSize rerun the position step with the current size, so positions
 * computed before the first layout, while width is zero, are replaced once the real size arrives.
 */
package com.daltato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import base.ui.kit.utils.DisplayUtil
import core.common.utils.ui.ResourceHelper

/**
 *
 * @todo 通用横向均分控件
 */
class AverageTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {


    private lateinit var textWidths: FloatArray // 用于记录所有字符的宽度

    private lateinit var textArray: CharArray // 用户记录每一个文字

    private var viewWidth: Float = 0.toFloat() // 视图宽度

    /**
     * Left x of each character, filled by onSizeChanged and sized to the text length.
     */
    private var charPositions = floatArrayOf()

    private var text: String? = null

    private var textColor: Int =
            ResourceHelper.getColor(context, R.color.colorTextGray)//文字颜色

    private var textSize: Int = DisplayUtil.dpToPx(context, 14f)//文字大小

    private var baseline: Float = 0f//文字baseLine

    private val paint = Paint()

    private var isBold: Boolean = false

    init {
        if (attrs != null) {
            val a = resources.obtainAttributes(attrs, R.styleable.AverageTextView)

            textColor = a.getColor(
                    R.styleable.AverageTextView_atv_textColor,
                    ResourceHelper.getColor(context, R.color.colorTextGray)
            )

            textSize = a.getDimensionPixelSize(R.styleable.AverageTextView_atv_textSize, DisplayUtil.dpToPx(context, 14f))

            text = a.getString(R.styleable.AverageTextView_atv_text)

            isBold = a.getBoolean(R.styleable.AverageTextView_atv_isBold, false)

            a.recycle()
        }
        // Empty text sizes every array to zero, so nothing is drawn.
        if (text == null) text = ""

        paint.color = textColor
        paint.textSize = textSize.toFloat()
        paint.isAntiAlias = true
        if (isBold) paint.typeface = Typeface.DEFAULT_BOLD
        val fontMetrics = paint.fontMetrics
        // The baseline sits half the font's full height below fontMetrics.bottom; with top -20 and
        // bottom 5 it is 5 + 12.5 = 17.5 px.
        baseline = fontMetrics.bottom
        baseline += (fontMetrics.bottom - fontMetrics.top) / 2
        setText(text)
    }

    fun setText(text: String?) {
        this.text = text
        textWidths = FloatArray(text!!.length)
        textArray = text.toCharArray()
        charPositions = FloatArray(text.length)
        paint.getTextWidths(text, textWidths)
        // Positions depend on both the text and the width, so they are rebuilt here rather than
        // waiting for a size change that may never come.
        onSizeChanged(width, height, width, height)
        invalidate()
    }

    fun setTextColor(@ColorInt textColor :Int){
        // Only the paint changes; the textColor field keeps the value read at construction.
        paint.color = textColor
        invalidate()
    }

    fun setTextSize(textSize: Float) {
        paint.textSize = textSize
        // Widths, positions and the baseline follow the new size, and the height is measured again.
        textWidths = FloatArray(text!!.length)
        paint.getTextWidths(text, textWidths)
        baseline = paint.fontMetrics.let { (it.bottom - it.top) / 2 + it.bottom }
        onSizeChanged(width, height, width, height)
        requestLayout()
        invalidate()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is fixed at four times fontMetrics.bottom whatever the parent's height spec says;
        // with bottom 5 that is 20 px.
        val height = paint.fontMetrics.run { 4 * bottom }.toInt()
        val heightMode = MeasureSpec.EXACTLY
        val measureHeight = MeasureSpec.makeMeasureSpec(height, heightMode)

        var myWidthMeasureSpec = widthMeasureSpec
        val width = MeasureSpec.getMode(myWidthMeasureSpec)
        // An AT_MOST width, as from wrap_content, becomes exactly 70dp; EXACTLY and UNSPECIFIED
        // widths pass through unchanged.
        if (width == MeasureSpec.AT_MOST) {
            myWidthMeasureSpec = MeasureSpec.makeMeasureSpec(DisplayUtil.dpToPx(context, 70f), MeasureSpec.EXACTLY)
        }

        super.onMeasure(myWidthMeasureSpec, measureHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewWidth = w.toFloat()
        var totalTextWidth = 0f
        for (width in textWidths) {
            totalTextWidth += width
        }

        // The divisor is the number of gaps, at least 1, so a single character gets the leftover
        // width as space but still starts at 0, and empty text skips both loops.
        val space = (viewWidth - totalTextWidth) / (textArray.size - 1).coerceAtLeast(1)

        var x = 0f
        for (i in textArray.indices) {
            // Each character starts after the widths of those before it plus one space per gap.
            // With 20px characters and space 20, positions are 0, 40 and 80, and the last one ends
            // at 100.
            charPositions[i] = x
            x += textWidths[i] + space
        }
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            for (i in textArray.indices) {
                drawText(
                        textArray[i].toString(),
                        charPositions[i],
                        baseline,
                        paint
                )
            }
        }
    }

    fun makeBold(){
        paint.typeface = Typeface.DEFAULT_BOLD
        invalidate()
    }
}
