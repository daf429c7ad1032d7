/*
 * Each read and write reopens the shared file by name from the application context, so the
 * delegate caches nothing. The type of default picks the getter, and the runtime type of the
 * written value picks the putter. A null default reads as a string, and a null write deletes the
 * key.
 */
package preference

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import device.info.DeviceInfo
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in the app's SharedPreferences under [key]; reads give [default] until a
 * value is written. Supports String, Int, Long, Boolean and Float.
 */
open class PreferenceDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    private val prefs: SharedPreferences
        get() = DeviceInfo.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = read()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(value)

    @Suppress("UNCHECKED_CAST")
    private fun read(): T = with(prefs) {
        // Example: a default of 0 reads through getInt(key, 0), which returns 0 while the key is
        // absent.
        when (default) {
            is String -> getString(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            null -> getString(key, null)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        } as T
    }

    @SuppressLint("ApplySharedPref")
    private fun write(value: T) {
        val editor = prefs.edit()
        when (value) {
            // Writing null removes the key, so the next read gives default again.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        // apply saves to disk in the background, but the next read already sees the new value.
        editor.apply()
    }

    /** Deletes the stored value of [key]. */
    fun remove(key: String) {
        // Uses the key passed in, which need not be this delegate's own key.
        prefs.edit().remove(key).apply()
    }

    companion object {
        const val FILE_NAME = "app_preferences"
    }
}
