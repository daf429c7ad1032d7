/*
 * Converts HEIC/HEIF images into JPEG or PNG copies under the app cache and hands back a path the
 * caller can use. transferAsync checks its inputs, runs transcode on the IO dispatcher and
 * delivers the result on Main. transcode reads the image header to learn the MIME type, re-encodes
 * only HEIC/HEIF, and gets its target file from buildCachePath. Every other input and every caught
 * failure yields the path it was given.
 */
package image.transcode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.utils.DateUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageTranscoder {

    private fun buildCachePath(context: Context, path: String): String {
        val root = "${context.cacheDir}/transfer_heic_cache"
        if (!File(root).exists()) {
            File(root).mkdirs()
        }

        var suffix = ".jpg"
        // The suffix starts at the last dot, so a dot inside a directory name such as
        // "/data/v1.2/photo" gives ".2/photo"; the slash check then falls back to ".jpg", as does
        // a path with no dot.
        var index = path.lastIndexOf(".")
        if (index != -1) {
            suffix = path.substring(index)
            if (suffix.contains("/")) {
                suffix = ".jpg"
            }
        }

        val randomFileName = DateUtils.getCreateFileName("TRANS_")

        val newPath = StringBuilder(File(root).absolutePath)
            .append("/")
            .apply {
                append(randomFileName)
                append(suffix)
            }
            .toString()

        return newPath
    }

    fun transferAsync(context: Context?, uri: Uri?, path: String?, result: ((String?) -> Unit)?) {
        // Missing or blank input skips the work and calls back at once, on the caller's thread,
        // with path unchanged.
        if (context == null || uri == null || path == null || path.isBlank()) {
            result?.invoke(path)
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            val transedPath = transcode(context!!, uri, path!!)
            // 里面结果可能是转码之后的路径，也可能是原路径
            withContext(Dispatchers.Main) {
                result?.invoke(transedPath)
            }
        }
    }

    // 转码、转格式
    private fun transcode(context: Context, uri: Uri?, path: String): String {
        return try {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // This first pass only reads the header to fill outMimeType; a path that cannot be
            // opened as a file falls back to the content URI.
            runCatching {
                FileInputStream(path)
            }.getOrElse {
                uri?.let {
                    context.contentResolver.openInputStream(it)
                }
            }?.let {
                BitmapFactory.decodeStream(it, null, options)
                it.close()
            }

            // The header read consumed the first stream, so a fresh one is opened for the full
            // decode; if neither source opens, outMimeType stays null and the else branch returns
            // path.
            val ins = runCatching {
                FileInputStream(path)
            }.getOrElse {
                uri?.let {
                    context.contentResolver.openInputStream(it)
                }
            }

            // 如果是heic，需要 转码
            val mimeType = options.outMimeType
            if (mimeType == "image/heic" || mimeType == "image/heif") {
                val bitmap = BitmapFactory.decodeStream(ins)
                ins?.close()
                bitmap ?: return path
                // 保存的新路径
                val newPath = buildCachePath(context, path).substringBeforeLast(".") + if (bitmap.hasAlpha()) ".png" else ".jpg"
                val fos = FileOutputStream(newPath)
                ByteArrayOutputStream().apply {
                    bitmap.compress(if (bitmap.hasAlpha()) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, this)
                    val bytes = this.toByteArray()
                    fos.write(bytes)
                    fos.flush()
                    fos.close()
                }

                newPath
            } else {
                ins?.close()
                path
            }
        } catch (e: Throwable) {
            path
        }

    }

}
