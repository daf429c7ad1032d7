package listener

import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView

/**
 * XRecyclerView 下拉刷新与上拉加载更多回调
 */
interface OnRefreshAndLoadMoreListener : OnRefreshListener, OnLoadMoreListener
