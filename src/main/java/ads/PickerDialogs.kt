/*
 * Shows date pickers that share one styling, with text sized from the system font scale, which is
 * read by reflection and stays 1.0 if that fails. One entry point limits choices from a given
 * start up to the current moment and hands the chosen Date to a callback. The other takes its own
 * range, presets the wheels from a dash-separated string, and reports the choice as year, 1-based
 * month and day strings. Both attach a dismiss listener only when one is given, and both show the
 * dialog right after building it.
 */
package ads

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.picker.OnDismissListener
import app.picker.PickerBuilder
import java.util.Calendar
import java.util.Date

object PickerDialogs {

    /**
     * Reads the system font scale through ActivityManagerNative; falls back to 1.0 on failure.
     */
    fun getFontScale(): Float {
        var fontScale = 1.0f
        try {
            val configuration = Configuration()
            val amnClass = Class.forName("android.app.ActivityManagerNative")
            // getDefault is static, so the receiver passed to invoke is ignored.
            val amn = amnClass.getMethod("getDefault").invoke(amnClass)
            // Any exception from the reflective calls, including the null assertion here, is
            // caught below and leaves fontScale at 1.0.
            val amConfig = amn!!::class.java.getMethod("getConfiguration").invoke(amn) as Configuration
            configuration.updateFrom(amConfig)
            fontScale = configuration.fontScale
        } catch (e: Exception) {
        }
        return fontScale
    }

    fun showDatePicker(
        activity: Activity,
        startCalendar: Calendar,
        showCalender: Calendar?,
        listener: ((Date) -> Unit)? = null,
        onDismissListener: OnDismissListener? = null
    ) {
        // The base size of 16 is divided by the scale so that larger system fonts do not enlarge
        // the picker further. A scale of 1.3 gives 12.3, truncated to 12, and a scale of 0.85
        // gives 18.
        val textSize = (16 / getFontScale()).toInt()
        // The range ends at the moment the picker is built, so no later date can be chosen.
        val endCalender = Calendar.getInstance()
        val pvTime = PickerBuilder(activity) { date: Date, _: View? ->
            listener?.invoke(date)
        }.setBackgroundColor(Color.WHITE)
            .setTextColorCenter(Color.BLACK)
            .setTitleColor(Color.WHITE)
            .setSubmitColor(ContextCompat.getColor(activity, R.color.gradient_1_start))
            .setCancelColor(ContextCompat.getColor(activity, R.color.gradient_1_start))
            .setDividerColor(Color.parseColor("#E5E5E5"))
            .setDecorView(null)
            .setDividerWidth(2f)
            .setTitleText("选择时间")
            .setTextSize(textSize)
            .setSubmitTextSize(textSize)
            .setRangeDate(startCalendar, endCalender) //起始日期
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setDate(showCalender)
            .build()

        if (onDismissListener != null) {
            pvTime.setOnDismissListener(onDismissListener)
        }
        pvTime.show()
    }

    fun showDatePickerWithDefault(
        activity: Activity,
        startTime: Calendar?,
        endTime: Calendar?,
        selectTime: String? = "",
        onTimeSelect: ((String, String, String) -> Unit)? = null,
        onDismissListener: OnDismissListener? = null
    ) {
        val showCalender = Calendar.getInstance()
        val selectTimes = selectTime?.split("-")?.toTypedArray() ?: arrayOf()
        // A null selectTime gives no parts and "" splits into one empty part, so both fall back to
        // the current time.
        when (selectTimes.size) {
            // Calendar months count from 0, so a month part "3" becomes index 2. With two parts
            // the day is set to 1. A non-numeric part makes toInt throw NumberFormatException.
            2 -> showCalender[selectTimes[0].toInt(), selectTimes[1].toInt() - 1] = 1
            3 -> showCalender[selectTimes[0].toInt(), selectTimes[1].toInt() - 1] =
                selectTimes[2].toInt()

            else -> showCalender.timeInMillis = System.currentTimeMillis()
        }

        val textSize = (16 / getFontScale()).toInt()
        val pvTime = PickerBuilder(activity) { date: Date, v: View? ->
            val calendar = Calendar.getInstance()
            calendar.time = date
            // The month is shifted back to 1-based, and the values are not zero-padded, so the
            // callback gets "3" rather than "03".
            onTimeSelect?.invoke(
                calendar[Calendar.YEAR].toString(),
                (calendar[Calendar.MONTH] + 1).toString(),
                calendar[Calendar.DAY_OF_MONTH].toString()
            )
        }.setBackgroundColor(Color.WHITE)
            .setTextColorCenter(Color.BLACK)
            .setTitleColor(Color.WHITE)
            .setSubmitColor(ContextCompat.getColor(activity, R.color.gradient_1_start))
            .setCancelColor(ContextCompat.getColor(activity, R.color.gradient_1_start))
            .setDividerColor(Color.parseColor("#E5E5E5"))
            .setDecorView(null)
            .setDividerWidth(2f)
            .setTitleText("选择时间")
            .setTextSize(textSize)
            .setSubmitTextSize(textSize)
            .setRangeDate(startTime, endTime) //起始日期
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setDate(showCalender)
            .build()

        if (onDismissListener != null) {
            pvTime.setOnDismissListener(onDismissListener)
        }
        pvTime.show()
    }
}
