/*
 * A FlexboxLayoutManager whose generateLayoutParams converts any incoming params into
 * FlexboxLayoutManager.LayoutParams.
 */
package com.daltato.machine.widget

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class MyFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        // All branches call LayoutParams, but the smart cast in each one selects the constructor
        // overload matching that static type.
        return when (lp) {
            is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
            is RecyclerView.LayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
    }
}
