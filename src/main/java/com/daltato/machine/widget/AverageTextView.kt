/*
 * Draws one line of text with its characters spread evenly across the view's width, so the first
 * character starts at the left edge and the last one ends at the right edge. Text, color and size
 * come from XML attributes in init or from the setters. setText and setTextSize measure each
 * character's width with the paint, and updateCharPositions turns those widths into x offsets.
 * onDraw then draws the characters one at a time at those offsets. onSizeChanged recomputes the
 * offsets whenever the width changes, and onMeasure sets the height from the font metrics.
 */
package com.daltato.machine.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.daltato.machine.R
import app.density.ScreenUtils
import resource.ResourceUtils

/**
 * @description 文字兩端对齐
 */
class AverageTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var textColor = ResourceUtils.getColor(R.color.color_666666) //文本颜色
    private var textSize = ScreenUtils.dp2px(14f) //文本大小
    private var paint = Paint() //文本画笔

    private lateinit var textWs: FloatArray //文本每个字符的宽度
    private lateinit var textArray: CharArray //文本每个字符
    /**
     * Holds one left x offset per character and must have the same length as textArray, which is
     * why setText allocates both together.
     */
    private var charPositions = FloatArray(0) //文本每个字符的位置
    private var baseline = 0f // 绘制文字的基线
    private var text: String? = null //文本

    private var viewWidth = 0f //view的宽度
    private var viewHeight = 0f //view的高度

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            //从布局左边开始，两端对齐铺开
            //单个字符绘制
            for ((index, char) in textArray.withIndex()) {
                // Each character is drawn on its own at its precomputed x, and all share the same
                // baseline.
                drawText(char.toString(), charPositions[index], baseline, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //重写，增加一个默认值，照顾一下大小
        //高度固定为 fontMetrics.bottom 的4倍
        val heightSpec = MeasureSpec.makeMeasureSpec((paint.fontMetrics.bottom * 4).toInt(), MeasureSpec.EXACTLY)

        // With wrap_content (AT_MOST) the width becomes exactly 70dp, while EXACTLY and
        // UNSPECIFIED specs pass through unchanged.
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpec = if (widthMode == MeasureSpec.AT_MOST) {
            MeasureSpec.makeMeasureSpec(ScreenUtils.dp2px(70f), MeasureSpec.EXACTLY)
        } else {
            widthMeasureSpec
        }

        super.onMeasure(widthSpec, heightSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 每次改变尺寸，更新控件宽高，重新计算每个字符的位置重新绘制
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        updateCharPositions()
    }

    private fun updateCharPositions() {
        // The leftover width is split into equal gaps between characters. For example, a width of
        // 100 with character widths 10, 20 and 10 gives a gap of (100-40)/2 = 30, positions 0, 40
        // and 90, and the last character ends at 100. A single character gets no gap and sits at
        // 0. If the text is wider than the view, the gap is negative and the characters overlap.
        val spare = if (textArray.size > 1) (viewWidth - textWs.sum()) / (textArray.size - 1) else 0f
        var x = 0f
        for (i in textArray.indices) {
            charPositions[i] = x
            x += textWs[i] + spare
        }
    }

    //设置文本 （刷新VIEW）
    fun setText(string: String?) {
        text = string
        textWs = FloatArray(string!!.length)
        textArray = string.toCharArray()
        charPositions = FloatArray(string.length)
        // Fills one width per character using the paint's current text size, so the paint must be
        // configured before this runs.
        paint.getTextWidths(string, textWs)
        updateCharPositions()
        invalidate()
    }

    //设置颜色 （刷新VIEW）
    fun setTextColor(@ColorInt color: Int) {
        paint.color = color
        invalidate()
    }

    //设置字体大小 （刷新VIEW）
    fun setTextSize(px: Float) {
        paint.textSize = px
        // Widths, positions and the baseline depend on textSize, so they are computed again, and
        // the height is measured again.
        textWs = FloatArray(text!!.length)
        paint.getTextWidths(text, textWs)
        // Uses the same baseline formula as init so that it follows the new font size.
        baseline = paint.fontMetrics.let { (it.bottom - it.top) / 2 + it.bottom }
        updateCharPositions()
        // Needed because onMeasure derives the height from the font metrics, which have just
        // changed.
        requestLayout()
        invalidate()
    }

    init {
        //设置默认值
        attrs?.let {
            val typedArray = resources.obtainAttributes(attrs, R.styleable.AverageTextView)
            textColor = typedArray.getColor(R.styleable.AverageTextView_textColor, ResourceUtils.getColor(R.color.color_666666))
            textSize = typedArray.getDimensionPixelSize(R.styleable.AverageTextView_textSize, ScreenUtils.dp2px(14f))
            text = typedArray.getString(R.styleable.AverageTextView_text)
            typedArray.recycle()
        }
        // A missing attribute leaves text null; the empty string gives zero-length arrays, so
        // nothing is drawn.
        text = text ?: ""
        paint.color = textColor
        paint.textSize = textSize.toFloat()
        paint.isAntiAlias = true
        paint.isFakeBoldText = true

        //垂直方向：根据 fontMetrics 的 top、bottom 计算绘制基线
        val fontMetrics = paint.fontMetrics
        baseline = (fontMetrics.bottom - fontMetrics.top) / 2 + fontMetrics.bottom
        // Runs last so the widths are measured with the configured size. Offsets computed here use
        // a viewWidth of 0 until onSizeChanged supplies the real width.
        setText(text)
    }
}
