package json

import com.google.gson.Gson
import java.lang.reflect.Type

/** JSON conversion through one shared Gson. */
object JsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    /** Parses [json] as [type]; null for null or empty input. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
