/*
 * Converts a context so its screen width spans 375 density-independent units, and records the
 * application's starting density and font-scaled density once. A component callback then refreshes
 * the font-scaled density whenever the configuration changes. scaleContext reads none of the
 * stored fields and can be called at any time.
 */
package app.density

import android.annotation.TargetApi
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import resource.ResourceUtils

class DensityAdapter {
    companion object {
        /**
         * @desc 屏幕密度
         */
        private var density: Float = 0.toFloat()

        /**
         * @desc 根据字体来调整密度
         */
        private var scaledDensity: Float = 0.toFloat()

        /**
         * @desc 按 375 宽度换算 densityDpi，返回新的 Context
         */
        @TargetApi(17)
        fun scaleContext(baseContext: Context?): Context? {
            if (baseContext == null)
                return null
            val configuration = Configuration(baseContext.resources.configuration)
            // Pixels per unit for a 375-unit-wide screen, e.g. 1080 px wide gives 1080 / 375 =
            // 2.88.
            val defaultDisplayDensity = baseContext.resources.displayMetrics.widthPixels / 375f

            // 160 dpi is density 1.0, so 2.88 gives 460.8, and toInt truncates it to 460.
            val targetDensity = (160 * defaultDisplayDensity).toInt()
            configuration.densityDpi = targetDensity
            configuration.setTo(configuration)

            return baseContext.createConfigurationContext(configuration)
        }

        /**
         * @desc 首次调用时记录密度，并监听字体缩放变化
         */
        fun initDensity(application: Application) {
            val displayMetrics = application.resources.displayMetrics
            // A density of 0 means the values were never recorded, so later calls skip both the
            // recording and a second listener registration.
            if (density == 0F) {
                density = displayMetrics.density
                scaledDensity = displayMetrics.scaledDensity
                ResourceUtils.getApplication().registerComponentCallbacks(ConfigChangeListener(application))
            }
        }
    }

    class ConfigChangeListener(private val application: Application) : ComponentCallbacks {
        override fun onConfigurationChanged(newConfig: Configuration) {
            // Re-reads the value from the application's resources rather than computing it from
            // newConfig.
            if (newConfig.fontScale > 0) {
                scaledDensity = application.resources.displayMetrics.scaledDensity
            }
        }

        override fun onLowMemory() {
        }
    }

}
