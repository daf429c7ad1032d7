/*
 * The callback receives the XRecyclerView itself, so one listener can tell several lists apart.
 */
package listener

import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView

/**
 * XRecyclerView 上拉加载更多回调
 */
interface OnLoadMoreListener {
    fun onLoadMore(xRecyclerView: XRecyclerView)
}
