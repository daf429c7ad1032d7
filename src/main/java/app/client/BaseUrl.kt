/*
 * Caches the base URL, loading it from the app.baseUrl system property or its fallback when it is
 * empty, or on resetUrl.
 */
package app.client

internal object BaseUrl {
    private var url: String? = null

    private fun setDefaultUrl() {
        url = System.getProperty("app.baseUrl", "https://api.service.example/")
    }

    fun getUrl(): String {
        if (url.isNullOrEmpty()) {
            setDefaultUrl()
        }
        return url!!
    }

    fun resetUrl() {
        setDefaultUrl()
    }
}
