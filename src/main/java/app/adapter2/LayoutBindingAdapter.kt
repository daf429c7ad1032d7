package app.adapter2

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.databinding.BindingAdapter

/**
 * Shape backgrounds drawn in code: a [GradientDrawable] with the given solid colour, stroke and
 * corner radii (in dp) becomes the view's background.
 */
object LayoutBindingAdapter {

    /**
     * The binding classes pass the normal-state shape first (shape type, solid colour, stroke
     * colour, width and dash, corner radius, then the four corner radii); the further attributes
     * (state shapes and gradients) come after it in [otherStates] and are left unset by the layouts,
     * so only the normal state is drawn.
     */
    @JvmStatic
    @BindingAdapter(
        value = ["shapeType", "solidColor", "strokeColor", "strokeWidth", "strokeDashWidth", "strokeDashGap",
            "cornersRadius", "topLeftRadius", "topRightRadius", "bottomLeftRadius", "bottomRightRadius"],
        requireAll = false
    )
    fun setShapeBackground(
        view: View, shapeType: Int, solidColor: Int?, strokeColor: Int, strokeWidth: Float,
        strokeDashWidth: Float, strokeDashGap: Float, cornersRadius: Float, topLeftRadius: Float,
        topRightRadius: Float, bottomLeftRadius: Float, bottomRightRadius: Float, vararg otherStates: Any?
    ) {
        view.background = shape(
            view, shapeType, solidColor, strokeColor, strokeWidth, strokeDashWidth, strokeDashGap,
            cornersRadius, floatArrayOf(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        )
    }

    /** The shape as a drawable; sizes are in dp and converted with the view's display density. */
    @JvmStatic
    fun shape(
        view: View, shapeType: Int, solidColor: Int?, strokeColor: Int, strokeWidth: Float,
        strokeDashWidth: Float, strokeDashGap: Float, cornersRadius: Float, corners: FloatArray
    ): GradientDrawable {
        val density = view.resources.displayMetrics.density
        val drawable = GradientDrawable()
        drawable.shape = shapeType
        if (solidColor != null) {
            drawable.setColor(solidColor)
        }
        if (strokeWidth > 0f) {
            drawable.setStroke((strokeWidth * density).toInt(), strokeColor, strokeDashWidth * density, strokeDashGap * density)
        }
        if (corners.any { it > 0f }) {
            // Each corner takes an x and a y radius, clockwise from the top left.
            drawable.cornerRadii = corners.flatMap { listOf(it * density, it * density) }.toFloatArray()
        } else {
            drawable.cornerRadius = cornersRadius * density
        }
        return drawable
    }
}
