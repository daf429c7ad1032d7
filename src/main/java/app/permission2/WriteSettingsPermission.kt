/*
 * Handles WRITE_SETTINGS: on Android M and up, with a target SDK of M or higher, it checks
 * Settings.System.canWrite and asks through a requester only when the permission is missing. Below
 * that, it records the permission as granted. A denial goes to the builder's
 * handleWriteSettingsDenied.
 */
package app.permission2

import android.Manifest
import android.os.Build
import android.provider.Settings

internal class WriteSettingsPermission(permissionBuilder: PermissionRequest2) :
    PermissionBase(permissionBuilder) {
    override fun request() {
        if (builder.supportsWriteSettings()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && builder.targetSdk() >= Build.VERSION_CODES.M) {
                val hasPermission = Settings.System.canWrite(builder.activity)
                if (hasPermission) {
                    finish()
                    return
                }
                // With no requester of either kind, it finishes without asking and without adding
                // the permission to grantedList.
                if (builder.requester == null && builder.requesterFragment == null) {
                    finish()
                } else {
                    val permissionNames: MutableList<String> =
                        mutableListOf(Manifest.permission.WRITE_SETTINGS)
                    // The fragment requester wins when both are set; finish() is not called here,
                    // so the flow waits for the result.
                    if (builder.requesterFragment != null) {
                        builder.requesterFragment?.requestPermissions(requestTarget(), permissionNames, true)
                    } else {
                        builder.requester?.requestPermissions(requestTarget(), permissionNames)
                    }
                }
            } else {
                // Below M, this permission is treated as already granted: it is added to
                // grantedList and removed from pending before finishing.
                builder.grantedList.add(Manifest.permission.WRITE_SETTINGS)
                builder.pendingPermissions.remove(Manifest.permission.WRITE_SETTINGS)
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onDenied(permissions: List<String>) {
        builder.handleWriteSettingsDenied(this)
    }
}
