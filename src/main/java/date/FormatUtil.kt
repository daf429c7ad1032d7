package date

import java.math.BigDecimal
import java.math.RoundingMode

/** Formats numbers with a fixed count of decimals, rounding half up. */
object FormatUtil {

    @JvmStatic
    fun format(value: Number, digits: Int): String =
        BigDecimal(value.toString()).setScale(digits, RoundingMode.HALF_UP).toPlainString()

    @JvmStatic
    fun formatDecimal(value: Number, digits: Int): String = format(value, digits)
}
