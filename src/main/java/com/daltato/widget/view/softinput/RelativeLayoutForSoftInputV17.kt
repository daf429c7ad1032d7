/*
 * Below API 20 (KITKAT_WATCH), clears the top system-window inset before RelativeLayout handles
 * the insets, so the other sides, such as the bottom, still take effect; from API 20 on, insets
 * pass through unchanged.
 */
package com.daltato.widget.view.softinput

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.widget.RelativeLayout

class RelativeLayoutForSoftInputV17 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {

    override fun fitSystemWindows(insets: Rect?): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH){
            if (insets!=null){
                insets.top = 0
            }
        }
        return super.fitSystemWindows(insets)
    }
}
