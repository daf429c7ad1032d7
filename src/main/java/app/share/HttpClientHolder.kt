/*
 * Holds one OkHttpClient, created lazily under a lock on first use. Sends asynchronous GET
 * requests through it, with the response or failure delivered to the given callback.
 */
package app.share

import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

object HttpClientHolder {
    private val sharedClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient()
    }

    fun getClient(): OkHttpClient = sharedClient

    fun fetch(url: String, callback: Callback) {
        val request = Request.Builder().get().url(url).build()
        getClient().newCall(request).enqueue(callback)
    }
}
