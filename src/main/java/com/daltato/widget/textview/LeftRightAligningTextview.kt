/*
 * Draws a TextView's text line by line itself so that wrapped lines fill the full view width.
 * onDraw walks the lines that the framework's Layout has already computed and keeps a running
 * baseline in a field. Each line that ends without a newline and is not the last goes to
 * drawJustifiedLine, which spreads the spare width evenly between characters; every other line is
 * drawn left-aligned as is. drawJustifiedLine reads the baseline and measuredWidth fields that
 * onDraw sets first, so it depends on being called from onDraw.
 */
package com.daltato.widget.textview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.widget.TextView

/**
 * Every draw call uses the TextView's own paint, so a color set while drawing stays on it until it
 * is reset.
 */
@SuppressLint("AppCompatCustomView")
class LeftRightAligningTextview : TextView {
    constructor(context: Context?) : super(context) {
        initPaint()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initPaint()
    }

    /**
     * Y position of the current line's baseline in pixels; onDraw starts it at the text size and
     * adds the line height after each line.
     */
    private var baseline = 0
    /**
     * Copy of the measured width, taken at the start of each onDraw; it is the width that
     * justified lines are stretched to fill.
     */
    private var measuredWidth = 0

    /**
     * 绘制两端对齐文本行
     *
     * @param canvas      画布
     * @param text        文本内容
     * @param lineActualWidth   文本行内容宽度
     */
    private fun drawJustifiedLine(
        canvas: Canvas,
        text: String,
        lineActualWidth: Float
    ) {
        var currentX = 0f
        var textUse = text
        // A line that starts with two spaces keeps them as a fixed indent drawn once, so the
        // stretch is spread only over the remaining characters.
        val HAS_SPACES = hasLeadingSpaces(textUse)
        if (HAS_SPACES) {
            canvas.drawText("  ", currentX, baseline.toFloat(), paint)
            currentX += StaticLayout.getDesiredWidth("  ", paint)
            // The two spaces were drawn above, and the first two characters are dropped.
            // hasLeadingSpaces requires length > 3, so at least two characters remain.
            textUse = textUse.substring(2)
        }

        // Gap added after every character: the leftover width divided by the number of gaps.
        // Example: width 300, content 260 and 11 characters give 40 / 10 = 4 pixels per gap.
        val spaceWidth: Float = (measuredWidth - lineActualWidth) / (textUse.length - 1)

        for (ch in textUse.toCharArray()) {
            var tempColor: String = ch.toString()
            // 含有热线号码的行，号码中的字符用蓝色绘制
            if (textUse.contains("400-555-0100")) {
                // The test is made per character, so on such a line any digit or hyphen that also
                // occurs in the number string gets the highlight color, not only the number
                // itself.
                if ("400-555-0100".contains(ch)) {
                    paint.color = Color.parseColor("#0099FF")
                } else {
                    paint.color = currentTextColor
                }
            } else {
                paint.color = currentTextColor
            }

            // Each character is measured on its own, so each advance is that character's own width
            // plus the fixed gap.
            val charWidth: Float = StaticLayout.getDesiredWidth(tempColor, paint)
            canvas.drawText(tempColor, currentX, baseline.toFloat(), paint)
            currentX += charWidth + spaceWidth
        }
        // Restores the text color so that lines drawn later with the same paint do not keep the
        // highlight color.
        paint.color = currentTextColor
    }

    /**
     * 初始化Paint设置颜色
     */
    private fun initPaint() {
        // Called from every constructor, so the shared paint has the text color and drawable state
        // before the first draw.
        paint.color = currentTextColor
        paint.drawableState = drawableState
    }

    /**
     * 判断是否需要缩进
     *
     * @param text
     */
    private fun hasLeadingSpaces(text: String): Boolean {
        // Both the two-space test and the length > 3 rule protect the substring(2) in
        // drawJustifiedLine.
        return text.length > 3 && text[0] == ' ' && text[1] == ' '
    }

    /**
     * 判断文本非空且不以换行符结尾
     *
     * @param text
     * @return
     */
    private fun endsWithoutNewline(text: String): Boolean {
        // An empty substring counts as ending with a newline, so onDraw draws it plainly and never
        // tries to justify it.
        return text.isNotEmpty() && text[text.length - 1] != '\n'
    }

    override fun onDraw(canvas: Canvas) {
//        说明：onDraw里面文字的绘制我们自己处理，Textview已经帮我们把每一行的数据放在Layout中了，
//        我们只需要通过getLineCount()获取行数、getLineStart(line)获取行的起始、getLineEnd(line)获取行的结尾，去循环绘制Canvas就可以了。
//        需要两端对齐的行要计算每个文字的间距，计算公式： 间距(s)=（控件宽度(a)-文字宽度(b)）÷（文字长度(c）-1），在循环绘制文字的时候，我们需要顺延之前的文字宽度+我们计算的间距。
        baseline = 0

        measuredWidth = getMeasuredWidth()

        // The first baseline sits one text size below the view's top edge.
        baseline += textSize.toInt() //getTextSize()  得到我们设置的字体大小

        val text: String = text.toString()
        val textLayout: Layout = layout
        val linenumber: Int = textLayout.getLineCount() //获取行数

        if (linenumber > 0) {
            var line = 0
            while (true) {
                val start: Int = textLayout.getLineStart(line) //获取行的起始
                val end: Int = textLayout.getLineEnd(line) //获取行的结尾
                // Layout offsets index the same text, so this substring is the line's characters,
                // including any trailing newline.
                val line_ = text.substring(start, end)
                if (endsWithoutNewline(line_)) { //判断是否有换行符
// 如果当前是最后一行，我们单独处理，让其居左对齐，最后一行无需进行两端对齐操作
                    if (line == linenumber - 1) {
                        canvas.drawText(line_, 0f, baseline.toFloat(), paint)
                    } else {
                        // The content width is measured over the same start..end range of the full
                        // text, so it includes the indent spaces when they are present.
                        drawJustifiedLine(
                            canvas,
                            line_,
                            StaticLayout.getDesiredWidth(
                                text,
                                start,
                                end,
                                paint
                            )
                        )
                    }
                } else {
                    canvas.drawText(line_, 0f, baseline.toFloat(), paint)
                }
                // Every line advances by the TextView's line height, whichever branch drew it.
                baseline += getLineHeight()

                if (++line >= linenumber) break
            }
        }
    }
}
