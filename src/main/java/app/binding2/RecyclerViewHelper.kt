/*
 * Shared RecyclerView plumbing used by both the plain and the XRecyclerView binding adapters.
 * setup builds the layout manager and installs it with the adapter. The data and status helpers
 * act only when rv.adapter is a BaseQuickAdapter2, so they do nothing when called before setup or
 * with another adapter type.
 */
package app.binding2

import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import adapter.BaseQuickAdapter2
import lookup.GridSpanSizeProvider

/**
 * RecyclerView 统一设置管理
 */
object RecyclerViewHelper {

    /**
     * An empty list is not filtered out and still goes to addData; only null returns early.
     */
    @JvmStatic
    fun addData2(rv: RecyclerView, data: List<Any>?) {
        if (data == null) return
        (rv.adapter as? BaseQuickAdapter2<*, *>)?.addData(data)
    }

    @JvmStatic
    fun addScrollListener(
        rv: RecyclerView,
        listener: RecyclerView.OnScrollListener
    ) {
        rv.addOnScrollListener(listener)
    }

    @JvmStatic
    fun setup(
        rv: RecyclerView,
        inAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        layoutType: Int?,
        data: List<Any>?,
        spanCount: Int?,
        reverseRender: Boolean,
        gridSpanSizeLookup: GridSpanSizeProvider?
    ) {
        // Default data is set before the adapter is attached at the end of setup, so the list
        // first appears with that data.
        val isAdapter = inAdapter is BaseQuickAdapter2<*, *>

        if (isAdapter && data != null) {
            (inAdapter as BaseQuickAdapter2<*, *>).setNewData(data)
        }

        // Layout types: 0 is vertical linear, 1 horizontal linear, 2 a grid with spanCount
        // defaulting to 3, 4 flexbox, and 5 flexbox with setJustifyContent(0). Null or any other value gives
        // vertical linear.
        val lm = when (layoutType) {
            0 ->
                LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)

            1 ->
                LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)

            4 ->
                FlexboxLayoutManager(rv.context)

            5 ->
                FlexboxLayoutManager(rv.context).apply {
                    setJustifyContent(0)
                }

            2 ->
                GridLayoutManager(rv.context, spanCount ?: 3)

            else -> LinearLayoutManager(rv.context, RecyclerView.VERTICAL, false)
        }
        // GridLayoutManager extends LinearLayoutManager, so reverse rendering affects linear and
        // grid layouts but not the flexbox types 4 and 5.
        if (reverseRender) {
            (lm as? LinearLayoutManager)?.apply {
                stackFromEnd = true
                reverseLayout = true
            }
        }
        // A BaseQuickAdapter2 takes the lookup itself. For any other adapter the lookup is wrapped
        // in a SpanSizeLookup, but only when the manager is a grid, with 0 passed as the second
        // argument and 1 span used as the fallback.
        if (gridSpanSizeLookup != null) {
            if (isAdapter) {
                (inAdapter as BaseQuickAdapter2<*, *>).setGridSpanSizeLookup(gridSpanSizeLookup)
            } else {
                (lm as? GridLayoutManager)?.run {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return gridSpanSizeLookup?.getSpanSize(
                                lm,
                                0,
                                position
                            ) ?: 1
                        }
                    }
                }
            }
        }
        // The cast below requires the item animator to be a DefaultItemAnimator or null, because
        // any other animator type throws a ClassCastException.
        rv.layoutManager = lm
        rv.overScrollMode = View.OVER_SCROLL_NEVER
        // 关闭 change 动画
        rv.itemAnimator?.let {
            (it as DefaultItemAnimator).supportsChangeAnimations = false
        }
        rv.adapter = inAdapter
    }

    /**
     * The status goes to the first child of the adapter's empty layout, and LoadStatusBinding acts
     * only if that child is an EmptyStateView. get(0) throws if the empty layout has no children.
     */
    @JvmStatic
    fun setLoadStatus(rv: RecyclerView, loadStatus: Int?) {
        val adapter = rv.adapter
        if (adapter is BaseQuickAdapter2<*, *>) {
            val view = adapter.getEmptyLayout()
            if (view!=null){
                LoadStatusBinding.setLoadStatus(view.get(0), loadStatus)
            }
        }
    }

    /**
     * Null data is ignored. After the data is replaced the list jumps back to position 0, and a
     * failure while scrolling is printed rather than thrown.
     */
    @JvmStatic
    fun setNewData(rv: RecyclerView, data: List<Any>?) {
        if (data == null) return
        (rv.adapter as? BaseQuickAdapter2<*, *>)?.let {
            it.setNewData(data)
            try {
                rv.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
