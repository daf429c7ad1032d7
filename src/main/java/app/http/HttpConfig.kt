/*
 * Process-wide holder for network settings. The base URL and the headers provider can each be set
 * only once, while the URL-type listener can be replaced.
 */
package app.http

import app.net2.NetHeaderFilter

object HttpConfig {

    /**
     * 该地址只能被初始化一次，多次初始化无效
     */
    private var baseUrl: String? = null

    private var urlTypeListener: ((url: String) -> Unit)? = null

    private var headersProvider: ((url: NetHeaderFilter) -> Map<String, String>)? = null

    val staticHeaders = mutableMapOf<String, String>()

    fun addStaticHeaders(staticHeaderMap: Map<String, String>?) {
        // Entries with an existing key overwrite the earlier value.
        if (staticHeaderMap.isNullOrEmpty()) return
        staticHeaders.putAll(staticHeaderMap)
    }


    internal fun buildHeaders(headerFilter: NetHeaderFilter): Map<String, String>? {
        // Returns null until a provider is set, otherwise the map the provider builds for this
        // filter.
        return headersProvider?.invoke(headerFilter)
    }



    internal fun setBaseUrl(baseUrl:String) {
        // Once a non-empty URL is stored, later calls return early.
        if(hasBaseUrl()) return
        HttpConfig.baseUrl = baseUrl
    }

    fun hasBaseUrl(): Boolean {
        return !baseUrl.isNullOrEmpty()
    }

    internal fun setHeadersProvider(headers: (NetHeaderFilter) -> Map<String, String>) {
        // Only the first provider is kept, unlike setUrlTypeListener, which always replaces.
        if(headersProvider !=null) return
        headersProvider = headers
    }

    internal fun setUrlTypeListener(updateUrlTypeFunc: (url: String) -> Unit) {
        urlTypeListener = updateUrlTypeFunc
    }


}
