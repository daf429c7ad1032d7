/*
 * Permissions already held are recorded as granted without asking. The rest go to the invisible
 * requester fragment. A refusal still finishes the step, so the chain moves on.
 */
package app.permission2

import app.permission.SystemUtils

/** Asks for the runtime permissions not granted yet; granted ones are recorded as they are. */
internal class NormalPermissions(permissionBuilder: PermissionRequest2, private val permissions: Collection<String>) :
    PermissionBase(permissionBuilder) {

    override fun request() {
        val missing = permissions.filter { !SystemUtils.hasPermission(builder.activity, it) }
        (permissions - missing.toSet()).forEach {
            builder.grantedList.add(it)
            builder.pendingPermissions.remove(it)
        }
        val requester = builder.requesterFragment ?: builder.requester
        // If nothing is missing, or no requester is attached, no dialog is shown.
        if (missing.isEmpty() || requester == null) {
            finish()
        } else {
            requester.requestPermissions(requestTarget(), missing)
        }
    }

    /**
     * ExcludedEvent.deliver has already added these to deniedList.
     */
    override fun onDenied(permissions: List<String>) {
        finish()
    }
}
