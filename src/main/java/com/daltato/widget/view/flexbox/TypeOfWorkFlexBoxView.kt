/*
 * Shows a list of strings as single-line tags that wrap onto new rows, with dividers between them.
 * Assigning data calls refreshViews, which rebuilds every child with createTagView. The temp*
 * style fields are read only when a tag is created. Set them before assigning data, or reassign
 * data, for a style change to reach tags already shown.
 */
package com.daltato.widget.view.flexbox

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.daltato.widget.view.R

import app.ui.display.DensityUtils

/**
 * desc : 工种标签视图
 */
class TypeOfWorkFlexBoxView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {

    /**
     * This is this view at construction. If it is set to null, clearing and adding tags are
     * skipped.
     */
    var flex: FlexboxLayout? = this

    var data: List<String>? = null
        set(value) {
            field = value
            refreshViews()
        }

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Dividers appear only between tags, not before the first or after the last.
        flex?.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.shape_flexbox_divider))
        flex?.flexWrap = FlexWrap.WRAP
        flex?.setShowDivider(SHOW_DIVIDER_MIDDLE)
    }

    fun createTagView(name: String): TextView {
        return TextView(context).also { textView ->
            val context = textView.context
            textView.run {
                // Each tag is a fixed 24 dp tall, and long names are cut to one line with an
                // ellipsis at the end.
                layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.instance.dpToPx(context, 24f))
                isSingleLine = true
                text = name
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER_VERTICAL
                // Unset style fields fall back to 12 sp text, the black65 color and the default
                // tag background. tempTextColor and tempViewBackground hold resource ids, not
                // color values.
                textSize = tempTextSize ?: 12f
                setTextColor(ContextCompat.getColor(context, tempTextColor ?: R.color.black65))
                setBackgroundResource(tempViewBackground ?: R.drawable.worknew_shape_type_of_work_tag)
                // Padding defaults to 8 dp on each side. Setting it to null skips setPadding.
                tempViewPaddingHorization?.run {
                    val contextPadding = textView.context
                    this.let {
                        setPadding(DensityUtils.instance.dpToPx(contextPadding, it), 0, DensityUtils.instance.dpToPx(contextPadding, it), 0)
                    }
                }
                invalidate()
            }
        }
    }

    fun refreshViews() {
        // A null list leaves the current tags in place. An empty list removes them all and adds
        // none.
        data?.run {
            flex?.removeAllViews()
            this.forEach { name ->
                flex?.addView(createTagView(name))
            }
        }
    }


    var tempTextSize: Float? = null
    var tempTextColor: Int? = null
    var tempViewBackground: Int? = null
    var tempViewPaddingHorization: Float? = 8f
}
