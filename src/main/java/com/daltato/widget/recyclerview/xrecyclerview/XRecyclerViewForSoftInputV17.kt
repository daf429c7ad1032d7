/*
 * An XRecyclerView that, below API level 20, zeroes the top inset before the standard
 * fitSystemWindows handling, so those versions add no top spacing.
 */
package com.daltato.widget.recyclerview.xrecyclerview

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet

class XRecyclerViewForSoftInputV17 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : XRecyclerView(context, attrs, defStyleAttr) {
    var statusBarHeight = 0

    // 低于API 20时忽略顶部inset
    override fun fitSystemWindows(insets: Rect?): Boolean {
        if (Build.VERSION.SDK_INT < 20) {
            // The Rect is changed in place, so the caller's object also loses its top value.
            insets?.top = 0
        }
        return super.fitSystemWindows(insets)
    }
}
