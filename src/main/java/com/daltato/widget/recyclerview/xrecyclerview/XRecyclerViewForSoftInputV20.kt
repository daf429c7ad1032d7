/*
 * Strips the status-bar inset from what this list receives but keeps the bottom inset, so the list
 * stays flush with the top while still reacting to the soft keyboard. From API 20 the insets are
 * rebuilt with only their bottom value; older versions zero the top of the rect before default
 * fitting.
 */
package com.daltato.widget.recyclerview.xrecyclerview

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.annotation.RequiresApi

class XRecyclerViewForSoftInputV20 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    XRecyclerView(context, attrs, defStyleAttr) {
    var statusBarHeight: Int = 0

    override fun fitSystemWindows(insets: Rect?): Boolean {
        if (Build.VERSION.SDK_INT < 20) {
            insets?.top = 0
        }
        return super.fitSystemWindows(insets)
    }

    @RequiresApi(20)
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        if (Build.VERSION.SDK_INT >= 20) {
            val newInsets = insets!!.replaceSystemWindowInsets(
                0, 0, 0, insets.systemWindowInsetBottom
            )
            return super.onApplyWindowInsets(newInsets)
        }
        return super.onApplyWindowInsets(insets)
    }
}
