/*
 * Pretty-prints any object as JSON with Gson and returns an empty string for null.
 */
@file:JvmName("JsonUtils")

package app.util3

import com.google.gson.GsonBuilder

fun Any?.toPrettyJson(): String {
    val gson = GsonBuilder().setPrettyPrinting().create()
    return this?.let { gson.toJson(it) } ?: ""
}
