/*
 * A RecyclerView that caps its own measured height. The two constructors that receive XML
 * attributes read the cap once, and onMeasure lets the normal measurement finish before clipping
 * only the height.
 */
package com.daltato.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 最大高度限制的recyclerview
 */
class LimitHeightRecyclerView : RecyclerView {
    /**
     * Zero means no cap, and onMeasure ignores any value that is not positive; the one-argument
     * constructor leaves it at zero.
     */
    private var maxHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.LimitHeightRecyclerView)
        // getLayoutDimension also accepts match_parent and wrap_content, which return -1 and -2,
        // so those values also turn the cap off.
        maxHeight = a.getLayoutDimension(R.styleable.LimitHeightRecyclerView_maxHeight, maxHeight)
        a.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        // For example, with a cap of 500 a measured height of 800 becomes 500, while 300 stays
        // 300; the width is never changed.
        if (maxHeight > 0 && measuredHeight > maxHeight) {
            setMeasuredDimension(measuredWidth, maxHeight)
        }
    }
}
