/*
 * Wraps a Jetpack Preferences DataStore, stored in a file named by tableName, with typed read and
 * write helpers. Readers turn the reified type into a matching Preferences key and map the store's
 * data flow to that one value. Writers run DataStore edits on Dispatchers.IO inside runCatching,
 * so an exception is swallowed and the caller cannot tell that a write failed. All methods share
 * the single dataStore delegate held by the instance.
 */
package com.daltato.storage.datastore

import android.content.Context
import androidx.annotation.Keep
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * 数据存储:DataStore
 */

@Keep
class DataStorePreference(tableName: String) {

    /**
     * A member extension, so it is only reachable where this instance is in scope; the delegate
     * creates the store on first access.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(tableName)

    /**
     * 获取数据
     */
    inline fun <reified  T: Any> getData(context: Context, key: String?, defaultValue: T? = null) : Flow<T> {
        // A null or blank key gives a flow that completes without emitting anything.
        if (key.isNullOrBlank()) return flow<T> {  }.distinctUntilChanged()
        // Only these six types have keys; any other T, such as a Set, falls to the empty flow
        // below.
        val dataKey = when(T::class) {
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            String::class -> stringPreferencesKey(key)
            else -> return flow<T> {  }.distinctUntilChanged()
        }
         // mapNotNull drops emissions while the key is absent and defaultValue is null.
         // distinctUntilChanged hides updates to other keys. For example, with default 0 and the
         // key absent, it emits 0; saving 5 emits 5; saving a different key emits nothing.
         return context.dataStore.data.mapNotNull {
             (it[dataKey]?: defaultValue) as T?
         }.distinctUntilChanged()
    }

    /**
     * 获取数据
     */
    inline fun <reified T: Any> getDataDistinct(context: Context, key: String?, defaultValue: T? = null) : Flow<T> {
        // This builds the same mapping as getData but skips distinctUntilChanged.
        if (key.isNullOrBlank()) return flow {  }
        val dataKey = when(T::class) {
            Int::class -> intPreferencesKey(key)
            Long::class -> longPreferencesKey(key)
            Double::class -> doublePreferencesKey(key)
            Boolean::class -> booleanPreferencesKey(key)
            Float::class -> floatPreferencesKey(key)
            String::class -> stringPreferencesKey(key)
            else -> return flow{}
        }
        // Every store update re-emits the value, even when only an unrelated key changed.
        return context.dataStore.data.mapNotNull {
            (it[dataKey]?: defaultValue) as T?
        }
    }

    /**
     * 获取String>set数据
     */
    fun getDataForStringSet(context: Context, key: String?, defaultValue: Set<String>?) : Flow<Set<String>?>{
        // map rather than mapNotNull, so null is emitted when the key is absent and defaultValue
        // is null.
        if (key.isNullOrBlank()) return flow {  }
        val dataKey = stringSetPreferencesKey(key)
        return context.dataStore.data.map {
            it[dataKey]?: defaultValue
        }.distinctUntilChanged()
    }

    /**
     * 获取String>set数据
     */
    fun getDataForStringSetDistinct(context: Context, key: String?, defaultValue: Set<String>?) : Flow<Set<String>?>{
        // There is no distinctUntilChanged here, so every store update emits again.
        if (key.isNullOrBlank()) return flow {  }
        val dataKey = stringSetPreferencesKey(key)
        return context.dataStore.data.map {
            it[dataKey]?: defaultValue
        }
    }

    /**
     * 保存数据-任意类型
     */
    suspend inline fun <reified T: Any> saveData(context: Context, key: String?, data: T?) {
        if (key.isNullOrBlank()) return
        // A null value is skipped, so this method cannot remove a key.
        if (data == null) return
        withContext(Dispatchers.IO) {
            runCatching {
                // The branch is chosen by data's runtime type; any type outside these six matches
                // no branch, and the edit commits nothing.
                context.dataStore.edit { preferences->
                    when(data) {
                        is Int -> {
                            preferences[intPreferencesKey(key)] = data
                        }
                        is Long -> {
                            preferences[longPreferencesKey(key)] = data
                        }
                        is Double -> {
                            preferences[doublePreferencesKey(key)] = data
                        }
                        is Boolean -> {
                            preferences[booleanPreferencesKey(key)] = data
                        }
                        is Float -> {
                            preferences[floatPreferencesKey(key)] = data
                        }
                        is String -> {
                            preferences[stringPreferencesKey(key)] = data
                        }
                    }
                }
            }
        }
    }

    /**
     * 保存数据-StringSet
     */
    suspend fun saveDataForStringSet(context: Context, key: String?, values: Set<String>?) {
        // Unlike saveData, a null values set is not skipped.
        if (key.isNullOrBlank()) return
        withContext(Dispatchers.IO) {
            runCatching {
                // A null set is written as an empty set, so readers then get emptySet instead of
                // their defaultValue.
                context.dataStore.edit { preferences ->
                    preferences[stringSetPreferencesKey(key)] = values ?: emptySet()
                }
            }
        }
    }

    /**
     * 保存数据 & 计数器
     */
    suspend inline fun <reified T : Any> saveData(context: Context, key: String?, noinline transform: (T?) -> T?) {
        // This is a read-modify-write update, meant for counters. The transform gets the stored
        // value, or null if the key is absent.
        if (key.isNullOrBlank()) return
        withContext(Dispatchers.IO) {
            runCatching {
                // The read and the write happen inside one edit transaction. For example,
                // transform { (it ?: 0) + 1 } on an absent Int key stores 1, then 2 on the next
                // call.
                context.dataStore.edit { preferences ->
                    when (T::class) {
                        Int::class -> {
                            val dataKey = intPreferencesKey(key)
                            val currentValue = preferences[dataKey] as? T
                            // If transform returns null, or a value of another type, return@edit
                            // leaves the key unchanged.
                            val newValue = transform(currentValue) as? Int ?: return@edit
                            preferences[dataKey] = newValue
                        }
                        Long::class -> {
                            val dataKey = longPreferencesKey(key)
                            val currentValue = preferences[dataKey] as? T
                            val newValue = transform(currentValue) as? Long ?: return@edit
                            preferences[dataKey] = newValue
                        }
                        Double::class -> {
                            val dataKey = doublePreferencesKey(key)
                            val currentValue = preferences[dataKey] as? T
                            val newValue = transform(currentValue) as? Double ?: return@edit
                            preferences[dataKey] = newValue
                        }
                        Boolean::class -> {
                            val dataKey = booleanPreferencesKey(key)
                            val currentValue = preferences[dataKey] as? T
                            val newValue = transform(currentValue) as? Boolean ?: return@edit
                            preferences[dataKey] = newValue
                        }
                        Float::class -> {
                            val dataKey = floatPreferencesKey(key)
                            val currentValue = preferences[dataKey] as? T
                            val newValue = transform(currentValue) as? Float ?: return@edit
                            preferences[dataKey] = newValue
                        }
                        String::class -> {
                            val dataKey = stringPreferencesKey(key)
                            val currentValue = preferences[dataKey] as? T
                            val newValue = transform(currentValue) as? String ?: return@edit
                            preferences[dataKey] = newValue
                        }
                        else -> return@edit
                    }
                }
            }
        }
    }
}
