package app.share

import fi.b0_2
import fi.f_2
import fi.z_2
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

object HttpClientHolder {
    /**
     * One shared instance is built on first use. SYNCHRONIZED ensures that concurrent first calls
     * build only one.
     */
    private val client by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        z_2()
    }

    fun getClient(): z_2 = client

    /**
     * The request is built from url and handed to the shared client together with callback.
     */
    fun fetch(url: String, callback: f_2) {
        val request = b0_2.a_2().e().n(url).b()
        getClient().a(request).h(callback)
    }
}
