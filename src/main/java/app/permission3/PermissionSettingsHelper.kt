package app.permission3

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.permission2.DeniedCallback
import com.daltato.machine.R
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

    /** Opens the permission settings of this app from any context (the device maker's page is the app's details page). */
    fun openBrandSettings(context: Context) {
        if (context is Activity) {
            openSettings(context)
            return
        }
        val intents = PermissionIntents(context)
        try {
            context.startActivity(intents.appSettingsIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(intents.fallbackIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** When permissions stay refused: explains that they are granted in settings, and opens them on confirm. */
    fun createCallback(context: Context): DeniedCallback = DeniedCallback {
        AlertDialog.Builder(context)
            .setTitle(R.string.svc_permission_denied_title)
            .setMessage(R.string.svc_permission_denied_message)
            .setNegativeButton(R.string.svc_permission_cancel, null)
            .setPositiveButton(R.string.svc_permission_settings) { _, _ -> openBrandSettings(context) }
            .show()
    }
}
