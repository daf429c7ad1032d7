/*
 * Empty-state view for lists that inflates its own layout into itself and shows one of three texts
 * in a single TextView. The texts are a fixed failure text, a fixed loading text, or the
 * changeable msg.
 */
package com.daltato.feature_common.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.daltato.feature.common.R
import emptyview.EmptyStateView

class RvEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), EmptyStateView {

    /**
     * Read only when showMsg runs, so changing it later has no effect until showMsg is called
     * again.
     */
    var msg: String? = "暂无更多数据"

    var tvMsg: TextView? = null

    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.common_layout_empty_no_data_v2, this)
        // Stays null if the layout lacks tvTips, and then every show call does nothing.
        tvMsg = inflate.findViewById(R.id.tvTips)
    }

    override fun getView(): View {
        // Returns itself because the layout was inflated directly into this RelativeLayout.
        return this
    }


    override fun showLoadFailed() {
        tvMsg?.text = "加载失败"
    }

    override fun showMsg() {
        tvMsg?.text = msg
    }

    override fun showLoading() {
        tvMsg?.text = "加载中"
    }

}
