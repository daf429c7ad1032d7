package app.permission2

/** Told which permissions stayed refused once a request has ended. */
fun interface DeniedCallback {
    fun onDenied(permissions: List<String>)
}
