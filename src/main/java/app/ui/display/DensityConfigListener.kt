/*
 * On each configuration change with a positive fontScale, copies the application's current
 * scaledDensity into DensityUtils. DensityUtils.init registers this listener; onLowMemory does
 * nothing.
 */
package app.ui.display

import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration

class DensityConfigListener(private val application: Application) :
    ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale > 0) {
            DensityUtils.setScaledDensity(application.resources.displayMetrics.scaledDensity)
        }
    }

    override fun onLowMemory() {}
}
