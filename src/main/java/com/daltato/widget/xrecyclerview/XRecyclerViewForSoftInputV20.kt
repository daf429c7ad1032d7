/*
 * Lets the list resize for the soft keyboard without also being pushed down by the status bar or
 * side insets. The system insets are trimmed before they reach XRecyclerView. Below API 20 this
 * happens in fitSystemWindows, and from API 20 in onApplyWindowInsets.
 */
package com.daltato.widget.xrecyclerview

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets

import androidx.annotation.RequiresApi

import kotlin.jvm.JvmOverloads

class XRecyclerViewForSoftInputV20 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : XRecyclerView(context, attrs, defStyleAttr) {

    var statusBarHeight: Int = 0

    override fun fitSystemWindows(insets: Rect?): Boolean {
        // Before API 20 onApplyWindowInsets is not dispatched, so this path zeroes only the top
        // inset. For example, a top of 48 with a bottom of 600 reaches super as 0 and 600.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH && insets != null) {
            insets.top = 0
        }
        return super.fitSystemWindows(insets)
    }

    // Drops the top/left/right system insets and keeps only the bottom one (soft input)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        // replaceSystemWindowInsets returns a new WindowInsets, so insets of (0, 48, 0, 600)
        // become (0, 0, 0, 600) before the superclass sees them.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) super.onApplyWindowInsets(insets!!.replaceSystemWindowInsets(0, 0, 0, insets.systemWindowInsetBottom)) else super.onApplyWindowInsets(insets)
    }
}
