/*
 * User identity fields; each non-null one becomes a request header.
 */
package app.client

data class UserHeader(
    val uid: String?,
    val token: String?,
    val key: String?
)
