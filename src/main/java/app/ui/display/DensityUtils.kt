/*
 * Converts dp and sp to pixels, and builds a Context whose density makes the screen 375 dp wide.
 * init caches the metrics and registers DensityConfigListener, which then keeps scaledDensity
 * current. The dp overloads that take no Context all go through dp2px, which uses
 * DeviceInfo.context.
 */
package app.ui.display

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import device.info.DeviceInfo

object DensityUtils {
    /** This object, for callers that reach it through a field. */
    @JvmField
    val instance: DensityUtils = this

    private var density = 0f
    private var scaledDensity = 0f

    fun init(application: Application) {
        val metrics = application.resources.displayMetrics
        // A zero density marks the first call, so the listener is registered only once.
        if (density == 0f) {
            density = metrics.density
            scaledDensity = metrics.scaledDensity

            application.registerComponentCallbacks(DensityConfigListener(application))
        }
    }

    @JvmStatic
    fun setScaledDensity(scaledDensity: Float) {
        DensityUtils.scaledDensity = scaledDensity
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun createConfigContext(baseContext: Context?): Context? {
        if (baseContext == null) return null

        val configuration = Configuration(baseContext.resources.configuration)

        // Because dp = px * 160 / dpi, the width comes out at 375 dp. For example, 1080 px gives
        // 1080 / 375 * 160 = 460.8, which truncates to 460.
        val dpi = (baseContext.resources.displayMetrics.widthPixels / 375f * 160).toInt()

        configuration.densityDpi = dpi
        configuration.setTo(configuration)

        return baseContext.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun dpToPx(context: Context?, dipValue: Float): Int {
        if (context == null) return 0
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun spToPx(context: Context, spValue: Float): Int {
        val scale = context.resources.displayMetrics.scaledDensity
        return (spValue * scale + 0.5f).toInt()
    }

    /** Converts against the application's display metrics. */
    @JvmStatic
    fun dp2px(dipValue: Float): Int = dpToPx(DeviceInfo.context, dipValue)

    @JvmStatic
    fun dpToPx(context: Context?, dipValue: Int): Int = dpToPx(context, dipValue.toFloat())

    @JvmStatic
    fun dpToPx(dipValue: Float): Int = dp2px(dipValue)

    @JvmStatic
    fun dp(dipValue: Float): Int = dp2px(dipValue)

    @JvmStatic
    fun dpToPx(dipValue: Int): Int = dp2px(dipValue.toFloat())

    @JvmStatic
    fun getScreenWidth(): Int = DeviceInfo.context.resources.displayMetrics.widthPixels
}
