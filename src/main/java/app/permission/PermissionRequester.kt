/*
 * Splits requested permissions into normal and special sets and wraps them in a PermissionRequest2
 * with the activity or fragment given to the constructor. Exactly one of those two is set, and the
 * other stays null. Some permissions move from special to normal depending on the device and
 * target SDK.
 */
package app.permission

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.permission2.PermissionRequest2
import app.permission.special.SpecialPermissions

class PermissionRequester {
    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    fun createRequest(permissions: List<String>): PermissionRequest2 {
        // Linked sets keep the request order and drop duplicates.
        val normalPermissions = LinkedHashSet<String>()
        val specialPermissions= LinkedHashSet<String>()
        val sdkInt = Build.VERSION.SDK_INT
        // For a fragment, requireContext throws if it is not attached when the request is built.
        val targetSdkInt = if(activity != null) { activity!!.applicationInfo.targetSdkVersion  } else { fragment!!.requireContext().applicationInfo.targetSdkVersion }
        permissions.forEach {
            if(SpecialPermissions.allSpecialPermissions().contains(it)) {
                specialPermissions.add(it)
            } else {
                normalPermissions.add(it)
            }
        }
        // Background location is requested as a normal permission on API 29, or on API 30 when the
        // target is below 30. For example, device 30 with target 29 moves it, but device 30 with
        // target 30 keeps it special.
        if(specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && (sdkInt == Build.VERSION_CODES.Q || (sdkInt == Build.VERSION_CODES.R && targetSdkInt < Build.VERSION_CODES.R))) {
            specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        // Notifications move to normal only when both device and target are 33 or higher. Device
        // 33 with target 32 keeps them special.
        if(specialPermissions.contains(Manifest.permission.POST_NOTIFICATIONS) && sdkInt >= Build.VERSION_CODES.TIRAMISU && targetSdkInt >= Build.VERSION_CODES.TIRAMISU) {
            specialPermissions.remove(Manifest.permission.POST_NOTIFICATIONS)
            normalPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        return PermissionRequest2(activity, fragment, normalPermissions, specialPermissions)
    }

    fun permissions(vararg permissions: String): PermissionRequest2 {
        return createRequest(permissions.toList())
    }

    fun permission(permission: String): PermissionRequest2 = createRequest(listOf(permission))

}
