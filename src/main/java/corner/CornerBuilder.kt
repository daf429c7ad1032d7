package corner

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/**
 * Builds a rounded background with a border: the border takes the selected colour while the view
 * is selected and the unselected colour (or the plain border colour when none is set) otherwise.
 */
class CornerBuilder {
    private var backgroundColor = 0
    private var borderColor = 0
    private var selectedColor: Int? = null
    private var unselectedColor: Int? = null
    private var radius = 0f
    private var borderWidth = 1

    fun setBackgroundAndBorder(backgroundColor: Int, borderColor: Int) {
        this.backgroundColor = backgroundColor
        this.borderColor = borderColor
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    fun setUnselectedColor(color: Int) {
        unselectedColor = color
    }

    fun setRadius(radius: Float) {
        this.radius = radius
    }

    fun build(): Drawable {
        val states = StateListDrawable()
        states.addState(intArrayOf(android.R.attr.state_selected), shape(selectedColor ?: borderColor))
        states.addState(intArrayOf(), shape(unselectedColor ?: borderColor))
        return states
    }

    private fun shape(strokeColor: Int) = GradientDrawable().apply {
        setColor(backgroundColor)
        setStroke(borderWidth, strokeColor)
        cornerRadius = radius
    }
}
