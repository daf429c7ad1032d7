/*
 * Compound view that inflates a title and an icon into itself and swaps the icon between two
 * drawables as the pull-down flag changes. Each constructor inflates first through initView. The
 * attribute-reading constructors then call readAttributes, which sets the title and the flag
 * through the public setters, so the child views must already exist. The TypedArray stays in a
 * field because the isPullDown setter reads drawables from it on every change.
 */
package com.daltato.machine.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daltato.machine.R

class PullDownButton : LinearLayout {
    private lateinit var titleView: TextView
    private lateinit var iconView: ImageView
    private var pullDown = false
    private lateinit var typedArr: TypedArray

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        attrs ?: return
        typedArr = resources.obtainAttributes(attrs, R.styleable.PullDownButton)
        setTitle(typedArr.getString(3))
        isPullDown = typedArr.getBoolean(1, false)
    }

    fun initView(context: Context) {
        val contentView: View = LayoutInflater.from(context).inflate(R.layout.view_pulldown_button, this)
        titleView = contentView.findViewById(R.id.tv)
        // Posted so it runs after layout, when measured widths are set; for example, root 300,
        // icon 24 with margins of 8 and 8, and no root margins cap the title at 260.
        titleView.post { adjustTitleWidth(contentView) }
        iconView = contentView.findViewById(R.id.iv)
    }

    // Limits the title so that the icon and all margins still fit into the root width.
    private fun adjustTitleWidth(root: View) {
        val maxWidth = root.measuredWidth -
                iconView.measuredWidth -
                ((iconView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                ((iconView.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0) -
                ((root.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0) -
                ((root.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        titleView.maxWidth = maxWidth
    }

    var isPullDown: Boolean
        get() = pullDown
        set(value) {
            pullDown = value
            // When there are no attributes, the flag is still stored but the icon stays as
            // inflated.
            if (!::typedArr.isInitialized) return
            if (value) {
                iconView.setImageDrawable(typedArr.getDrawable(2))
            } else {
                iconView.setImageDrawable(typedArr.getDrawable(0))
            }
        }

    fun setTitle(title: String?) {
        titleView.text = title
    }
}
