/*
 * IOException that wraps a cause with the request URL. Its message is the cause's text followed by
 * "; url=" and the URL, or by nothing when the URL is null.
 */
package app.net

import java.io.IOException

/**
 * 网络请求异常
 */
class NetIOException(srcException: Exception, val url: String?) :
    IOException(srcException) {

    override fun toString() =
        "NetIOException(msg='${message}', url='${url ?: ""}')"

    override val message: String?
        get() = super.message + "; url=${url ?: ""}"

}
