package date

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import resource.ResourceUtils

/**
 * 富文本工具：文字着色、可点击文字
 */
object SpanUtils {

    /**
     * 给 [start, end) 范围的文字设置前景色
     */
    @JvmStatic
    fun setColor(text: Spannable, @ColorInt color: Int, start: Int, end: Int) {
        text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun setForegroundColor(text: Spannable, @ColorInt color: Int, start: Int, end: Int) =
        setColor(text, color, start, end)

    /**
     * 整段文字使用颜色资源 colorRes；click 不为空时文字可点击（TextView 需设置 LinkMovementMethod）
     */
    @JvmStatic
    fun colorText(text: CharSequence, @ColorRes colorRes: Int, click: ((View) -> Unit)?): SpannableString {
        val color = ResourceUtils.getColor(colorRes)
        val span = SpannableString(text)
        if (click == null) {
            setColor(span, color, 0, span.length)
        } else {
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = click(widget)

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    @JvmStatic
    fun highlight(text: CharSequence, @ColorRes colorRes: Int, onClick: ((View) -> Unit)?) =
        colorText(text, colorRes, onClick)

    @JvmStatic
    fun clickableSpan(text: CharSequence, @ColorRes colorRes: Int, onClick: (View) -> Unit) =
        colorText(text, colorRes, onClick)
}
