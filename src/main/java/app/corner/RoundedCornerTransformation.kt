/*
 * Crops the source bitmap to the aspect ratio of Glide's requested output size, keeping the
 * centre, and paints the crop into a new bitmap with a separate radius for each corner. transform
 * first sizes the crop, then scales the radii by crop height over output height, then draws the
 * source through a shifted BitmapShader along a rounded path. The output bitmap is borrowed from
 * Glide's pool and returned through BitmapResource.
 */
package app.corner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.Glide

import java.security.MessageDigest

import com.bumptech.glide.load.Transformation

import com.bumptech.glide.load.engine.Resource

import com.bumptech.glide.load.resource.bitmap.BitmapResource

/**
 * Radii are in the pixel units of the output size passed to transform. They are taken in the order
 * left-top, left-bottom, right-top, right-bottom, which differs from the clockwise order the radii
 * array uses below.
 */
class RoundedCornerTransformation(
    context: Context?,
    private var leftTop_radius: Float,
    private var leftBottom_radius: Float,
    private var rightTop_radius: Float,
    private var rightBottom_radius: Float
) : Transformation<Bitmap> {

    private val bitmapPool = Glide.get(context!!).bitmapPool
    private var hasTopLeftRadius = false
    private var hasTopRightRadius = false
    private var hasBottomLeftRadius = false
    private var hasBottomRightRadius = false

    init {
        if (leftTop_radius != 0f) hasTopLeftRadius = true
        if (leftBottom_radius != 0f) hasBottomLeftRadius = true
        if (rightTop_radius != 0f) hasTopRightRadius = true
        if (rightBottom_radius != 0f) hasBottomRightRadius = true
    }

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val source = resource.get()

        var bitmapWidth: Int
        var bitmapHeight: Int

        // Finds the largest centred crop with the output's aspect ratio. Example: source 1000×800
        // with out 400×200 gives 1000×500. Source 1000×300 with the same out first gives height
        // 500, which is too tall, so the crop becomes width 600, height 300.
        when {
            outWidth > outHeight -> {
                bitmapWidth = source.width
                bitmapHeight = (source.width * (outHeight.toFloat() / outWidth)).toInt()
                //需要剪切的是height
                if (bitmapHeight > source.height) {
                    bitmapHeight = source.height
                    bitmapWidth = (source.height * (outWidth.toFloat() / outHeight)).toInt()
                }
            }

            outWidth < outHeight -> {
                bitmapHeight = source.height
                bitmapWidth = (source.height * (outWidth.toFloat() / outHeight)).toInt()
                //需要剪切的是width
                if (bitmapWidth > source.width) {
                    bitmapWidth = source.width
                    bitmapHeight = (source.width * (outHeight.toFloat() / outWidth)).toInt()
                }
            }

            else -> {
                // A square output takes a square on the source's shorter side.
                bitmapWidth = minOf(source.width, source.height)
                bitmapHeight = bitmapWidth
            }
        }

        //计算出压缩比，后面的图片的圆角也一起压缩
        val scale = bitmapHeight / outHeight.toFloat()
        // In the first example scale is 500 / 200 = 2.5, so a radius of 10 becomes 25 on the
        // crop-sized bitmap drawn below.
        val scaledLeftTop = leftTop_radius * scale
        val scaledLeftBottom = leftBottom_radius * scale
        val scaledRightTop = rightTop_radius * scale
        val scaledRightBottom = rightBottom_radius * scale

        val outBitmap = bitmapPool.get(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(outBitmap)
        val paint = Paint()
        //关联画笔绘制的原图bitmap
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        //计算偏移量
        val dx = (source.width - bitmapWidth) / 2
        // In the 1000×800 example dx is 0 and dy is 150, so source rows 150 to 649 fill the
        // output.
        val dy = (source.height - bitmapHeight) / 2
        //上面的代码是为了保留原图中间位置的data，这一步是为了将这个数据保存在新图中
        if (dx != 0 || dy != 0) {
            val matrix = Matrix()
            // Shifting the shader by the negative offset puts the crop's top-left corner at the
            // canvas origin.
            matrix.setTranslate(-dx.toFloat(), -dy.toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true
        val rectF =
            RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        //各角半径依次为：左上、右上、右下、左下
        val radii = FloatArray(8)
        // The x and y radius of each corner are equal, so every corner is a circular arc.
        radii[0] = scaledLeftTop
        radii[1] = radii[0]
        radii[2] = scaledRightTop
        radii[3] = radii[2]
        radii[4] = scaledRightBottom
        radii[5] = radii[4]
        radii[6] = scaledLeftBottom
        radii[7] = radii[6]
        val path = Path()
        path.addRoundRect(rectF, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return BitmapResource.obtain(outBitmap, bitmapPool)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }

}
