/*
 * Wraps a single RecyclerView in a SmartRefreshLayout inside a FrameLayout. It offers adapter
 * binding, refresh and load-more listener wiring, and a "no more data" footer. Both inner views
 * are lazy and are created when initViews, called from the init block and overridable by
 * subclasses, first touches them. anchorAdapter must run before setEmptyView, and before the
 * footer methods can do anything, since those go through the bound QuickAdapter. The load-more
 * listener setters set loadMoreEnabled, which later decides whether resetNoMoreData makes its srl
 * calls.
 */
package com.daltato.widget.xrecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.daltato.widget.R
import j.r.a.b.c.a.f_2
import j.r.a.b.c.c.h_2
import base.ui.kit.utils.DisplayUtil
import app.common.widget.xrecycler.OnLoadMoreListener
import app.common.widget.xrecycler.OnRefreshAndLoadMoreListener
import app.common.widget.xrecycler.OnRefreshListener
import app.common.widget.xrecycler.adapter.QuickAdapter

open class XRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Only the two load-more listener setters set this to true, and nothing clears it.
     * resetNoMoreData reads it.
     */
    private var loadMoreEnabled = false
    /**
     * These delegates are declared above the init block, so they exist when initViews runs from
     * the constructor, including in subclass overrides.
     */
    val srl: SmartRefreshLayout by lazy {
        SmartRefreshLayout(context)
    }
    val rv: RecyclerView by lazy {
        val recyclerView = RecyclerView(context)
        recyclerView.overScrollMode = OVER_SCROLL_NEVER
        val itemAnimator: DefaultItemAnimator? = recyclerView.itemAnimator as DefaultItemAnimator
        // With change animations off, a changed item is rebound in place instead of cross-fading
        // between an old and a new holder.
        itemAnimator?.supportsChangeAnimations = false
        recyclerView
    }
    /**
     * Built on first access, 50 dp tall and centred. setNoMoreDataHint can replace its text at any
     * time.
     */
    private val noMoreDataView by lazy {
        val textView = TextView(context)
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DisplayUtil.dpToPx(context, 50f)
        )
        textView.layoutParams = lp
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray))
        textView.setText(R.string.xrv_no_more_data)
        textView

    }
    var adapter: QuickAdapter<*, *>? = null

    init {
        initViews()
    }

    fun anchorAdapter(
        baseQuickAdapter: QuickAdapter<*, *>,
        layoutManager: RecyclerView.LayoutManager? = LinearLayoutManager(context)
    ) {
        // Binding a second adapter throws, so each view gets exactly one adapter.
        if (adapter != null) {
            throw Exception("XRecyclerView已经绑定过adapter了，请勿重复绑定")
        }
        adapter = baseQuickAdapter
        // Passing null leaves the RecyclerView without a layout manager. The default is a vertical
        // LinearLayoutManager.
        rv.layoutManager = layoutManager
        rv.adapter = adapter
    }

    fun addOnScrollListener(l: RecyclerView.OnScrollListener){
        rv.addOnScrollListener(l)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // addView(child, params) arrives here with index -1, so the srl added in initViews passes.
        // Only an explicit positive index throws.
        if (index > 0) {
            throw Exception("XRecyclerView 只能有1个child")
        }
        super.addView(child, index, params)
    }

    fun finishRefresh() {
        if (srl.w()) {
            srl.j()
        }
    }

    fun finishLoadMore() {
        if (srl.x()) {
            srl.o()
        }
    }

    /**
     * The load-more finisher runs before the refresh one, and each acts only when its own srl
     * check returns true.
     */
    fun finishRefreshAndLoad() {
        finishLoadMore()
        finishRefresh()
    }

    open fun initViews() {
        srl.addView(rv, SmartRefreshLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        srl.L(MaterialHeader(context))
        srl.J(ClassicsFooter(context))
        srl.D(false)
        srl.E(false)
        srl.C(false)
        addView(srl, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun resetNoMoreData() {
        // These srl calls happen only after a load-more listener has been set.
        if (loadMoreEnabled) {
            srl.C(true)
            srl.B()
        }
        // The parent check means a repeated call won't try to remove a footer that isn't attached.
        if (noMoreDataView.parent != null) {
            adapter?.removeFooterView(noMoreDataView)
        }
    }

    fun getEmptyView() : FrameLayout? {
        // Null when no adapter is bound.
        return adapter?.getEmptyLayout()
    }

    fun showNoMoreData() {
        srl.C(false)
        srl.F(true)
        // The footer is added at most once, and only when the adapter holds at least one item.
        // With no adapter or an empty list, the size counts as 0 and nothing is added.
        if (noMoreDataView.parent == null) {
            if ((adapter?.data?.size ?: 0) > 0) {
                adapter?.addFooterView(noMoreDataView)
            }
        }
    }

    fun setEmptyView(@LayoutRes layoutResId: Int) {
        // Throws only when no adapter is bound yet, so call anchorAdapter first.
        adapter?.setEmptyView(layoutResId) ?: throw Exception("XRecyclerView还未绑定adapter！！！")
    }

    fun setNoMoreDataHint(text: String) {
        noMoreDataView.text = text
    }

    fun setOnLoadMoreListener(l: OnLoadMoreListener) {
        loadMoreEnabled = true
        srl.B()
        srl.C(true)
        // Inside this lambda, this is the enclosing XRecyclerView, so listeners receive the view
        // rather than the refresh layout.
        srl.G {
            l.onLoadMore(this)
        }
    }

    fun setOnRefreshAndLoadMoreListener(l: OnRefreshAndLoadMoreListener) {
        loadMoreEnabled = true
        srl.E(true)
        srl.C(true)
        srl.I(object : h_2 {
            override fun b(refreshLayout: f_2) {
                // Inside the anonymous object, plain this would mean the object itself, hence the
                // label to pass the view.
                l.onRefresh(this@XRecyclerView)
            }

            override fun f(refreshLayout: f_2) {
                l.onLoadMore(this@XRecyclerView)
            }
        })
    }



    /**
     * Unlike the load-more setters, this leaves loadMoreEnabled unchanged, so resetNoMoreData
     * skips its srl calls.
     */
    fun setOnRefreshListener(l: OnRefreshListener) {
        srl.E(true)
        srl.H {
            l.onRefresh(this)
        }

    }

    fun setRefreshEnable(isEnable: Boolean?) {
        // A null argument leaves the current setting as it is.
        isEnable?.run { srl.E(isEnable) }
    }

}
