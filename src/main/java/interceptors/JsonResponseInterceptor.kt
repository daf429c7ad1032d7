package interceptors

import fi.d0_2
import fi.w_2
import org.json.JSONObject

/**
 * One shared instance comes from getInstance(). Any caller can append to handlers, and the list
 * order sets which handler is asked first.
 */
class JsonResponseInterceptor : w_2 {

    companion object {
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsonResponseInterceptor() }
        fun getInstance(): JsonResponseInterceptor {
            return instance
        }
    }

    @JvmField
    val handlers = mutableListOf<ResponseMatcher>()

    override fun intercept(chain: w_2.a_2): d0_2 {
        val request = chain.request()
        val response = chain.a(request)

        // A response with no body or no content type is passed back untouched.
        val contentType = response.e()?.contentType()?.toString() ?: return response

        if (!contentType.contains("application/json")) {
            return response
        }
        // Any error while reading or parsing is swallowed, so the same response object is always
        // returned.
        try {
            val bodyString = response.G(4096).string().trim()
            // Only a top-level JSON object is parsed. Arrays and other text skip parsing.
            if (!bodyString.startsWith("{") || !bodyString.endsWith("}")) return response
            val jsonObject = JSONObject(bodyString)

            //交给第一个返回 true 的处理器处理
            handlers.find { it.matches(request, jsonObject) }
        } catch (_: Throwable) {

        }

        return response
    }
}
