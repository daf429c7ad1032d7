/*
 * Rebuilds each outgoing request's headers from three sources merged into one ordered map, then
 * forwards the request and wraps any failure in NetIoException carrying the URL. Static headers
 * from HttpConfig go in first, then the set HttpConfig builds for the request's KEY_HEADER_VERSION
 * value, then the request's own headers, each later source overwriting equal keys. The request's
 * own headers are stripped and re-added from the map, and the KEY_HEADER_VERSION and new_base_url
 * headers are dropped last so they are not sent.
 */
package interceptors

import app.http.HttpConfig
import okhttp3.Interceptor
import okhttp3.Response
import header.HeaderVersion
import net.NetIoException

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {

            val builder = request.newBuilder()

            // Insertion order is kept, and a key written again keeps its first position but takes
            // the newer value. Example: static A=1, versioned A=2 and B=3, request B=4 gives A=2,
            // B=4.
            val requestMap = LinkedHashMap<String, String>()
            //跳过 key 为空的头
            HttpConfig.staticHeaders.forEach {
                if (it.key.isNotEmpty()) requestMap[it.key] = it.value
            }
            // Null when the request carries no such header; it is passed to HeaderVersion as is.
            val version = request.header("KEY_HEADER_VERSION")
            // buildHeaders may return null, in which case no versioned headers are added.
            HttpConfig.buildHeaders(HeaderVersion(version))?.forEach { entry ->
                if (entry.key.isNotEmpty()) requestMap[entry.key] = entry.value
            }
            //从header中获取真正的请求头内容
            val headHashSet = mutableSetOf<String>()
            val headList = request.headers
            headList.names().forEach { headName ->

                headHashSet.add(headName)
                // header(name) yields the last value for a name, so a header sent several times
                // collapses to one entry.
                request.header(headName)?.let { headValue ->
                    requestMap[headName] = headValue
                }
            }

            //移除已经使用过的头
            headHashSet.forEach {
                // Removing these first keeps the addHeader loop below from duplicating headers the
                // request already had.
                builder.removeHeader(it)
            }

            //添加动态头
            requestMap.forEach { it ->
                builder.addHeader(it.key, it.value)
            }

            // Both headers were copied into the map from the request, so they must be removed
            // after the adds.
            val newRequest = builder
                    .removeHeader("KEY_HEADER_VERSION")
                    .removeHeader("new_base_url")
                    .method(request.method, request.body)
                    .build()

            return chain.proceed(newRequest)

        } catch (e: Exception) {
            // Covers failures from chain.proceed as well as from building the headers.
            throw NetIoException(e, request.url.toString())

        }
    }
}
