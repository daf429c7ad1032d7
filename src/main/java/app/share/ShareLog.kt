/*
 * Writes debug and error lines to Logcat under one tag, but only when ShareConfig.getEnabled()
 * returns true; false or null suppresses them.
 */
package app.share

import android.util.Log
import share.ShareConfig

object ShareLog {
    private const val TAG = "ShareLog"

    fun logDebug(msg: String) {
        if (ShareConfig.getEnabled() == true) {
            Log.d(TAG, msg)
        }
    }

    fun logError(msg: String) {
        if (ShareConfig.getEnabled() == true) {
            Log.e(TAG, msg)
        }
    }
}
