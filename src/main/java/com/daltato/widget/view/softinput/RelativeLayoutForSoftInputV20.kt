/*
 * Passes only the bottom system-window inset on to RelativeLayout. Below API 20, the older
 * fitSystemWindows path zeroes just the top inset. From API 20, onApplyWindowInsets rebuilds the
 * insets with left, top and right set to 0.
 */
package com.daltato.widget.view.softinput

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi

class RelativeLayoutForSoftInputV20 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {

    override fun fitSystemWindows(insets: Rect?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH){
            if (insets!=null){
                insets.top = 0
            }
        }
        return super.fitSystemWindows(insets)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        // Example: insets of left 0, top 72, right 0 and bottom 900 reach super as 0, 0, 0, 900.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){
            super.onApplyWindowInsets(insets!!.replaceSystemWindowInsets(0, 0, 0, insets.systemWindowInsetBottom))
        }else{
            super.onApplyWindowInsets(insets)
        }
    }
}
