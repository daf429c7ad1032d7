/*
 * Limits what can be typed into a field to a non-negative decimal with a bounded number of
 * fractional digits and a ceiling value. Any insertion with characters other than digits and dots
 * is dropped at once. Otherwise the text that would result from the edit is built and checked
 * against a regex made once in init and against maxValue. Returning "" drops the insertion,
 * returning source keeps it, and null for an empty source (such as a deletion) lets the edit
 * through.
 */
package ads

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class DecimalInputFilter(maxNumber: Int?) :
    InputFilter {
    // 最大值
    var defaultMax: Double = 9.999999999E7
    var maxValue: Double = 9.999999999E7

    var pattern: Pattern

    init {
        // With maxNumber 2 the pattern is ^(0|[1-9]\d*)(\.\d{0,2})?$, so "12.34" and "0." match
        // while "012" and "1.234" do not.
        val regex = String.format("^(0|[1-9]\\d*)(\\.\\d{0,%s})?$", maxNumber.toString())
        pattern = Pattern.compile(regex)
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var matcher1: Matcher
        var matcher2: Matcher
        var result: CharSequence? = null

        //删除等特殊字符，直接返回
        matcher1 = NON_DIGIT_PATTERN.matcher(source)
        var edit: SpannableStringBuilder
        result = when {
            TextUtils.isEmpty(source) -> {
                result
            }

            !matcher1.find() -> {
                edit = SpannableStringBuilder(dest)
                // The insertion is applied to a copy of the current text so the whole future value
                // is checked, e.g. dest "9" with source "." gives "9.".
                edit.replace(dstart, dend, source, start, end)
                matcher2 = pattern.matcher(edit)
                if (!matcher2.find())
                    ""
                else {
                    val maxStr = matcher2.group()
                    val aDouble = maxStr.toDouble()
                    if (aDouble > maxValue) {
                        ""
                    } else {
                        source
                    }
                }
            }

            else -> {
                ""
            }
        }
        return result
    }

    companion object {
        val NON_DIGIT_PATTERN = Pattern.compile("[^0-9.]")
    }
}
