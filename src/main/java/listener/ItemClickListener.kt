/*
 * A fun interface, so a Kotlin or Java lambda can serve as the row click handler.
 */
package listener

import adapter.BaseQuickAdapter2
import android.view.View

/**
 * 列表条目（或条目子 view）点击回调，position 为数据下标
 */
fun interface ItemClickListener {
    fun onItemClick(adapter: BaseQuickAdapter2<*, *>, view: View, position: Int)
}
