/*
 * Implements KeyValueStore by passing each call, together with the MMKV instance it holds, on to
 * MmkvUtils. The constructor is private, so outside code gets instances from Factory.create, which
 * wraps MMKV.defaultMMKV().
 */
package app.storage

import com.tencent.mmkv.MMKV
import storage.MmkvUtils

/**
 * MMKV 的默认实现。
 */
class MmkvStore private constructor(private val mmkv: MMKV?) : KeyValueStore {
    override fun getString(key: String, defaultValue: String?): String? =
        MmkvUtils.getString(mmkv, key, defaultValue)

    override fun putString(key: String, value: String): Boolean =
        MmkvUtils.putString(mmkv, key, value)

    companion object Factory {
        fun create(): KeyValueStore {
            return MmkvStore(MMKV.defaultMMKV())
        }
    }
}
