package app.util.text

import android.graphics.Color
import android.text.SpannableString
import date.SpanUtils
import java.util.regex.Pattern

/*
 * Desc: 文字相关样式工具类
 */

/**
 * 着色
 * @receiver 文字内容
 * @param color 颜色值字符串
 */
fun String.colorize(color: String): SpannableString {
    //着色
    return SpannableString(this).also {
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string, and
        // the span covers the whole text.
        SpanUtils.setColor(it, Color.parseColor(color), 0, this.length)
    }
}

/**
 * 如果是空字段(空字符串、字符串"0"、字符串"0.00")替换为空串
 */
fun String?.nullToEmptyIfZero(): String = (if (this?.isNotEmpty() == true && this != "0" && this != "0.00") this else null) ?: ""

/**
 * 是否为全是标点符号
 */
fun String?.isPunctuationOnly(): Boolean {
    val pattern = "[\\u3002|\\uff1f|\\uff01|\\uff0c|\\u3001|\\uff1b|\\uff1a|\\u201c|\\u201d|\\u2018|\\u2019|\\uff08|\\uff09|\\u300a|\\u300b|\\u3008|\\u3009|\\u3010|\\u3011|\\u300e|\\u300f|\\u300c|\\u300d|\\ufe43|\\ufe44|\\u3014|\\u3015|\\u2026|\\u2014|\\uff5e|\\ufe4f|\\uffe5\\p{P}]"
    val content = Pattern.compile(pattern).matcher(this ?: "").replaceAll("")
    // An empty or all-punctuation string gives true.
    return content.isEmpty()
}

/** The same helpers for callers that write TextStyleUtils.colorize(text, color) and so on. */
object TextStyleUtils {
    /** The callers pass "" when they have no colour; such text stays uncoloured. */
    fun colorize(text: String, color: String): SpannableString =
        if (color.isEmpty()) SpannableString(text) else text.colorize(color)

    fun nullToEmptyIfZero(text: String?): String = text.nullToEmptyIfZero()

    fun isPunctuationOnly(text: String?): Boolean = text.isPunctuationOnly()
}
