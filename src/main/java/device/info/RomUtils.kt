package device.info

import android.os.Build

/**
 * Which system ROM the device runs, for the status-bar icon colour: each ROM family sets dark
 * status-bar icons its own way.
 */
object RomUtils {

    /** MIUI (Xiaomi). */
    const val ROM_MIUI = 1

    /** Flyme (Meizu). */
    const val ROM_FLYME = 2

    /** Any other ROM on Android 6.0 or later, which has the light status bar flag. */
    const val ROM_ANDROID_M = 3

    /** Older ROMs with no way to darken the icons. */
    const val ROM_OTHER = 0

    fun getRomType(): Int {
        val manufacturer = Build.MANUFACTURER?.lowercase() ?: ""
        return when {
            manufacturer.contains("xiaomi") -> ROM_MIUI
            manufacturer.contains("meizu") -> ROM_FLYME
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> ROM_ANDROID_M
            else -> ROM_OTHER
        }
    }
}
