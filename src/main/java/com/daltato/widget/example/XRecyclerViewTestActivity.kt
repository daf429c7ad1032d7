/*
 * Demo screen that fills an XRecyclerView with pages of ten empty strings, using delayed Handler
 * messages to mimic slow refresh and load-more replies.
 */
package com.daltato.widget.example

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import com.daltato.widget.R
import com.daltato.widget.xrecyclerview.XRecyclerView
import shared.widget.core.adapter.StringListAdapter
import shared.widget.core.listener.OnRefreshAndLoadMoreListener

class XRecyclerViewTestActivity : AppCompatActivity() {

    private var pageIndex = 0
    private val refreshWhat = 1
    private val loadMoreWhat = 2
    private val noMoreWhat = 3

    /**
     * Runs on the main thread two seconds after each request. Every reply first ends the refresh
     * or load indicator, then applies the result chosen by the message code.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        xRecyclerView.finishRefreshAndLoad()
        if (it.what == refreshWhat) {
            // Refresh starts paging over and clears the no-more state before replacing the data.
            pageIndex = 0
            xRecyclerView.resetNoMoreData()
            adapter.setNewData(mutableListOf("", "", "", "", "", "", "", "", "", ""))
        } else if (it.what == loadMoreWhat) {
            pageIndex++
            adapter.addData(mutableListOf("", "", "", "", "", "", "", "", "", ""))
        } else if (it.what == noMoreWhat) {
            xRecyclerView.showNoMoreData()
        }
        return@Handler true
    }


    private val adapter = StringListAdapter()
    private val xRecyclerView: XRecyclerView by lazy { findViewById<XRecyclerView>(R.id.xrv) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.widget_activity_xrv_test)
        xRecyclerView.bindAdapter(adapter)
        xRecyclerView.setEmptyView(R.layout.widget_activity_xrv_test_empty)
        xRecyclerView.setOnRefreshAndLoadMoreListener(object : OnRefreshAndLoadMoreListener {
            override fun onLoadMore(xRecyclerView: XRecyclerView) {
                // Only one extra page is served. At pageIndex 0 a load adds ten items and raises
                // pageIndex to 1; after that, every load answers with no more data until a
                // refresh.
                if (pageIndex < 1) {
                    handler.sendEmptyMessageDelayed(loadMoreWhat, 2000)
                } else {
                    handler.sendEmptyMessageDelayed(noMoreWhat, 2000)
                }
            }

            override fun onRefresh(xRecyclerView: XRecyclerView) {
                handler.sendEmptyMessageDelayed(refreshWhat, 2000)
            }
        })
        xRecyclerView.showNoMoreData()
    }
}
