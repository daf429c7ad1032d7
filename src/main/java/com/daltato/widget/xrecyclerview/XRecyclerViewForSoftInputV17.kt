/*
 * Zeroes the top inset that fitSystemWindows receives on API levels below 20, then passes it on to
 * FrameLayout's handling. Any inset padding applied there keeps a top of zero.
 */
package com.daltato.widget.xrecyclerview

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet

class XRecyclerViewForSoftInputV17 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : XRecyclerView(context, attrs, defStyleAttr) {

  var statusBarHeight:Int = 0

  override fun fitSystemWindows(insets: Rect?): Boolean {

    // API 20 以下不保留顶部系统窗口的内边距
    if (Build.VERSION.SDK_INT < 20 && insets != null) {
      // The Rect is changed in place, so the caller's insets object loses its top value too.
      insets.top = 0
    }

    return super.fitSystemWindows(insets)
  }
}
