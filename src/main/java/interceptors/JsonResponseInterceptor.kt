/*
 * Lets registered ResponseMatcher handlers inspect small JSON object responses without consuming
 * the body. One shared instance is created lazily under a lock, and callers add handlers to its
 * public list. For a response with a JSON content type, up to 4096 bytes are peeked, and if they
 * form a braced object the handlers are tested in list order until one returns true. Every return
 * hands back the response unchanged.
 */
package interceptors

import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

class JsonResponseInterceptor : Interceptor {

    companion object {
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsonResponseInterceptor() }
        fun getInstance(): JsonResponseInterceptor {
            return sharedInstance
        }
    }

    @JvmField
    val handlers = mutableListOf<ResponseMatcher>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val contentType = response.body?.contentType()?.toString() ?: return response

        if (!contentType.contains("application/json")) {
            return response
        }
        // Any failure while peeking, parsing or inside a handler is swallowed and the original
        // response returned.
        try {
            // peekBody copies at most 4096 bytes and leaves the real body unread for the caller;
            // longer bodies are cut, so the brace check and parse see only that prefix.
            val bodyString = response.peekBody(4096).string().trim()
            if (!bodyString.startsWith("{") || !bodyString.endsWith("}")) return response
            val jsonObject = JSONObject(bodyString)

            //交给第一个返回 true 的处理器处理
            handlers.find { it.matches(request, jsonObject) }
        } catch (_: Throwable) {

        }

        return response
    }
}
