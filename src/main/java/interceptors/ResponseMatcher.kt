/*
 * Contract that JsonResponseInterceptor tests, in list order, against each request and its parsed
 * JSON object body; returning true stops the search.
 */
package interceptors

import okhttp3.Request
import org.json.JSONObject

interface ResponseMatcher {
    fun matches(request: Request, responseObj: JSONObject): Boolean
}
