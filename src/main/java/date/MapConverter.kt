package date

import com.google.gson.Gson

/** Turns an object's fields into a map of field name to text value. */
object MapConverter {

    /** Fields holding null are left out; a null object gives an empty map. */
    fun toStringMap(source: Any?): HashMap<String, String> {
        val result = HashMap<String, String>()
        source ?: return result
        val tree = Gson().toJsonTree(source)
        if (!tree.isJsonObject) return result
        for ((key, value) in tree.asJsonObject.entrySet()) {
            if (value.isJsonNull) continue
            result[key] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
        return result
    }
}
