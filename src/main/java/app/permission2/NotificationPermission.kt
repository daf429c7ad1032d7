/*
 * Requests POST_NOTIFICATIONS only when the builder supports notifications, they are currently
 * disabled and a requester exists; every other path calls finish() at once. A denial is handed
 * back to the builder's handleNotificationDenied.
 */
package app.permission2

import android.Manifest
import app.permission.SystemUtils

internal class NotificationPermission(permissionBuilder: PermissionRequest2) :
    PermissionBase(permissionBuilder) {
    override fun request() {
        if (builder.supportsNotification()) {
            val notificationsDisabled = !SystemUtils.isNotificationsEnabled(builder.activity)
            if (notificationsDisabled) {
                if (builder.requester != null || builder.requesterFragment != null) {
                    val permissionNames: MutableList<String> =
                        mutableListOf(Manifest.permission.POST_NOTIFICATIONS)
                    // The fragment requester takes priority when both are set.
                    if (builder.requesterFragment != null) {
                        builder.requesterFragment?.requestPermissions(requestTarget(), permissionNames, true)
                    } else {
                        builder.requester?.requestPermissions(requestTarget(), permissionNames)
                    }
                    // Returning here skips finish(), so completion waits for the permission
                    // result.
                    return
                }
            }
        }
        finish()
    }

    override fun onDenied(permissions: List<String>) {
        builder.handleNotificationDenied(this)
    }
}
