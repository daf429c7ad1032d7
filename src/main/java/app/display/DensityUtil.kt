/*
 * Holds process-wide screen density and font scale values and converts dp to px. density and
 * scaledDensity start at 0 until init is called with the Application. init records both values
 * once and registers a callback that refreshes scaledDensity on configuration changes.
 * adaptContext works independently and returns a context whose dpi makes the screen width equal
 * 375 dp.
 */
package app.display

import android.annotation.TargetApi
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * dp 转换为 px 及屏幕密度适配的工具类
 */
object DensityUtil {

    @JvmField
    val instance: DensityUtil = this

    /**
     * 当前手机屏幕密度
     */
    @JvmField
    var density = 0f

    /**
     * 字体大小缩放比，默认手机 dpi
     */
    @JvmField
    var scaledDensity = 0f

    /**
     * 外部设置字体大小缩放比
     *
     * @param scaledDensity 字体大小缩放比
     */
    @JvmStatic
    fun setScaledDensity(scaledDensity: Float) {
        DensityUtil.scaledDensity = scaledDensity
    }

    /**
     * 按 375dp 的设计宽度重新计算 dpi，返回适配后的上下文
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun adaptContext(context: Context?): Context? {
        context?.let {
            val newConfig = Configuration(it.resources.configuration)

            // 适配后的最终dpi
            newConfig.densityDpi =
                (it.resources.displayMetrics.widthPixels / 375f * 160).toInt()

            newConfig.setTo(newConfig)

            return it.createConfigurationContext(newConfig)
        }
        return null
    }

    /**
     * 根据手机的分辨率从 dp 转成为 px
     */
    fun dpToPx(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, so 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (dipValue * scale + 0.5f).toInt()
    }

    fun init(application: Application) {
        val metrics = application.resources.displayMetrics
        // 只初始化一次
        if (density == 0f) {
            density = metrics.density
            scaledDensity = metrics.scaledDensity
            application.registerComponentCallbacks(FontScaleListener(application))
        }
    }

}

/**
 * 系统字体缩放变化时同步字体大小缩放比
 */
private class FontScaleListener(private val application: Application) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale > 0) {
            // The new configuration is used only for its fontScale check, and the value stored is
            // read from the application's current display metrics.
            DensityUtil.setScaledDensity(application.resources.displayMetrics.scaledDensity)
        }
    }

    override fun onLowMemory() {}
}
