package app.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the headers that [getHeaders] gives at the time of each request on that request, replacing
 * any of the same name.
 */
abstract class SignInterceptor : Interceptor {

    abstract fun getHeaders(): Map<String, String>

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        getHeaders().forEach { (name, value) -> builder.header(name, value) }
        return chain.proceed(builder.build())
    }
}
