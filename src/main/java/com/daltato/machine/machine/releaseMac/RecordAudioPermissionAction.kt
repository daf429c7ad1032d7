/*
 * Requests the record-audio permission for the release activity and, when granted, opens a voice
 * input dialog for the given EditText; a denial goes to the settings-helper callback.
 */
package com.daltato.machine.machine.releaseMac

import android.Manifest
import android.widget.EditText
import app.permission.SystemUtils
import app.permission3.PermissionSettingsHelper
import app.voice.VoiceInputDialog

class RecordAudioPermissionAction(private val activity: ReleaseMacActivity, private val text: EditText) : () -> Unit {
    override fun invoke() {
        SystemUtils.swipeDismissForActivity(activity)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .onDenied(PermissionSettingsHelper.createCallback(activity))
            .request { granted, permission, permissions ->
                if (granted) VoiceInputDialog.showDialog(
                    activity, text
                )
            }
    }
}
