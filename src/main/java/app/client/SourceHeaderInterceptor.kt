/*
 * Rewrites each outgoing request URL to carry source=Android; addQueryParameter appends, so any
 * existing source value stays alongside it.
 */
package app.client

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 给请求地址追加 source 参数
 */
internal class SourceHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val url = request.url.newBuilder().addQueryParameter("source", "Android").build()

        val builder = request.newBuilder()
            .url(url)
            .build()
        return chain.proceed(builder)
    }
}
