package cache

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * The app's cache on disk: the internal and external cache directories.
 */
class CacheHelper private constructor() {

    /** Total size of both cache directories, e.g. "0B", "12.5KB" or "3.20MB". */
    fun getCacheSize(context: Context): String {
        return formatSize(cacheDirs(context).sumOf { sizeOf(it) })
    }

    /** Deletes everything inside both cache directories; the directories themselves stay. */
    fun clearCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun sizeOf(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { sizeOf(it) } ?: 0L else file.length()

    private fun formatSize(bytes: Long): String {
        val kb = bytes / 1024.0
        val mb = kb / 1024.0
        val gb = mb / 1024.0
        return when {
            bytes < 1024 -> "${bytes}B"
            kb < 1024 -> String.format(Locale.US, "%.1fKB", kb)
            mb < 1024 -> String.format(Locale.US, "%.2fMB", mb)
            else -> String.format(Locale.US, "%.2fGB", gb)
        }
    }

    companion object {
        private val helper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CacheHelper() }

        @JvmStatic
        fun getInstance(): CacheHelper = helper

    }
}
