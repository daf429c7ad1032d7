/*
 * Reads the battery level from the sticky battery-changed broadcast first, then falls back to
 * BatteryManager's capacity property.
 */
package app.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/** Battery state of the device. */
object BatteryUtils {

    /** The battery charge in percent (0-100), or -1 when the device reports none. */
    @JvmStatic
    fun getElectricQuantity(context: Context): Int {
        // A null receiver registers nothing and just returns the last sticky broadcast, if any.
        val status = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = status?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = status?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Example: level 45 on a scale of 50 gives 90.
        if (level >= 0 && scale > 0) return level * 100 / scale
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        val capacity = manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
        // Values outside 0..100 are reported as -1.
        return if (capacity in 0..100) capacity else -1
    }
}
