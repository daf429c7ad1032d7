/*
 * Converts millisecond timestamps and "yyyy-MM" month strings into formatted text, a Calendar, or
 * a "yyyy年M月" display string, all in the default locale. Missing or unparseable input never throws
 * from the month helpers: they return an empty string or the current time instead.
 */
package date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils2 {

    @JvmStatic
    fun formatDate(date: Long?, format: String?): String {
        date?.let {
            if(date == 0L) return ""
            val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
            return simpleDateFormat.format(date)
        }
        return ""
    }

    /**
     * yyyy-MM -> Calendar
     */
    fun toCalendar(dateString: String?): Calendar {
        try {
            // A null, blank or unparseable string gives a Calendar at the current moment. A parsed
            // string gives a Calendar at midnight on the first day of that month.
            if (dateString.isNullOrBlank()) return Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
            val date = sdf.parse(dateString) ?: return Calendar.getInstance()
            return Calendar.getInstance().apply { time = date }
        } catch (e: ParseException) {
            return Calendar.getInstance()
        }
    }

    /**
     * yyyy-MM -> yyyy年M月
     */
    fun toChineseMonth(dateString: String?): String {
        return try {
            if (dateString.isNullOrBlank()) return ""
            val input = SimpleDateFormat("yyyy-MM", Locale.getDefault())
            val output = SimpleDateFormat("yyyy年M月", Locale.getDefault())
            // Because the output pattern uses "M", a month field of 03 prints as 3. Any exception,
            // not only a parse failure, yields "".
            input.parse(dateString)?.let { output.format(it) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
