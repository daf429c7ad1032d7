/*
 * Draws a loading overlay on top of the image: a half-transparent black layer over the whole view,
 * a faint white rounded track, and an opaque white rounded bar whose length follows the progress.
 * onSizeChanged builds the frame and track paths and the shared corner points from the view size,
 * then calls setProgress so the bar is rebuilt to match. setProgress rebuilds only the bar path
 * and asks for a redraw, and onDraw paints the three paths in order.
 */
package com.daltato.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ProgressImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    //进度
    private var progress = 0f

    //进度底层框路径
    private val framePath = Path()
    /**
     * Dims the image with black at alpha 128, about half opacity.
     */
    private val backgroundPaint = Paint().apply {
        color = Color.BLACK
        alpha = 128
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL_AND_STROKE
    }

    //进度条预计到达路径
    private val trackPath = Path()
    /**
     * The full-length track is white at 40% opacity, so the filled part stands out against it.
     */
    private val trackPaint = Paint().apply {
        color = Color.WHITE
        alpha = (255 * 0.4).toInt()
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL_AND_STROKE
    }

    //进度条路径
    private val progressPath = Path()
    private val progressPaint = Paint().apply {
        color = Color.WHITE
        alpha = 255
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * startPoint is the top-left end of the straight top edge, topPoint its top-right end and
     * bottomPoint the bottom-left end of the bottom edge.
     */
    private val startPoint = Point()
    private val topPoint = Point()
    private val endPoint = Point()
    private val bottomPoint = Point()
    /**
     * barWidth is the length of the straight top edge at full progress, and radius is half the bar
     * thickness, in pixels.
     */
    private var barWidth = 0
    private var radius = 0

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // A progress of 0 means nothing is drawn, not even the dim layer.
        if (null == canvas || progress == 100f || progress == 0f) {
            return
        }
        //绘制底层框
        canvas.drawPath(framePath, backgroundPaint)
        // Order matters: each layer is painted over the one before, so the bar sits on the track,
        // which sits on the dim layer.
        canvas.drawPath(trackPath, trackPaint)
        canvas.drawPath(progressPath, progressPaint)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        framePath.reset()
        trackPath.reset()
        progressPath.reset()
        framePath.run {
            moveTo(0f, 0f)
            lineTo(width.toFloat(), 0f)
            lineTo(width.toFloat(), height.toFloat())
            lineTo(0f, height.toFloat())
            close()
        }
        // The radius is a fixed pixel count, not scaled by density; the literal 6 and 12 below
        // equal radius and 2 * radius and must change with it.
        radius = 6
        //横跨：15%——85%
        barWidth = (0.7f * width - 12).toInt()
        startPoint.set((width * 0.15 + 6).toInt(), (height * 0.5 - 6).toInt())
        trackPath.moveTo(startPoint.x.toFloat(), startPoint.y.toFloat())
        topPoint.set((width * 0.85f - radius).toInt(), (height * 0.5f - radius).toInt())
        trackPath.lineTo(topPoint.x.toFloat(), topPoint.y.toFloat())
        // The arc's box is centred on topPoint.x and spans 2 * radius downward; it starts at the
        // top (270°) and sweeps 180° clockwise, making the rounded right end.
        trackPath.arcTo(RectF().apply { set(topPoint.x.toFloat() - radius, topPoint.y.toFloat(), topPoint.x.toFloat() + radius, topPoint.y.toFloat() + radius * 2) }, 270f, 180f)
        bottomPoint.set((width * 0.15f + radius).toInt(), (height * 0.5 + radius).toInt())
        trackPath.lineTo(bottomPoint.x.toFloat(), bottomPoint.y.toFloat())
        // Mirror of the right end: from bottom (90°) round the left side back up to the start
        // height, and close returns to startPoint.
        trackPath.arcTo(RectF().apply { set(bottomPoint.x.toFloat() - radius, bottomPoint.y.toFloat() - radius * 2, bottomPoint.x.toFloat() + radius, bottomPoint.y.toFloat()) }, 90f, 180f)
        trackPath.close()
        // Rebuilds the bar from the new points, which are zero until the first size change.
        setProgress(progress.toInt())
    }

    /**
     * 设置图片加载进度
     */
    fun setProgress(value: Int) {
        // Any value outside 1..99 becomes 0, which hides the whole overlay.
        progress = if (value > 0 && value < 100) value.toFloat() else 0f
        progressPath.reset()
        progressPath.moveTo(startPoint.x.toFloat(), startPoint.y.toFloat())
        // With the example width 1000 and progress 50, the bar ends at 156 + 688 * 0.5 = 500.
        var point = Point((startPoint.x + barWidth * progress / 100f).toInt(), startPoint.y)
        progressPath.lineTo(point.x.toFloat(), point.y.toFloat())
        progressPath.arcTo(RectF().apply { set(point.x.toFloat() - radius, point.y.toFloat(), point.x.toFloat() + radius, point.y.toFloat() + radius * 2) }, 270f, 180f)
        progressPath.lineTo(bottomPoint.x.toFloat(), bottomPoint.y.toFloat())
        progressPath.arcTo(RectF().apply { set(bottomPoint.x.toFloat() - radius, bottomPoint.y.toFloat() - radius * 2, bottomPoint.x.toFloat() + radius, bottomPoint.y.toFloat()) }, 90f, 180f)
        progressPath.close()
        // postInvalidate also works from threads other than the UI thread.
        postInvalidate()
    }
}
