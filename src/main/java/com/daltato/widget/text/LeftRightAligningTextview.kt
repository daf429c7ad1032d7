/*
 * Draws its text with each wrapped line stretched to the full view width. onDraw draws line by
 * line from the TextView layout instead of calling the default drawing, moving a baseline down by
 * lineHeight each time. Lines that wrapped softly, except the last, go through drawJustifiedLine;
 * the rest are drawn left-aligned.
 */
package com.daltato.widget.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class LeftRightAligningTextview : TextView {

	private var baseline = 0//当前行基线数据
	var viewWidth = 0

	constructor(context: Context?) : super(context) {
		initPaint()
	}

	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		initPaint()
	}

	constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initPaint()
	}

	override fun onDraw(canvas: Canvas) {
		baseline = 0
		viewWidth = measuredWidth
		// The first baseline sits textSize pixels down, and every line starts at x 0.
		baseline = baseline + textSize.toInt()
		val text = text.toString() //获取文本内容
		val layout = layout
		var lineNum = 0 //文本行号
		val lineCount = layout.lineCount //获取文本行总数
		while (lineNum < lineCount) {
			val start = layout.getLineStart(lineNum) //获取第几行起始字符位置
			val end = layout.getLineEnd(lineNum) //获取第几行的终止字符位置
			val lineText = text.substring(start, end) //获取当前行的字符串内容

			if (isSoftWrapped(lineText)) { //不以换行符结尾的行，强行拉伸文本
				if (lineNum == lineCount - 1) { //最后一行字体左对齐
					canvas.drawText(lineText, 0f, baseline.toFloat(), paint)
				} else {
					val lineWidth = StaticLayout.getDesiredWidth(text, start, end, paint)//获取文本长度
					drawJustifiedLine(canvas, lineText, lineWidth) //逐个字符绘制
				}
			} else {
				canvas.drawText(lineText, 0f, baseline.toFloat(), paint)
			}
			baseline += lineHeight
			lineNum++
		}
	}

	/**
	 * A line counts as soft-wrapped when it does not end in a newline; an empty line counts as
	 * hard.
	 */
	fun isSoftWrapped(lineText: String): Boolean {
		return lineText.isNotEmpty() && lineText[lineText.length - 1] != '\n'
	}

	fun hasLeadingIndent(lineText: String): Boolean {
		return lineText.length > 3 && lineText[0] == ' ' && lineText[1] == ' '
	}

	fun drawJustifiedLine(canvas: Canvas, lineText: String, lineWidth: Float) {
		var lineText = lineText
		var lastOffset = 0f
		if (hasLeadingIndent(lineText)) {
			canvas.drawText("  ", lastOffset, baseline.toFloat(), paint)
			lastOffset += StaticLayout.getDesiredWidth("  ", paint)
			lineText = lineText.substring(2)
		}
		// Spare width is split evenly between characters: with viewWidth 300, a line measuring 270
		// and 11 characters, each gap is 3px. lineWidth is measured before any indent is removed.
		val interval = (viewWidth - lineWidth) / (lineText.length - 1) //间隔计算
		for (c in lineText.toCharArray()) {
			val str = c.toString()
			val charWidth = StaticLayout.getDesiredWidth(str, paint)
			// Characters that occur in the fixed number string are colored blue only on lines
			// containing that whole string; others use the text color, which is restored after the
			// loop.
			if (lineText.contains("400-123-4567")) {
				if ("400-123-4567".contains(c)) {
					paint.color = Color.parseColor("#0099FF")
				} else {
					paint.color = currentTextColor
				}
			} else {
				paint.color = currentTextColor
			}
			canvas.drawText(str, lastOffset, baseline.toFloat(), paint)
			lastOffset += charWidth + interval
		}
		paint.color = currentTextColor
	}

	/**
	 * Copies the current text color and drawable state to the paint at construction, since drawing
	 * here uses paint directly.
	 */
	fun initPaint() {
		paint.color = currentTextColor
		paint.drawableState = drawableState
	}
}
