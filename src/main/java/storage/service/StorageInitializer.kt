/*
 * Initializes MMKV with the given context and logs the root directory it returns.
 */
package storage.service

import android.content.Context
import android.util.Log

import com.tencent.mmkv.MMKV

internal object StorageInitializer {

    fun initStorage(context: Context) {
        val path = MMKV.initialize(context)
        Log.d("storage", "k-v storage初始化成功，rootDir = " + path)
    }
}
