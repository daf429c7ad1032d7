/*
 * Per-request header inputs; the user supplier is invoked again on each getCommonHeaders call.
 */
package app.client

data class CommonHeader(
    val channel: String,
    val imei: String?,
    val oaid: String?,
    val meid: String?,
    val androidId: String,
    val zpUserHeaderProvider: () -> UserHeader
)
