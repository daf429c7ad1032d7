package app.permission.special

import android.Manifest

/** Permissions that are not granted through the runtime permission dialog alone. */
object SpecialPermissions {

    private val all = setOf(
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.WRITE_SETTINGS,
    )

    @JvmStatic
    fun allSpecialPermissions(): Set<String> = all
}
