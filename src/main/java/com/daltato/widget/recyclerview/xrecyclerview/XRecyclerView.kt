/*
 * A FrameLayout that places a lazily created RecyclerView inside a lazily created
 * SmartRefreshLayout and handles refresh, load-more and a no-more-data footer for one
 * BaseQuickAdapter2. init calls initViews, which builds both views, sets the header and footer and
 * turns refresh and load-more off; the listener setters turn them back on. The footer and
 * empty-view methods act through the adapter, so they take effect only after bindAdapter. When
 * paging ends, showNoMoreData disables load-more and appends a text footer, and resetLoadMore
 * undoes this.
 */
package com.daltato.widget.recyclerview.xrecyclerview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.daltato.widget.recyclerview.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.ui.display.DensityUtils
import listener.OnLoadMoreListener
import listener.OnRefreshAndLoadMoreListener
import listener.OnRefreshListener
import adapter.BaseQuickAdapter2
import util.MarginUtils

/**
 * 便捷recyclerview
 */
open class XRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adapter: BaseQuickAdapter2<*, *>? = null
    private val refreshLayoutLazy = lazy {
        SmartRefreshLayout(context)
    }
    val srl by refreshLayoutLazy

    private val recyclerViewLazy = lazy {
        RecyclerView(context).apply {
            // Change animations are turned off, so updating an item redraws it in place. The cast
            // assumes the default animator is a DefaultItemAnimator.
            overScrollMode = OVER_SCROLL_NEVER
            (itemAnimator as (DefaultItemAnimator)).supportsChangeAnimations = false
        }
    }
    val rv by recyclerViewLazy

    /**
     * These paddings are in dp; setNoMorePadding converts them to pixels. Only top and bottom
     * start above zero.
     */
    var noMorePaddingLeft = 0f
    var noMorePaddingRight = 0f
    var noMorePaddingTop = 20f
    var noMorePaddingBottom = 20f

    open fun initViews() {
        srl.addView(rv, SmartRefreshLayout.LayoutParams(-1, -1))
        srl.setRefreshHeader(MaterialHeader(context))

        val classicsFooter = ClassicsFooter(context)
        classicsFooter.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.widget_id_svg_blue_loading))
        classicsFooter.setAccentColor(Color.parseColor("#73000000"))
        // These texts are set on the class rather than on this footer instance.
        ClassicsFooter.REFRESH_FOOTER_LOADING = "加载中..."
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "- 没有更多内容了 -"
        srl.setRefreshFooter(classicsFooter)

        // All three start off; the listener setters below turn refresh and load-more on.
        srl.setEnableAutoLoadMore(false)
        srl.setEnableRefresh(false)
        srl.setEnableLoadMore(false)
        addView(srl, LayoutParams(-1, -1))
    }

    /**
     * The view is created on first use with the padding values current at that moment; later
     * changes go through setNoMoreTop and setNoMoreBottom.
     */
    private val noMoreDataView by
        lazy {
            TextView(context).apply {
                setNoMorePadding(this)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#73000000"))
                setText(R.string.xrv_no_more_data)
            }
        }

    private fun setNoMorePadding(noMoreView: View) {
        noMoreView.setPadding(
            DensityUtils.instance.dpToPx(context, noMorePaddingLeft),
            DensityUtils.instance.dpToPx(context, noMorePaddingTop),
            DensityUtils.instance.dpToPx(context, noMorePaddingRight),
            DensityUtils.instance.dpToPx(context, noMorePaddingBottom)
        )
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Appending passes index -1, as initViews does, so it passes this check; an insert at any
        // position above 0 throws.
        if (index > 0) {
            throw  Exception("XRecyclerView 只能有1个child")
        }
        super.addView(child, index, params)
    }

    fun addItemDecoration2(itemDecoration: RecyclerView.ItemDecoration) {
        rv.addItemDecoration(itemDecoration)
    }

    fun bindAdapter(baseQuickAdapter: BaseQuickAdapter2<*, *>, layoutManager: RecyclerView.LayoutManager?) {
        // A second call throws and leaves the first adapter in place. The layout manager is
        // assigned before the adapter.
        if (adapter == null) {
            adapter = baseQuickAdapter
        } else {
            throw Exception("XRecyclerView已经绑定过adapter了，请勿重复绑定")
        }
        rv.layoutManager = layoutManager
        rv.adapter = adapter
    }

    fun finishRefresh() {
        // The guard makes this a no-op when nothing is running, so finishAll can be called after
        // any request.
        if (srl.isRefreshing) {
            srl.finishRefresh()
        }
    }

    fun finishLoadMore() {
        if (srl.isLoading) {
            srl.finishLoadMore()
        }
    }

    fun finishAll() {
        finishLoadMore()
        finishRefresh()
    }

    fun getEmptyView(): FrameLayout? {
        return adapter?.getEmptyLayout()
    }

    /**
     * This runs after the property initializers above it, so srl, rv and the paddings are ready
     * for initViews. loadMoreEnabled, declared below, is assigned only after this block.
     */
    init {
        initViews()
    }

    fun addOnScrollListener(l: RecyclerView.OnScrollListener) {
        rv.addOnScrollListener(l)
    }

    fun resetLoadMore() {
        // Load-more is re-enabled only if a load-more listener was set. The footer is removed only
        // while it is attached, that is, while its parent is non-null.
        if (loadMoreEnabled) {
            srl.setEnableLoadMore(true)
            srl.resetNoMoreData()
        }

        if (noMoreDataView.parent == null) {
            return
        }
        adapter?.removeFooterView(noMoreDataView)
    }

    fun scrollToTop() {
        rv.scrollToPosition(0)
    }

    /*
     * 到底部，就当前数据有数据时候，才会展示
     */
    fun showNoMoreData() {
        // Load-more is disabled even if the footer is already shown or the list is empty. The
        // footer is added only once and only for at least one item, so a list of 0 items gets
        // none.
        srl.setEnableLoadMore(false)
        srl.setNoMoreData(true)
        var size: Int
        if (noMoreDataView.parent != null) {
            return
        }
        size = adapter?.data?.size ?: 0

        if (size > 0) {
            adapter?.addFooterView(noMoreDataView)
        }
    }

    /**
     * The load-more listener setters set this to true and resetLoadMore reads it; nothing here
     * sets it back to false.
     */
    var loadMoreEnabled = false

    /**
     * 内置padding的顶部
     */
    fun setInsidePaddingTop(paddingTop: Float) {
        // This also paints the refresh layout a fixed background color, which shows in the padded
        // area; the other three paddings are kept.
        srl.setBackgroundColor(Color.parseColor("#fff5f6fa"))
        srl.setPadding(
            srl.paddingLeft,
            DensityUtils.instance.dpToPx(context, paddingTop),
            srl.paddingRight,
            srl.paddingBottom
        )
    }

    fun setNewEmptyView(@LayoutRes layoutResId: Int) {
        try {
            // With no adapter bound, the elvis throw is caught and printed, so the call does
            // nothing beyond logging.
            adapter?.setEmptyView(layoutResId)
                ?: throw Exception("XRecyclerView还未绑定adapter！！！")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setNewEmptyView(layoutView: View?) {
        // A null view is ignored.
        layoutView ?: return
        try {
            adapter?.setEmptyView(layoutView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setNoMoreBottom(bottom: Float) {
        // Stores the dp value and reapplies all four paddings, creating the footer view if it does
        // not exist yet.
        noMorePaddingBottom = bottom
        setNoMorePadding(noMoreDataView)
    }

    fun setNoMoreDataHint(text: String) {
        noMoreDataView.text = text
    }

    fun setNoMoreMarginVertical(marginVertical: Float) {
        // Left and right margins come from existing MarginLayoutParams, or 0 for other or missing
        // params. Top and bottom both get the same converted value.
        val marginParams = noMoreDataView.layoutParams as? ViewGroup.MarginLayoutParams
        MarginUtils.setMargins(
            noMoreDataView, marginParams?.leftMargin ?: 0,
            DensityUtils.instance.dpToPx(context, marginVertical), marginParams?.rightMargin ?: 0,
            DensityUtils.instance.dpToPx(context, marginVertical)
        )
    }

    fun setNoMoreTop(top: Float) {
        noMorePaddingTop = top
        setNoMorePadding(noMoreDataView)
    }

    fun setOnLoadMoreListener(l: OnLoadMoreListener) {
        // Clears any earlier no-more-data state so the new listener can page again.
        loadMoreEnabled = true
        srl.resetNoMoreData()
        srl.setEnableLoadMore(true)
        srl.setOnLoadMoreListener { l.onLoadMore(this) }
    }

    fun setOnRefreshAndLoadMoreListener(l: OnRefreshAndLoadMoreListener) {
        // Unlike setOnLoadMoreListener, this leaves the no-more-data state as it is.
        loadMoreEnabled = true
        srl.setEnableRefresh(true)
        srl.setEnableLoadMore(true)
        srl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                l.onRefresh(this@XRecyclerView)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                l.onLoadMore(this@XRecyclerView)
            }
        })
    }

    fun setOnRefreshListener(l: OnRefreshListener) {
        srl.setEnableRefresh(true)
        srl.setOnRefreshListener { l.onRefresh(this) }
    }

    /**
     * Null leaves the current setting unchanged.
     */
    fun setRefreshEnable(isEnable: Boolean?) {
        if (isEnable != null) {
            srl.setEnableRefresh(isEnable)
        }
    }
}
