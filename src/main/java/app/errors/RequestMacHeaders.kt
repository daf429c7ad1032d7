package app.errors

import net.jalvovia.RequestBuilder

/** New API requests carrying the app's base URL, default query and headers; see [RequestFactory]. */
object RequestMacHeaders {

    fun <T> build(): RequestBuilder<T> = RequestFactory.buildRequest()

    fun <T> create(): RequestBuilder<T> = RequestFactory.buildRequest()
}
