// Stand-in for the relocated ok2curl CurlBuilder (no served version has this form): writes a request as a curl command line.
package curl

import okhttp3.Request
import okio.Buffer

/**
 * The curl command that repeats [request]: method, headers (less the ignored ones), body (at most
 * [limit] bytes) and url, joined by [delimiter].
 */
class CurlBuilder(
    private val request: Request,
    private val limit: Long,
    private val ignoredHeaders: List<String>,
    private val format: CurlFormat,
    private val delimiter: String
) {

    fun build(): String {
        val q = format.quote
        val parts = mutableListOf("curl", "-X", request.method)
        for ((name, value) in request.headers) {
            if (ignoredHeaders.none { it.equals(name, ignoreCase = true) }) {
                parts += listOf("-H", "$q$name: ${value.replace("$q", "\\$q")}$q")
            }
        }
        request.body?.let { body ->
            body.contentType()?.let { parts += listOf("-H", "${q}Content-Type: $it$q") }
            val buffer = Buffer()
            body.writeTo(buffer)
            val text = buffer.readUtf8(minOf(limit, buffer.size))
            parts += listOf("--data-binary", "$q${text.replace("$q", "\\$q")}$q")
        }
        parts += "$q${request.url}$q"
        return parts.joinToString(delimiter)
    }
}
