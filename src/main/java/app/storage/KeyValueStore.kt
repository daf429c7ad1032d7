/*
 * Defines string reads with a caller-supplied default, and string writes that report success as a
 * Boolean.
 */
package app.storage

/**
 * 键值存储接口。
 */
interface KeyValueStore {
    fun getString(key: String, defaultValue: String?): String?
    fun putString(key: String, value: String): Boolean
}
