package app.permission3

import android.app.Activity
import android.content.ActivityNotFoundException
import settings.PermissionIntents

/** Sends the user to the system page where this app's permissions are granted. */
object PermissionSettingsHelper {

    fun openSettings(activity: Activity) {
        val intents = PermissionIntents(activity)
        try {
            activity.startActivity(intents.appSettingsIntent())
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(intents.fallbackIntent())
        }
    }
}
