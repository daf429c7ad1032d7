/*
 * Makes a FrameLayout measure as a square by giving one axis's measure spec to both axes, chosen
 * by adjustMode. The two constructors that take attributes read adjustMode from the adjust_std XML
 * attribute, while the context-only constructor leaves it at 0.
 */
package com.daltato.widget.view.square

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.daltato.widget.view.R

class SquareFrameLayout : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs){
        readAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr){
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(
            attrs, R.styleable.SquareFrameLayout
        )
        // If adjust_std is missing from XML or the style, the mode falls back to 0 (side taken
        // from the width).
        adjustMode = ta.getInt(R.styleable.SquareFrameLayout_adjust_std, 0)
        ta.recycle()
    }

    // 0: side taken from the width, 1: side taken from the height, other: no adjustment
    var adjustMode = 0

    /**
     * adjustMode is a plain var, so setting it does not request a new layout on its own. Example
     * in mode 0: width EXACTLY 300 px and height AT_MOST 800 px are measured as 300 by 300, and
     * children are measured against the width spec on both axes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (adjustMode) {
            0 -> super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            1 -> super.onMeasure(heightMeasureSpec, heightMeasureSpec)
            else -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
