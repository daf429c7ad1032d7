/*
 * Draws a progress overlay on top of the image. The overlay is a translucent dark mask over the
 * whole view, a faint white pill-shaped track centred vertically, and an opaque white pill filled
 * from the left in proportion to the progress. onSizeChanged rebuilds the mask, the track and the
 * corner points from the new size, then calls setProgress so the fill path is recomputed against
 * that geometry. setProgress can be called at any time and redraws through postInvalidate, while
 * onDraw only paints the three cached paths.
 */
package com.daltato.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class ProgressImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var progress: Float = 0.toFloat()

    private var trackWidth: Int = 0
    private var radius: Int = 0;

    private val maskPath: Path = Path()
    /**
     * Setting alpha after color keeps the RGB of Color.TRANSPARENT, so the mask is black at
     * 128/255 opacity.
     */
    private val maskPaint = Paint().apply {
        color = Color.TRANSPARENT
        alpha = 128
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL_AND_STROKE
    }
    private val bufferPath: Path = Path()
    private val bufferPaint = Paint().apply {
        // The color's own alpha is zero, but the alpha set next replaces it, giving white at
        // 102/255 opacity.
        color = 0x00FFFFFF
        alpha = 102
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL_AND_STROKE
    }

    private val progressPath = Path()
    private val progressPaint = Paint().apply {
        color = 0x00FFFFFF
        alpha = 255
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL_AND_STROKE
    }

    private val startPoint = Point()
    private val arcTopPoint = Point()
    private val endPoint = Point()
    private val arcBottomPoint = Point()

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return
        // At 0, the value setProgress stores for anything outside 1..99, only the image itself is
        // drawn.
        if (progress == 100F || progress == 0F) return
        canvas.drawPath(maskPath, maskPaint)
        canvas.drawPath(bufferPath, bufferPaint)
        canvas.drawPath(progressPath, progressPaint)

    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        maskPath.reset()
        bufferPath.reset()
        progressPath.reset()
        
        maskPath.moveTo(0F, 0F)
        maskPath.lineTo(w.toFloat(), 0F)
        maskPath.lineTo(w.toFloat(), h.toFloat())
        maskPath.lineTo(0F, h.toFloat())
        maskPath.close()

        radius = 6
        // 进度条可绘制的宽度
        trackWidth = (w * 0.7f - 12).toInt()

        val indent = h * 0.5
        // 开始设置进度路径
        startPoint.set((w * 0.15 + 6).toInt(), (indent - 6).toInt())


        bufferPath.moveTo(startPoint.x.toFloat(), startPoint.y.toFloat())

        // 向右上角画直线到结束位置
        arcTopPoint.set(
            (w * 0.85f - radius).toInt(),
            (h * 0.5f - radius).toInt()
        )
        bufferPath.lineTo(arcTopPoint.x.toFloat(), arcTopPoint.y.toFloat())
        // A 180-degree sweep from 270 degrees draws the right half circle, taking the path from
        // the top edge at (164, 14) down to (164, 26) for the example size.
        bufferPath.arcTo(
            RectF(
                (arcTopPoint.x - radius).toFloat(),
                arcTopPoint.y.toFloat(),
                (arcTopPoint.x + radius).toFloat(),
                (arcTopPoint.y + radius * 2).toFloat()
            ), 270F, 180F
        )

        //向左下角画直线到开始位置
        arcBottomPoint.set((w * 0.15f + radius * 1f).toInt(), (indent + radius * 1f).toInt())
        bufferPath.lineTo(arcBottomPoint.x.toFloat(), arcBottomPoint.y.toFloat())
        // The left half circle, starting at 90 degrees, brings the outline back up to the start
        // point so the pill closes.
        bufferPath.arcTo(
            RectF(
                (arcBottomPoint.x - radius).toFloat(),
                (arcBottomPoint.y - radius * 2).toFloat(),
                (arcBottomPoint.x + radius).toFloat(),
                arcBottomPoint.y.toFloat()
            ), 90F, 180F
        )
        bufferPath.close()
        // Rebuilds the fill with the new geometry; before the first size change all the corner
        // points are zero.
        setProgress(progress.toInt())


    }

    fun setProgress(value: Int) {
        // Values outside 1..99, including 0 and 100, become 0, and onDraw then skips the overlay.
        progress = if (value in 1..99) value.toFloat() else 0F
        progressPath.reset()

        progressPath.moveTo(startPoint.x.toFloat(), startPoint.y.toFloat())

        // 向右上角画直线到结束位置
        val end = Point(
            (startPoint.x + trackWidth * progress / 100f).toInt(),
            startPoint.y
        )
        progressPath.lineTo(end.x.toFloat(), end.y.toFloat())
        progressPath.arcTo(
            RectF(
                (end.x - radius).toFloat(),
                end.y.toFloat(),
                (end.x + radius).toFloat(),
                (end.y + radius * 2).toFloat()
            ), 270F, 180F
        )

        //向左下角画直线到开始位置
        progressPath.lineTo(arcBottomPoint.x.toFloat(), arcBottomPoint.y.toFloat())
        progressPath.arcTo(
            RectF(
                (arcBottomPoint.x - radius).toFloat(),
                (arcBottomPoint.y - radius * 2).toFloat(),
                (arcBottomPoint.x + radius).toFloat(),
                arcBottomPoint.y.toFloat()
            ), 90F, 180F
        )
        progressPath.close()
        // postInvalidate lets this be called from any thread, not only the UI thread.
        postInvalidate()
    }


}
