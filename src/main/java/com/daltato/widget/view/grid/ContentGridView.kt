/*
 * Measures the grid against a very large AT_MOST height instead of the parent's limit, so it
 * reports the height of all its rows rather than scrolling inside itself.
 */
package com.daltato.widget.view.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class ContentGridView : GridView {
    constructor(context: Context?) : super(context)

    /**
     * 重写onMeasure方法，高度不受限制，展开显示全部内容
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Shifting right by 2 keeps the size clear of the two mode bits MeasureSpec packs into the
        // top of the int, which Int.MAX_VALUE itself would overlap.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2,
            View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)
}
