/*
 * The callback receives the refreshing XRecyclerView, so one listener can serve several lists.
 */
package listener

import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView

/**
 * XRecyclerView 下拉刷新回调
 */
interface OnRefreshListener {
    fun onRefresh(xRecyclerView: XRecyclerView)
}
