package app.permission2

import android.Manifest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * A request for a set of permissions, built by PermissionRequester: the runtime ones first, then
 * background location, notifications, overlay and write-settings, each in its own step. When the
 * last step ends, the denied callback hears what stayed refused and the request callback gets the
 * outcome. Permissions granted already are not asked for again.
 */
class PermissionRequest2(
    activity: FragmentActivity?,
    private val fragment: Fragment?,
    private val normalPermissions: Set<String>,
    private val specialPermissions: Set<String>,
) {
    val activity: FragmentActivity = activity ?: fragment!!.requireActivity()

    /** Runs the requests of an activity-built request. */
    var requester: ExcludedEvent? = null
        private set

    /** Runs the requests of a fragment-built request. */
    var requesterFragment: ExcludedEvent? = null
        private set

    val grantedList = LinkedHashSet<String>()
    val deniedList = LinkedHashSet<String>()
    val pendingPermissions = LinkedHashSet<String>()

    private var deniedCallback: DeniedCallback? = null
    private var callback: RequestCallback? = null

    fun supportsNotification() = Manifest.permission.POST_NOTIFICATIONS in specialPermissions
    fun supportsOverlay() = Manifest.permission.SYSTEM_ALERT_WINDOW in specialPermissions
    fun supportsWriteSettings() = Manifest.permission.WRITE_SETTINGS in specialPermissions
    fun targetSdk() = activity.applicationInfo.targetSdkVersion

    /** [callback] hears the permissions still refused at the end, if any. */
    fun onDenied(callback: DeniedCallback?): PermissionRequest2 {
        deniedCallback = callback
        return this
    }

    fun request(callback: RequestCallback) {
        this.callback = callback
        pendingPermissions.addAll(normalPermissions)
        pendingPermissions.addAll(specialPermissions)
        if (fragment != null) {
            requesterFragment = attachRequester(fragment.childFragmentManager)
        } else {
            requester = attachRequester(activity.supportFragmentManager)
        }
        val steps = mutableListOf<PermissionBase>(NormalPermissions(this, normalPermissions))
        if (Manifest.permission.ACCESS_BACKGROUND_LOCATION in specialPermissions) {
            steps.add(NormalPermissions(this, listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)))
        }
        steps.add(NotificationPermission(this))
        steps.add(OverlayPermission(this))
        steps.add(WriteSettingsPermission(this))
        steps.zipWithNext { step, next -> step.next = next }
        steps.first().request()
    }

    internal fun handleNotificationDenied(step: PermissionBase) = step.finish()

    internal fun handleOverlayDenied(step: PermissionBase) = step.finish()

    internal fun handleWriteSettingsDenied(step: PermissionBase) = step.finish()

    /** After the last step: report and let the invisible fragment go. */
    internal fun complete() {
        (requesterFragment ?: requester)?.let { it.parentFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        if (deniedList.isNotEmpty()) deniedCallback?.onDenied(deniedList.toList())
        callback?.onResult(deniedList.isEmpty(), grantedList.toList(), deniedList.toList())
    }

    private fun attachRequester(manager: FragmentManager): ExcludedEvent {
        (manager.findFragmentByTag(TAG) as? ExcludedEvent)?.let { return it }
        return ExcludedEvent().also { manager.beginTransaction().add(it, TAG).commitNow() }
    }

    private companion object {
        const val TAG = "app.permission2.ExcludedEvent"
    }
}
