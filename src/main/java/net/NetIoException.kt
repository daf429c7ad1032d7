/*
 * Wraps an exception as an IOException whose message has the request URL appended, or nothing when
 * the URL is null.
 */
package net

import java.io.IOException

/**
 * 提供URL的网络异常包装类
 * */
class NetIoException(srcException: Exception, @JvmField val url: String?) : IOException(srcException) {

    override val message: String
        get() = super.message + "; url=" + (url ?: "")


    override fun toString(): String {
        return "NetIOException(msg='$message', url='$url')"
    }

}
