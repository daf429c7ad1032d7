package interceptors

import fi.b0_2
import org.json.JSONObject

/**
 * JsonResponseInterceptor asks handlers in list order. The first one returning true wins, and
 * later handlers are not asked.
 */
interface ResponseMatcher {
    fun matches(request: b0_2, responseObj: JSONObject): Boolean
}
