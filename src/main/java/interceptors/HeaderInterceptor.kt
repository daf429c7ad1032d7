package interceptors

import app.http.HttpConfig
import fi.d0_2
import fi.w_2
import header.HeaderVersion
import net.NetIoException

class HeaderInterceptor : w_2 {
    override fun intercept(chain: w_2.a_2): d0_2 {
        val request = chain.request()
        try {

            val builder = request.i()

            // Insertion order is static headers, then versioned headers, then the request's own
            // headers. A later source overwrites an earlier value under the same key.
            val requestMap = LinkedHashMap<String, String>()
            //跳过 key 为空的头
            HttpConfig.getStaticHeaders().forEach {
                if (it.key.isNotEmpty()) requestMap[it.key] = it.value
            }
            // The value stored under "KEY_HEADER_VERSION" may be null. It is passed on to
            // HeaderVersion to pick the versioned set.
            val version = request.d("KEY_HEADER_VERSION")
            HttpConfig.buildHeaders(HeaderVersion(version))?.forEach { entry ->
                if (entry.key.isNotEmpty()) requestMap[entry.key] = entry.value
            }
            //从header中获取真正的请求头内容
            val headHashSet = mutableSetOf<String>()
            val headList = request.e()
            headList.e().forEach { headName ->

                headHashSet.add(headName)
                request.d(headName)?.let { headValue ->
                    requestMap[headName] = headValue
                }
            }

            //移除已经使用过的头
            headHashSet.forEach {
                // Used names are removed before re-adding, so each name ends up once, with the
                // value from requestMap.
                builder.k(it)
            }

            //添加动态头
            requestMap.forEach { it ->
                builder.a(it.key, it.value)
            }

            // The two marker names are taken off so they are not sent with the request.
            val newRequest = builder
                    .k("KEY_HEADER_VERSION")
                    .k("new_base_url")
                    .i(request.h(), request.a())
                    .b()

            return chain.a(newRequest)

        } catch (e: Exception) {
            // Any failure, including one from the downstream call, is rethrown as NetIoException
            // carrying the request URL.
            throw NetIoException(e, request.k().toString())

        }
    }
}
