package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The system screens where the user grants this app a permission: the app's own details page, or
 * the list of all apps when that page cannot be opened.
 */
class PermissionIntents(private val context: Context) {

    fun appSettingsIntent(): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    fun fallbackIntent(): Intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
}
