/*
 * Sets up two TextView input filter chains, each pairing a character check with a length cap.
 * Filters run in array order. A null return keeps the inserted text and "" drops it, after which
 * LengthFilter caps the total at len.
 */
package app.util.text

import android.text.InputFilter
import android.text.Spanned
import android.widget.TextView
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 不可输入空格、制表符等特殊字符
 */
fun TextView.setNoSpecialCharsFilter(len: Int) {
    filters = arrayOf(
        InputFilter(::filterSpecialChars),
        InputFilter.LengthFilter(len)
    )
}

private fun filterSpecialChars(
    source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
): CharSequence? {
    val speChat: String = "[^a-zA-Z0-9\\u4E00-\\u9FA5\\p{P}]"
    val pattern: Pattern = Pattern.compile(speChat)
    val matcher: Matcher = pattern.matcher(source.toString())
    // The character class covers one character, so only a single-character insert outside letters,
    // digits, the CJK range and punctuation is dropped.
    return if (matcher.matches()) "" else null
}

//只允许输入汉字
fun TextView.setChineseOnlyFilter(len: Int) {
    filters = arrayOf(
        InputFilter(::filterChineseOnly),
        InputFilter.LengthFilter(len)
    )
}

private fun filterChineseOnly(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
): CharSequence? {
    val speChat: String = "[\\u4e00-\\u9fa5]+"
    val pattern: Pattern = Pattern.compile(speChat)
    val matcher: Matcher = pattern.matcher(source.toString())
    // A deletion passes an empty source, which fails the + pattern and returns "", the same empty
    // replacement.
    return if (matcher.matches()) null else ""
}
