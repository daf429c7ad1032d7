/*
 * Requests the camera permission for the release activity and launches the camera once it is
 * granted; a denial goes to a settings-helper callback built for that activity.
 */
package com.daltato.machine.machine.releaseMac

import android.Manifest
import app.permission.SystemUtils
import app.permission3.PermissionSettingsHelper

class CameraPermissionAction(private val activity: ReleaseMacActivity) : () -> Unit {
    override fun invoke() {
        SystemUtils.swipeDismissForActivity(activity)
            .permissions(Manifest.permission.CAMERA)
            .onDenied(
                PermissionSettingsHelper.createCallback(activity)
            )
            .request { granted, permission, permissions ->
                if (granted) activity.launchCamera()
            }
    }
}
