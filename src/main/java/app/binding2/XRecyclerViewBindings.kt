/*
 * Data-binding adapters for XRecyclerView, which exposes its inner RecyclerView as rv.rv and has
 * its own refresh and load-more footer state. Data attributes update that footer state and pass
 * the list contents to RecyclerViewHelper. loadStatus finishes the indicators before it forwards
 * the status to the adapter's empty layout. The refresh and load-more listeners call
 * InverseBindingListener.onChange, so each gesture makes data binding read back the two-way bound
 * value.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView
import listener.OnLoadMoreListener
import listener.OnRefreshListener
import adapter.BaseQuickAdapter2

/**
 * XRecyclerView 数据绑定
 */
object XRecyclerViewBindings {

    @JvmStatic
    @BindingAdapter("addData")
    fun setAddData(rv: XRecyclerView, data: List<Any>?) {
        // A null or empty page only marks no more data and leaves the list unchanged, so only
        // non-empty pages are appended.
        if (data.isNullOrEmpty()) {
            rv.showNoMoreData()
        } else {
            RecyclerViewHelper.addData2(rv.rv, data)
        }
    }

    @JvmStatic
    @BindingAdapter("itemDecoration")
    fun setItemDecoration(rv: XRecyclerView, itemDecoration: RecyclerView.ItemDecoration) {
        rv.addItemDecoration2(itemDecoration)
    }

    @JvmStatic
    @BindingAdapter(value = ["scroll_listener"], requireAll = false)
    fun setScrollListener(rv: XRecyclerView, listener: RecyclerView.OnScrollListener?) {
        // A binding whose host sets no listener passes null.
        if (listener != null) RecyclerViewHelper.addScrollListener(rv.rv, listener)
    }

    /**
     * A false value is ignored, and only true scrolls to the top.
     */
    @JvmStatic
    @BindingAdapter("scrollTop")
    fun setScrollTop(rv: XRecyclerView, top: Boolean) {
        if (top) rv.scrollToTop()
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "adapter",
            "layoutType",
            "defaultData",
            "spanCount",
            "reverseRender",
            "emptyView",
            "emptyLayoutView",
            "footerView"
        ],
        requireAll = false
    )
    /**
     * Unlike RecyclerViewHelper.setup, the adapter and layout manager go to
     * XRecyclerView.bindAdapter, and no span-size lookup or item-animator change is applied.
     */
    fun setupAdapter(
        rv: XRecyclerView,
        inAdapter: BaseQuickAdapter2<*, *>,
        layoutType: Int?,
        defaultData: List<Any>?,
        spanCount: Int?,
        reverseRender: Boolean?,
        emptyView: Int?,
        emptyLayoutView: View?,
        footerView: Int?
    ) {
        // Default data is set before the adapter is bound, so the first display already includes
        // it.
        if (defaultData != null) {
            inAdapter.setNewData(defaultData)
        }
        // The mapping is the same as RecyclerViewHelper.setup, except that type 5 calls setJustifyContent(2)
        // instead of setJustifyContent(0).
        val lm = when (layoutType) {
            0 ->
                LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)

            1 ->
                LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)

            4 ->
                FlexboxLayoutManager(rv.context)

            5 ->
                FlexboxLayoutManager(rv.context).apply {
                    setJustifyContent(2)
                }

            2 ->
                GridLayoutManager(rv.context, spanCount ?: 3)

            else -> LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        }
        // As in the helper, reversing affects only linear and grid managers, and a null
        // reverseRender counts as false.
        if (reverseRender == true) {
            (lm as? LinearLayoutManager)?.apply {
                stackFromEnd = true
                reverseLayout = true
            }
        }
        rv.bindAdapter(inAdapter, lm)
        // emptyView is a layout resource id and takes precedence. When it is set, even to 0,
        // emptyLayoutView is ignored, and 0 means no empty view is installed.
        if (emptyView != null) {
            if (emptyView != 0)
                inAdapter.setEmptyView(emptyView)
        } else if (emptyLayoutView != null) {
            inAdapter.setEmptyView(emptyLayoutView)
        }
        // A nonzero footer layout replaces all existing footers. Because it is inflated with a
        // null parent, the root's layout params from XML are not applied.
        if (footerView != null && footerView != 0) {
            inAdapter.removeAllFooterView()
            val v = LayoutInflater.from(rv.context).inflate(footerView, null)
            inAdapter.addFooterView(v)
        }
    }

    @JvmStatic
    @BindingAdapter("loadStatus")
    fun setLoadStatus(rv: XRecyclerView, loadStatus: Int?) {
        // Statuses 1 and 2 both finish the refresh and load indicators, while 0 or any other value
        // leaves them running. Every status, null included, is still forwarded to the empty
        // layout.
        when (loadStatus) {
            2 -> rv.finishAll()
            1 -> rv.finishAll()
        }
        RecyclerViewHelper.setLoadStatus(rv.rv, loadStatus)
    }

    @JvmStatic
    @BindingAdapter(value = ["newData", "dataUnOnePageHideFooter"], requireAll = false)
    fun setNewData(rv: XRecyclerView, data: List<Any>?, dataUnOnePageHideFooter: Boolean?) {
        // No-more-data is shown only for an empty page when dataUnOnePageHideFooter is unset.
        // Passing any value, true or false, resets load-more instead.
        if (data.isNullOrEmpty() && dataUnOnePageHideFooter == null) {
            rv.showNoMoreData()
        } else {
            rv.resetLoadMore()
        }
        // The helper ignores null, so a null list changes only the footer state and not the
        // contents.
        RecyclerViewHelper.setNewData(rv.rv,data)
    }

    @JvmStatic
    @BindingAdapter(value = ["onLoadMore", "canLoadMore"], requireAll = false)
    fun setOnLoadMore(rv: XRecyclerView, loadMore: InverseBindingListener, canLoadMore: Boolean?) {
        rv.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(xRecyclerView: XRecyclerView) {
                // Each load-more request fires the inverse binding listener so the bound value is
                // read back. When canLoadMore is false, the no-more-data state is shown instead.
                if (canLoadMore == false) {
                    rv.showNoMoreData()
                } else {
                    loadMore.onChange()
                }
            }
        })
    }

    @JvmStatic
    @BindingAdapter(value = ["onRefresh", "canRefresh"], requireAll = false)
    fun setOnRefresh(rv: XRecyclerView, refresh: InverseBindingListener, canRefresh: Boolean?) {
        rv.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(xRecyclerView: XRecyclerView) {
                refresh.onChange()
            }
        })
        // canRefresh is passed on unchanged, including null when the attribute is unset.
        rv.setRefreshEnable(canRefresh)
    }
}
