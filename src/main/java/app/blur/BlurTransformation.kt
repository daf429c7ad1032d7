/*
 * A Glide transformation that draws the source into a smaller pooled bitmap. It then runs a
 * horizontal and a vertical box-blur pass over its ARGB pixels. equals, hashCode and the disk
 * cache key all depend on radius and sampling, so different settings are cached separately.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that blurs the image: it is scaled down by [sampling], then box-blurred
 * with [radius] pixels horizontally and vertically.
 */
class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Sampling below 1 counts as 1, and each side keeps at least one pixel. Example: 400x300
        // with sampling 4 gives 100x75. The result has this size, not outWidth by outHeight.
        val s = sampling.coerceAtLeast(1)
        val width = (toTransform.width / s).coerceAtLeast(1)
        val height = (toTransform.height / s).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The scaled canvas lets the whole source fit the smaller bitmap, and the filter flag
        // smooths the shrinking.
        canvas.scale(1f / s, 1f / s)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        if (radius > 0) {
            val pixels = IntArray(width * height)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            // Running the two one-dimensional passes one after the other equals a square box
            // average of side 2*radius+1, except near the edges.
            blurPass(pixels, width, height, true)
            blurPass(pixels, width, height, false)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        }
        return bitmap
    }

    /**
     * Each row or column is first copied into line, so the averages read unblurred neighbours and
     * not values already written. The window is clipped at the edges. Example: with radius 2 at i
     * = 0, only 3 pixels are averaged. Integer division truncates each channel.
     */
    private fun blurPass(pixels: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) {
                line[i] = pixels[if (horizontal) l * width + i else i * width + l]
            }
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in (i - radius).coerceAtLeast(0)..(i + radius).coerceAtMost(length - 1)) {
                    val c = line[k]
                    // ushr keeps alpha unsigned, so opaque pixels do not add negative values.
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                    n++
                }
                pixels[if (horizontal) l * width + i else i * width + l] =
                    ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    /**
     * The key includes radius and sampling, so differently blurred results are cached apart.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.blur.BlurTransformation$radius$sampling".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    /**
     * Equal transformations share radius and sampling and so get the same hash, which keeps
     * hashCode consistent with equals.
     */
    override fun hashCode(): Int = "app.blur.BlurTransformation".hashCode() + radius * 1000 + sampling * 10
}
