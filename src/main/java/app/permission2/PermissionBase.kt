package app.permission2

/**
 * One step of a permission request (the runtime permissions, or one special permission). A step
 * asks for its permissions, hears back through onDenied or finish, and finish hands over to the
 * next step or, after the last, ends the request.
 */
internal abstract class PermissionBase(@JvmField val builder: PermissionRequest2) {

    var next: PermissionBase? = null

    abstract fun request()

    /** [permissions] were refused by the user. */
    abstract fun onDenied(permissions: List<String>)

    /** The step that gets the answer of a request started for it. */
    fun requestTarget(): PermissionBase = this

    fun finish() {
        next?.request() ?: builder.complete()
    }
}
