/*
 * Builds a rectangle GradientDrawable through LayoutBindingAdapter.shape with the fill, stroke and
 * corner radii. When both a start and an end colour are given, it turns the fill into a gradient.
 * The result is set as the view's background.
 */
package app.drawable

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.databinding.BindingAdapter
import app.adapter2.LayoutBindingAdapter

/**
 * Rounded backgrounds for text views: solid colour, optional stroke and gradient, corner radii in dp.
 */
object TextDrawableBindingAdapter {

    @JvmStatic
    @BindingAdapter(
        value = ["bgColor", "bgStrokeColor", "bgStrokeWidth", "bgStartColor", "bgCenterColor", "bgEndColor",
            "bgOrientation", "bgRadius", "bgTopLeftRadius", "bgTopRightRadius", "bgBottomLeftRadius",
            "bgBottomRightRadius"],
        requireAll = false
    )
    /**
     * With requireAll false, unset nullable attributes arrive as null and unset radii arrive as
     * 0f.
     */
    fun setShapeBackground(
        view: View, solidColor: Int?, strokeColor: Int?, strokeWidth: Float?, startColor: Int?,
        centerColor: Int?, endColor: Int?, orientation: Int?, radius: Float, topLeftRadius: Float,
        topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float
    ) {
        val drawable = LayoutBindingAdapter.shape(
            view, GradientDrawable.RECTANGLE, solidColor, strokeColor ?: 0, strokeWidth ?: 0f, 0f, 0f,
            radius, floatArrayOf(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        )
        if (startColor != null && endColor != null) {
            drawable.colors = if (centerColor != null) intArrayOf(startColor, centerColor, endColor) else intArrayOf(startColor, endColor)
            // The orientation index wraps over the eight Orientation values: 9 gives index 1, and
            // a missing value gives 0, TOP_BOTTOM.
            drawable.orientation = GradientDrawable.Orientation.values()[(orientation ?: 0) % GradientDrawable.Orientation.values().size]
        }
        view.background = drawable
    }
}
