/*
 * Chooses the folder for shared files. Above Android Q it is app-specific external storage; on Q
 * and below it is a folder at the public external storage root.
 */
package app.share

import android.content.Context
import android.os.Build
import android.os.Environment

object ShareStorage {
    fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

    fun getShareDir(context: Context): String {
        return if (isScopedStorage()) {
            "${context.getExternalFilesDir(null)}/exampleShareFile/"
        } else {
            "${Environment.getExternalStorageDirectory().absolutePath}/exampleShareFile/"
        }
    }
}
