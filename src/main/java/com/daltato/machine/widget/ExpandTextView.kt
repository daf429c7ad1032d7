/*
 * Shows text capped at three lines and, when it needs more, ends the last kept line with a colored
 * "展开" label; a click then restores the full text. setTextString posts its work so the measured
 * width is known and counts lines with a StaticLayout. Only overflowing text is rebuilt: wrapText
 * breaks each paragraph into lines by summing per-character widths, appendLineBreak counts lines
 * in the shared currentLine, and appendEllipsis fits the label onto the final line.
 */
package com.daltato.machine.widget

import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.daltato.push.R

class ExpandTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) :
    AppCompatTextView(context, attrs, style) {

    private var fullText = ""
    private var maxLines = 3
    private var currentLine = 1
    private var viewWidth = 0
    private val expandText = "... 展开"
    private fun getMoreSpan(): SpannableString {

        val span = SpannableString(expandText).apply {
            // Color starts at index 3, the space after the three dots, so the dots keep the normal
            // text color.
            setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                3, expandText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return span

    }

    fun setTextString(text: String) {
        currentLine = 1
        fullText = text
        post {
            viewWidth = measuredWidth
            currentLine = 1

            val staticLayout = StaticLayout(
                fullText, paint, viewWidth,
                Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0f, false
            )
            Log.e("Log", "line Count" + staticLayout.lineCount)

            // The click listener is set only for overflowing text; clicking shows the full text
            // without the label.
            if (staticLayout.lineCount > maxLines) {
                //设置文本
                setExpandableText(fullText)
                setOnClickListener {
                    super.setText(fullText)
                }
            } else
                super.setText(fullText)
        }
    }

    private fun appendEllipsis(stringBuilder: SpannableStringBuilder, lastLine: String) {
        // Example: viewWidth 300 and label width 60 give a limit of 240; a 250-wide last line is
        // trimmed, a 200-wide one is padded.
        if (paint.measureText(lastLine) <= viewWidth - measureTextWidth(expandText)) {
            //如果最后一行加上展开文本能放在一行内, 用空格补齐后在同一行末尾拼接
            var lastLineWidth = measureTextWidth(lastLine)
            // Padding stops before passing the limit, pushing the label toward the right edge; a
            // three-space step that would overshoot is not appended.
            while (lastLineWidth < viewWidth - measureTextWidth(expandText)) {
                lastLineWidth += measureTextWidth("   ")
                if (lastLineWidth <= viewWidth - measureTextWidth(expandText)) {
                    stringBuilder.append("   ")
                }
            }
        } else {
            //否则逐个删除最后一行末尾的字符, 直到能放下展开文本
            var tempLastLine = lastLine

            while (measureTextWidth(tempLastLine) > viewWidth - measureTextWidth(expandText)) {

                tempLastLine = tempLastLine.substring(0, tempLastLine.length - 1)
                // The builder loses one character for each one cut from tempLastLine, so both
                // shrink in step.
                stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length)
            }

        }
        stringBuilder.append(getMoreSpan())
    }

    private fun setExpandableText(fullText: String) {
        val fullTextLines = fullText.split("\n")
        val stringBuilder = StringBuilder()
        for ((index, textLine) in fullTextLines.withIndex()) {
            // wrapText returns false once currentLine passes maxLines, so later paragraphs are
            // dropped.
            if (!wrapText(stringBuilder, textLine)) break //如果达到最大行数 跳出循环
            if (index != fullTextLines.size - 1)
                appendLineBreak(stringBuilder)
        }
        // A break appended just before the limit was hit leaves a trailing newline that would
        // otherwise make the last line empty.
        if (stringBuilder.endsWith("\n"))
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        val spannableStringBuilder = SpannableStringBuilder(stringBuilder.toString())
        val newText = spannableStringBuilder.toString()
        val lineTexts = newText.split("\n")
        val lastLine = lineTexts[lineTexts.size - 1]
        appendEllipsis(spannableStringBuilder, lastLine)
        super.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    private fun wrapText(stringBuilder: StringBuilder, lineString: String): Boolean {
        var mLastPos = 0.0f
        if (paint.measureText(lineString) <= viewWidth) {//如果换行文本能在一行显示完 就不用逐个叠加字符
            if (currentLine > maxLines) return false
            stringBuilder.append(lineString)

        } else {
            var charIndex = 0
            while (charIndex != lineString.length) {
                // With maxLines 3, the break after the third line sets currentLine to 4, and the
                // next character returns false.
                if (currentLine > maxLines) return false

                val char = lineString[charIndex]
                mLastPos += measureTextWidth(char.toString())

                if (mLastPos <= viewWidth) {
                    stringBuilder.append(char)
                } else {
                    //放不下时换行, 当前字符在新行重新处理
                    appendLineBreak(stringBuilder)
                    // This cancels the increment below, so the character that overflowed is
                    // measured again at the start of the new line.
                    charIndex--
                    mLastPos = 0.0f
                }
                charIndex++
            }
        }
        return true
    }

    private fun appendLineBreak(stringBuilder: StringBuilder) {
        stringBuilder.append("\n")
        currentLine++
    }

    private fun measureTextWidth(text: String): Float {
        return paint.measureText(text)
    }

}
