package app.permission2

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import app.permission.SystemUtils

/**
 * The invisible fragment that runs permission requests for a PermissionRequest2 and hands each
 * answer to the step that asked. It shows nothing, so the analytics auto-track leaves it out of
 * page events (PointerInitializer).
 */
class ExcludedEvent : Fragment() {

    private var target: PermissionBase? = null
    private var asked: List<String> = emptyList()

    private val runtimeLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            deliver(asked.filter { result[it] == true || SystemUtils.hasPermission(requireContext(), it) })
        }

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            deliver(asked.filter { isGrantedInSettings(it) })
        }

    /**
     * Asks for [permissions] on behalf of [target]: through the system settings page of a special
     * permission (the steps other than the runtime one), else through the runtime dialog.
     */
    internal fun requestPermissions(
        target: PermissionBase,
        permissions: List<String>,
        special: Boolean = target !is NormalPermissions,
    ) {
        this.target = target
        asked = permissions
        val page = if (special) settingsPage(permissions.firstOrNull()) else null
        if (page != null) {
            settingsLauncher.launch(page)
        } else {
            runtimeLauncher.launch(permissions.toTypedArray())
        }
    }

    private fun settingsPage(permission: String?): Intent? {
        val uri = Uri.fromParts("package", requireContext().packageName, null)
        return when (permission) {
            Manifest.permission.SYSTEM_ALERT_WINDOW -> Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
            Manifest.permission.WRITE_SETTINGS -> Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, uri)
            Manifest.permission.POST_NOTIFICATIONS -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            else -> null
        }
    }

    private fun isGrantedInSettings(permission: String): Boolean = when (permission) {
        Manifest.permission.SYSTEM_ALERT_WINDOW -> Settings.canDrawOverlays(requireContext())
        Manifest.permission.WRITE_SETTINGS -> Settings.System.canWrite(requireContext())
        Manifest.permission.POST_NOTIFICATIONS -> NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        else -> SystemUtils.hasPermission(requireContext(), permission)
    }

    private fun deliver(granted: List<String>) {
        val step = target ?: return
        target = null
        granted.forEach {
            step.builder.grantedList.add(it)
            step.builder.pendingPermissions.remove(it)
        }
        val denied = asked - granted.toSet()
        step.builder.deniedList.addAll(denied)
        if (denied.isEmpty()) step.finish() else step.onDenied(denied)
    }
}
