/*
 * Shows at most a given number of characters, followed by a colored, clickable more hint; tapping
 * the hint replaces the shortened text with the full text. setTextWithLimit stores the text and
 * posts truncateText, which builds the shortened spannable and sets it through the superclass.
 */
package com.base.widget

import android.content.Context
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.base.http.R

class ExpandTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatTextView(context, attrs, defStyleAttr) {
    private var fullText = ""
    private val moreHint = "... 查看全部"
    private lateinit var hiddenText: StringBuilder
    private var visibleText = StringBuilder()
    private val list: MutableList<String> = ArrayList()
    /**
     * Copied from measuredWidth on each truncation and used as the width of the StaticLayout.
     */
    var viewWidth = 0

    private fun getMoreSpan(): SpannableString {
        val spannableString = SpannableString(moreHint)
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.colorPrimary))
        spannableString.setSpan(colorSpan, 0, moreHint.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun truncateText(maxCount: Int) {
        viewWidth = measuredWidth
        val staticLayout = StaticLayout(fullText, paint, viewWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, 0f, false)
        val lineCount = staticLayout.lineCount
        Log.e("Log", "line Count$lineCount")
        visibleText = StringBuilder(fullText)
        // One trailing newline is dropped before the length check, so ten letters plus a newline
        // count as ten characters.
        if (visibleText.endsWith("\n")) {
            visibleText.deleteCharAt(visibleText.length - 1)
        }
        if (visibleText.length <= maxCount) {
            super.setText(visibleText)
            return
        }
        // For example, a 100 character text with maxCount 70 keeps characters 0 to 69, and the
        // hint is appended after them.
        visibleText = StringBuilder(visibleText.substring(0, maxCount))
        hiddenText = StringBuilder(visibleText.substring(maxCount, visibleText.length))
        // A link movement method is needed for the ClickableSpan to receive taps, and autoLinkMask
        // is cleared so automatic linking does not run on this text.
        movementMethod = LinkMovementMethod.getInstance()
        val spannableBuilder =
            SpannableStringBuilder(visibleText)
        val moreSpan = getMoreSpan()
        autoLinkMask = 0
        moreSpan.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // Sets the stored full text with no hint span, so once expanded the text stays
                // expanded.
                this@ExpandTextView.setText(fullText)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }, 0, moreSpan.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.append(moreSpan)
        super.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Truncation is posted rather than run here because it reads measuredWidth, which is only set
     * once the view has been measured.
     */
    fun setTextWithLimit(text: String, maxCount: Int = 70) {
        fullText = text
        post {
            truncateText(maxCount)
        }
    }

}
