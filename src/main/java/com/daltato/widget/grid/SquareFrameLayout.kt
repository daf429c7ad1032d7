/*
 * Frame layout that can measure as a square by feeding one side's measure spec into both
 * dimensions, with the side chosen by the adjust_std attribute.
 */
package com.daltato.widget.grid

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.daltato.widget.R

class SquareFrameLayout : FrameLayout {
    /**
     * This constructor reads no attributes, so adjustStd keeps its default of width-based
     * measuring.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    // 0: 以宽度为标准，1: 以高度为标准, 默认:以宽度为标准。
    private var adjustStd = 0

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout);
        adjustStd = a.getInt(R.styleable.SquareFrameLayout_adjust_std, 0)
        a.recycle();
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (adjustStd) {
            0 -> {
                // Height gets the width spec, so with an exact width the view comes out square;
                // any value other than 0 or 1 measures normally.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            }
            1 -> {
                super.onMeasure(heightMeasureSpec, heightMeasureSpec)
            }
            else -> {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

}
