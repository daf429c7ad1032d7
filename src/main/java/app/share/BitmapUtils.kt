/*
 * Encodes bitmaps as byte arrays and flattens a URI's query string into a map. The JPEG path
 * lowers quality step by step until the output fits a byte limit, then always recycles the bitmap.
 * The PNG path recycles the bitmap only when asked.
 */
package app.share

import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayOutputStream

object BitmapUtils {
    fun compressToLimit(bmp: Bitmap, limit: Int): ByteArray {
        val output = ByteArrayOutputStream()
        // A first pass runs at 100, then the loop tries 90, 80 … 0. For example, with a 50000
        // limit: 120000 at 100, 60000 at 90, 45000 at 80, and the loop stops. If even quality 0
        // exceeds the limit, that output is returned anyway.
        var quality = 90
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
        ShareLog.logError("压缩前---->${output.toByteArray().size}")
        // 如果压缩后的大小比limit大，就循环压缩（质量不能低于0）
        while (output.toByteArray().size > limit && quality >= 0) {
            // 压缩之前，重置output里的对象
            output.reset()
            //继续压缩，把压缩后的数据存放到output中
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output)
            quality -= 10
        }
        ShareLog.logError("压缩后---->${output.toByteArray().size}")
        // 压缩完后，应该回收bmp，方便内存空间
        bmp.recycle()
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) { }
        return result
    }

    fun compressToPng(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        var result: ByteArray
        ByteArrayOutputStream().let { out ->
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out)
            if (needRecycle) {
                bmp.recycle()
            }
            result = out.toByteArray()
            try {
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    fun getQueryParams(uri: Uri): MutableMap<String, String> {
        val map = mutableMapOf<String, String>()
        val names = uri.queryParameterNames
        if (names != null) {
            for (key in names) {
                val value = uri.getQueryParameter(key)
                // Null or empty names are skipped. queryParameterNames is a set, so each name
                // appears once, mapped to the first value getQueryParameter returns.
                if (!key.isNullOrEmpty()) {
                    map[key] = value!!
                }
            }
        }
        return map
    }
}
