/*
 * A FlexboxLayout that shows at most maxLines lines by trimming the list of flex lines the base
 * class computes.
 */
package com.daltato.machine.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexLine

/**
 * @description 可限行数控制的FlexBoxLayout
 */
class MacFlexBoxLayout :
    FlexboxLayout {

    private var maxLines: Int = 2

    constructor(context: Context) : super(context)
    @SuppressLint("CustomViewStyleable", "ResourceAsColor")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        val superFlexLines = super.getFlexLinesInternal()
        val superLineCount: Int = superFlexLines.size
        if (maxLines in 1 until superLineCount) {
            superFlexLines.subList(maxLines, superLineCount).clear()
        }
        return superFlexLines
    }

}
