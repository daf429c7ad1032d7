package app.density

import android.util.DisplayMetrics
import resource.ResourceUtils

/** Screen size and dp/sp conversions against the application's display metrics. */
object ScreenUtils {

    private val metrics: DisplayMetrics
        get() = ResourceUtils.getContext().resources.displayMetrics

    @JvmStatic
    fun getScreenWidth(): Int = metrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = metrics.heightPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    /** Scroll offset past which a list counts as scrolled away: one screen height. */
    @JvmStatic
    fun getScrollThreshold(): Int = getScreenHeight()

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * metrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp2px(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun spToPx(sp: Float): Int = (sp * metrics.scaledDensity + 0.5f).toInt()
}
