/*
 * Overrides the base view assembly so the RecyclerView gets a CustomClassicsHeader and no footer.
 * This runs from XRecyclerView's init block, so only base-class properties are ready when it
 * executes.
 */
package com.daltato.widget.xrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ReverseXRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : XRecyclerView(context, attrs, defStyleAttr) {

    override fun initViews() {
        srl.addView(rv, SmartRefreshLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        srl.L(CustomClassicsHeader(context))
        srl.E(false)
        addView(srl, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

}
