/*
 * Shows text cut to a line limit with a colored label at the end and, unless cutString is set,
 * restores the full text on tap. setTextString waits for layout to learn the width, then either
 * shows the text unchanged or calls setTruncatedText. That method wraps the text by hand through
 * appendFittingText and newLine, counting lines in currentLine. appendTruncated then fits the
 * label, built by moreSpan from moreText, onto the last kept line. currentLine and moreText are
 * shared state that these steps both read and change.
 */
package com.daltato.widget.text

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import v1.ClickTracker

@SuppressLint("AppCompatCustomView")
class ExpandTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    TextView(context, attrs, defStyleAttr) {
    private var maxLines = 3
    /**
     * 原来的文本
     */
    private var sourceText: String = ""
    /**
     * 文字内容
     */
    var lines: List<String> = ArrayList()

    /**
     * 展开文字
     */
    private var moreText: String = "   ...查看全部"
    /**
     * 默认可以显示的最大宽度
     */
    var contentWidth = 0

    /**
     * 当前行数
     */
    private var currentLine = 1

    /**
     * 是否自动截取字符串
     */
    var cutString = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    fun setTextString(string: String) {
        // newLine only ever increments currentLine, so each run starts it again; the work is
        // posted so measuredWidth holds the laid-out width.
        currentLine = 1
        sourceText = string
        post {
            contentWidth = this@ExpandTextView.measuredWidth

            val staticLayout = StaticLayout(
                sourceText,
                this@ExpandTextView.paint,
                contentWidth,
                Layout.Alignment.ALIGN_NORMAL,
                this@ExpandTextView.lineSpacingMultiplier,
                0f,
                false
            )

            Log.e("Log", "line Count" + staticLayout.lineCount)
            // With cutString set the text is always truncated and no tap listener is added;
            // otherwise truncation and tap-to-expand happen only past maxLines.
            if (cutString) {
                setTruncatedText(sourceText)
            } else {
                if (staticLayout.lineCount > maxLines!!) {
                    setTruncatedText(sourceText)
                    setOnClickListener { view -> onExpandClick(view) }
                } else {
                    super.setText(sourceText)
                }
            }
        }
    }

    /**
     * 设置文字
     *
     * @param builder
     */
    fun appendTruncated(builder: SpannableStringBuilder, line: String) {
        // line must be the builder's last line: each character trimmed from line is also deleted
        // from the end of builder, keeping the two in step, and trimming stops at one character.
        var line = line
        if (cutString) {
            // The contains checks keep repeated calls from stacking the ellipsis or space prefix
            // on the field.
            if (currentLine > 1 && moreText.isNotEmpty()) {
                if (currentLine > 2) {
                    if (!moreText.contains("...")) {
                        moreText = "...$moreText"
                    }
                } else if ((measureWidth(line) > contentWidth - measureWidth(moreText))) {
                    if (!moreText.contains("...")) {
                        moreText = "...$moreText"
                    }
                }
            } else {
                if (!moreText.contains("  ")) {
                    moreText = "  $moreText"
                }
            }

            while (measureWidth(line) > contentWidth - measureWidth(moreText) && line.length > 1) {
                line = line.substring(0, line.length - 1)
                builder.delete(builder.length - 1, builder.length)
            }

            // The ellipsis moves from moreText into the builder ahead of the colored label, and
            // the field keeps the shortened label for later calls.
            if (moreText.contains("...")) {
                builder.append("...")
                moreText = moreText.replaceFirst("...", "")
            }
        } else {
            if ((paint.measureText(line) <= (contentWidth - measureWidth(
                    moreText
                )))
            ) {
                // Pads with three-space chunks toward the right edge: with 220px free, a 150px
                // line and 30px chunks, the running width goes 180 and 210, both appended, then
                // 240, which is not appended and ends the loop.
                var lineLength = measureWidth(line)
                while (lineLength < contentWidth - measureWidth(moreText)) {
                    lineLength += measureWidth("   ")
                    if (lineLength <= contentWidth - measureWidth(moreText)) {
                        builder.append("   ")
                    }
                }
            } else {
                while ((measureWidth(line) > (contentWidth - measureWidth(moreText))) && line.length > 1) {
                    line = line.substring(0, line.length - 1)
                    builder.delete(builder.length - 1, builder.length)
                }
            }
        }

        builder.append(moreSpan)
    }

    private val moreSpan: SpannableString
        /**
         * 文字设置展开文本
         */
        get() {
            val span = SpannableString(moreText)
            span.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                0,
                moreText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return span
        }

    private fun onExpandClick(v: View) {
        ClickTracker.trackClick(v)
        super.setText(sourceText)
    }

    fun measureWidth(s: String): Float = paint.measureText(s)

    fun appendFittingText(sb: StringBuilder, text: String): Boolean {
        // Returns false once currentLine has passed maxLines, telling setTruncatedText to stop.
        if ((paint.measureText(text) <= contentWidth)) {
            if (currentLine > maxLines!!) {
                return false
            }
            sb.append(text)
        } else {
            var lineWidth = 0f
            var i = 0
            while (i != text.length) {
                if (currentLine > maxLines!!) {
                    return false
                }
                val next = text[i]
                lineWidth += measureWidth(next.toString())
                if (lineWidth <= contentWidth) {
                    sb.append(next)
                } else {
                    newLine(sb)
                    lineWidth = 0f
                    // The overflowing character is retried on the new line, since i is stepped
                    // back before the increment.
                    i--
                }
                i++
            }
        }
        return true
    }

    fun newLine(sb: StringBuilder) {
        sb.append("\n")
        currentLine++
    }

    fun setTruncatedText(sourceString: String) {
        // Each source line break starts a new paragraph, and the newline added between paragraphs
        // counts toward the limit.
        val lines = sourceString.split("\n")
        val sb = StringBuilder()
        var i = 0
        val lineCount = lines.size - 1
        while (i <= lineCount) {
            if (!appendFittingText(sb, lines[i])) {
                break
            }

            if (i != lines.size - 1) {
                newLine(sb)
            }
            i++
        }
        // Stopping right after a newLine leaves a trailing break: with maxLines 3, the third
        // newline lifts currentLine to 4 and the next check returns false, so the break is removed
        // here and the split below yields the last real line.
        if (sb.endsWith("\n")) {
            sb.deleteCharAt(sb.length - 1)
        }
        val builder = SpannableStringBuilder(sb.toString())
        val linearray = builder.toString().split("\n")
        appendTruncated(builder, linearray[linearray.size - 1])
        super.setText(
            builder, BufferType.SPANNABLE
        )
    }

    fun setIsCutString(isCutString: Boolean) {
        cutString = isCutString
    }

    fun setTextMaxLine(maxLine: Int) {
        maxLines = maxLine
    }

    fun setTextMore(moreText: String) {
        this.moreText = moreText
    }
}
