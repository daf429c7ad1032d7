/*
 * A centred, single-line text title that shows selectedColor while selected and normalColor
 * otherwise; scroll progress is ignored.
 */
package com.daltato.widget.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import navigator.IPagerTitleView

/**
 * 文字标题：选中时使用 selectedColor，否则使用 normalColor
 */
open class SimplePagerTitleView(context: Context?) : AppCompatTextView(context!!), IPagerTitleView {

    /**
     * Both start at 0, a fully transparent colour, so the text is invisible until they are set.
     */
    var selectedColor = 0
    var normalColor = 0

    init {
        gravity = Gravity.CENTER
        // 10 dp on each side, e.g. 30 px at density 3.
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        setSingleLine()
    }

    override fun onSelected(index: Int, totalCount: Int) = setTextColor(selectedColor)

    override fun onDeselected(index: Int, totalCount: Int) = setTextColor(normalColor)

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
}
