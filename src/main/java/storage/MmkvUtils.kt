/*
 * Wraps MMKV encode and decode calls so callers can pass a store that may be null and a value or
 * type known only at runtime. With a null store, every read returns its default and every write
 * returns false. put picks the encode overload from the value's class, and getValue picks the
 * decode call from a KClass. A type that neither method handles throws IllegalArgumentException.
 */
package storage

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.reflect.KClass

/** Typed reads and writes on an MMKV store; a null store reads defaults and writes nothing. */
object MmkvUtils {

    @JvmStatic
    fun getString(mmkv: MMKV?, key: String, defaultValue: String?): String? =
        mmkv?.decodeString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putString(mmkv: MMKV?, key: String, value: String?): Boolean = mmkv?.encode(key, value) ?: false

    @JvmStatic
    fun remove(mmkv: MMKV?, key: String) {
        mmkv?.removeValueForKey(key)
    }

    /** Writes [value] by its runtime type; null removes the key. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun put(mmkv: MMKV?, key: String, value: Any?): Boolean {
        val store = mmkv ?: return false
        // Values are matched by runtime class. A Set is written as a string set, so its elements
        // must be strings.
        return when (value) {
            // A null value removes the key and counts as success, so a later getValue returns its
            // default.
            null -> {
                store.removeValueForKey(key)
                true
            }
            is Boolean -> store.encode(key, value)
            is Int -> store.encode(key, value)
            is Long -> store.encode(key, value)
            is Float -> store.encode(key, value)
            is Double -> store.encode(key, value)
            is String -> store.encode(key, value)
            is ByteArray -> store.encode(key, value)
            is Parcelable -> store.encode(key, value)
            is Set<*> -> store.encode(key, value as Set<String>)
            else -> throw IllegalArgumentException("Unsupported MMKV value type for $key: ${value.javaClass.name}")
        }
    }

    /**
     * Reads [key] as [type], giving [defaultValue] when it is absent. Parcelable values are decoded
     * as [parcelableClass] when given, else as [type].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getValue(
        mmkv: MMKV?,
        key: String,
        defaultValue: Any?,
        parcelableClass: Class<out Parcelable>?,
        type: KClass<*>,
    ): Any? {
        val store = mmkv ?: return defaultValue
        // A missing key returns defaultValue as given, even when it is null or of another type.
        if (!store.containsKey(key)) return defaultValue
        return when (type) {
            // A default of the wrong type is replaced here by false, and by 0 in the numeric
            // branches, before it is handed to MMKV.
            Boolean::class -> store.decodeBool(key, defaultValue as? Boolean ?: false)
            Int::class -> store.decodeInt(key, defaultValue as? Int ?: 0)
            Long::class -> store.decodeLong(key, defaultValue as? Long ?: 0L)
            Float::class -> store.decodeFloat(key, defaultValue as? Float ?: 0f)
            Double::class -> store.decodeDouble(key, defaultValue as? Double ?: 0.0)
            String::class -> store.decodeString(key, defaultValue as? String)
            ByteArray::class -> store.decodeBytes(key, defaultValue as? ByteArray)
            Set::class -> store.decodeStringSet(key, defaultValue as? Set<String>)
            else -> {
                // A given parcelableClass takes precedence over type, so a general KClass can
                // still decode a concrete Parcelable class.
                val target = parcelableClass ?: type.java
                if (Parcelable::class.java.isAssignableFrom(target)) {
                    store.decodeParcelable(key, target as Class<Parcelable>)
                } else {
                    throw IllegalArgumentException("Unsupported MMKV value type for $key: ${type.qualifiedName}")
                }
            }
        }
    }
}
