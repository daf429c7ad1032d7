package app.speech

import org.json.JSONException
import org.json.JSONObject

/** Reads the text out of a dictation result. */
object TextUtil {

    /**
     * Joins the first candidate word of every segment: {"ws":[{"cw":[{"w":"你"}]},{"cw":[{"w":"好"}]}]}
     * gives "你好". Text that is not such JSON gives "".
     */
    @JvmStatic
    fun parseText(json: String?): String {
        if (json.isNullOrEmpty()) return ""
        val text = StringBuilder()
        try {
            val words = JSONObject(json).optJSONArray("ws") ?: return ""
            for (i in 0 until words.length()) {
                val candidates = words.optJSONObject(i)?.optJSONArray("cw") ?: continue
                text.append(candidates.optJSONObject(0)?.optString("w") ?: "")
            }
        } catch (e: JSONException) {
            return ""
        }
        return text.toString()
    }
}
