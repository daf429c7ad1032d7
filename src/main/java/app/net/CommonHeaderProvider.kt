/*
 * Merges NetConfig's static app and common params with device and user headers that are rebuilt on
 * every call.
 */
package app.net

/**
 * 通用Header
 */
class CommonHeaderProvider : SignInterceptor() {
    override fun getHeaders(): Map<String, String> {
        val headerMap = mutableMapOf<String, String>()
        val allHeaders = NetConfig.getAllHeaders()
        val netHeaders = NetConfig.getNetHeaders()
        if (allHeaders.isNotEmpty()) {
            headerMap.putAll(allHeaders)
        }
        // These are put last, so device headers override static params when a key is shared.
        if (netHeaders.isNotEmpty()) {
            headerMap.putAll(netHeaders)
        }
        return headerMap
    }
}
