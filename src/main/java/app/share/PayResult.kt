package app.share

/**
 * Alipay's answer to payV2: resultStatus ("9000" paid, "8000" in process, "4000" failed, "6001"
 * cancelled, "6002" network error), memo and result. With trimBraces, a value written as "{...}"
 * (the older answer format) loses its braces.
 */
class PayResult(rawResult: Map<String, String>?, trimBraces: Boolean) {

    val resultStatus: String? = value(rawResult, "resultStatus", trimBraces)
    val result: String? = value(rawResult, "result", trimBraces)
    val memo: String? = value(rawResult, "memo", trimBraces)

    private fun value(raw: Map<String, String>?, key: String, trimBraces: Boolean): String? {
        val v = raw?.get(key) ?: return null
        return if (trimBraces && v.startsWith("{") && v.endsWith("}")) v.substring(1, v.length - 1) else v
    }

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
