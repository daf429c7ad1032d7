/*
 * Glide transformation that crops a bitmap to a circle and then strokes a ring onto that same
 * cropped bitmap. The equals, hashCode and disk-cache key all depend on the border width and
 * colour, so Glide treats two instances with the same pair as one transformation and reuses their
 * cached results.
 */
package transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation: a circle crop with a ring of [borderWidth] pixels in [borderColor]
 * drawn inside its edge.
 */
class CircleBorderTransformation(private val borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val size = minOf(bitmap.width, bitmap.height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth.toFloat()
        paint.color = borderColor
        // A stroke is centred on its path, so the radius is pulled in by half the width. For
        // example, size 100 with borderWidth 10 gives radius 45, so the ring spans 40 to 50 and
        // ends exactly at the crop's edge.
        Canvas(bitmap).drawCircle(
            bitmap.width / 2f, bitmap.height / 2f, (size - borderWidth) / 2f, paint
        )
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transformation.CircleBorderTransformation$borderWidth$borderColor".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is CircleBorderTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = "transformation.CircleBorderTransformation".hashCode() + borderWidth * 31 + borderColor
}
