/*
 * An XRecyclerView whose view setup, run from the parent's init, uses the custom text header
 * instead of the material one. It sets no footer and starts with pull-to-refresh off.
 */
package com.daltato.widget.recyclerview.xrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ReverseXRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    XRecyclerView(context, attrs, defStyleAttr) {
    override fun initViews() {
        srl.addView(rv, SmartRefreshLayout.LayoutParams(-1, -1))
        srl.setRefreshHeader(CustomClassicsHeader(context))
        srl.setEnableRefresh(false)
        addView(srl, FrameLayout.LayoutParams(-1, -1))
    }
}
