/*
 * Data-binding adapters for a plain RecyclerView that hand setup and list updates to
 * RecyclerViewHelper and then adjust the surrounding state. When the RecyclerView's direct parent
 * is a SmartRefreshLayout, each data update turns load-more on or off according to whether the
 * page had items. When the adapter is a BaseQuickAdapter2 with a footer, the footer's first child
 * is shown for an empty page and hidden otherwise. setLayoutConfig installs the adapter and layout
 * manager first, so the initial scroll and the dividers act on the configured list.
 */
package app.binding2

import android.graphics.Color
import android.view.View
import androidx.annotation.Dimension
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.ui.display.DensityUtils
import decoration.ItemDecorations
import adapter.BaseQuickAdapter2
import lookup.GridSpanSizeProvider

/**
 * BaseQuickAdapter 相关的数据绑定
 */
object RecyclerViewBindings {

    /**
     * Appends a page. A null or empty page passes false to the parent refresh layout's setEnableLoadMore, and a
     * non-empty page passes true.
     */
    @JvmStatic
    @BindingAdapter("addData")
    fun setAddData(rv: RecyclerView, data: List<Any>?) {
        // addData2 returns early on null, so a null page still reaches the load-more and footer
        // checks below and counts as empty.
        RecyclerViewHelper.addData2(rv, data)
        if (rv.parent is SmartRefreshLayout) {
            /**
             * 刷新数据后需要判断一下显示的状态，上拉加载和没有更多状态
             */
            data.takeUnless { it.isNullOrEmpty() }
                ?.let { (rv.parent as SmartRefreshLayout).setEnableLoadMore(true) }
                ?: let { (rv.parent as SmartRefreshLayout).setEnableLoadMore(false) }
        }
        // Only the footer's first child is toggled, and a footer with no children is left as it
        // is.
        rv.adapter?.let { adapter ->
            if (adapter is BaseQuickAdapter2<*, *>) {
                adapter.footerLayout?.let {
                    if (it.childCount != 0) {
                        if (data == null || data.isEmpty()) {
                            it.getChildAt(0).visibility = View.VISIBLE
                        } else {
                            it.getChildAt(0).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Each call adds another decoration and removes none, so binding again stacks decorations.
     */
    @JvmStatic
    @BindingAdapter("itemDecoration")
    fun setItemDecoration(rv: RecyclerView, itemDecoration: RecyclerView.ItemDecoration) {
        rv.addItemDecoration(itemDecoration)
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "adapter",
            "layoutType",
            "defaultData",
            "spanCount",
            "reverseRender",
            "gridSpanSizeLookup",
            "initPos",
            "enableDivider",
            "gap",
            "inclusiveStart",
            "inclusiveEnd",
            "gridGap",
            "gapColor",
            "withoutBorder"
        ],
        requireAll = false
    )
    /**
     * Because requireAll is false, unset attributes arrive as null for object types and as 0 or
     * false for primitives, so spanCount, the boolean flags and the object arguments always have a
     * value here.
     */
    fun setLayoutConfig(
        rv: RecyclerView,
        inAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        layoutType: Int?,
        data: List<Any>?,
        spanCount: Int,
        reverseRender: Boolean,
        gridSpanSizeLookup: GridSpanSizeProvider?,
        initPos: Int?,
        enableDivider: Boolean,
        @Dimension(unit = Dimension.DP) gap: Int?,
        inclusiveStart: Boolean,
        inclusiveEnd: Boolean,
        @Dimension(unit = Dimension.DP) gridGap: Int?,
        gapColor: String?,
        withoutBorder: Boolean
    ) {
        RecyclerViewHelper.setup(
            rv = rv,
            inAdapter = inAdapter,
            layoutType = layoutType,
            data = data,
            spanCount = spanCount,
            reverseRender = reverseRender,
            gridSpanSizeLookup = gridSpanSizeLookup
        )
        // The scroll happens only after an adapter is attached. A negative initPos is clamped, so
        // -3 scrolls to position 0, and any exception from scrolling is swallowed.
        if (rv.adapter != null) {
            try {
                if (initPos != null) {
                    val pos = when {
                        initPos < 0 -> 0
                        else -> initPos
                    }
                    rv.layoutManager?.scrollToPosition(pos)
                }
            } catch (e: Exception) {
                //防止崩溃
            }
        }
        if (enableDivider) {
            when {
                // Linear types 0 and 1 use gap, converted from dp to px, with a default of 0 dp
                // and colour #F5F4F7. Color.parseColor throws on an unparseable gapColor.
                layoutType == 0 || layoutType == 1 ->
                    ItemDecorations.addLinearDivider(
                        rv,
                        DensityUtils.dpToPx(
                            rv.context,
                            gap ?: 0
                        ),
                        Color.parseColor(gapColor ?: "#F5F4F7"),
                        inclusiveStart,
                        inclusiveEnd
                    )
                // Grid type 2 reads gridGap rather than gap, and withoutBorder selects the
                // borderless decoration with mSpaceLineCount 0. Types 4 and 5 and a null
                // layoutType add no divider even when enableDivider is true.
                layoutType == 2 -> {
                    val gapPx = DensityUtils.dpToPx(rv.context, gridGap ?: 0)
                    if (withoutBorder) {
                        ItemDecorations.addGridDividerNoBorder(
                            mRecyclerView = rv,
                            mSpace = gapPx,
                            mColor = Color.parseColor(gapColor ?: "#F5F4F7"),
                            mSpaceLineCount = 0
                        )
                    } else {
                        ItemDecorations.addGridDivider(
                            mRecyclerView = rv,
                            mSpace = gapPx,
                            mColor = Color.parseColor(gapColor ?: "#F5F4F7")
                        )
                    }
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("newData")
    fun setNewData(rv: RecyclerView, data: List<Any>?) {
        // The helper replaces the data and scrolls to the top, but it ignores null. A null list
        // still disables load-more and shows the footer child below.
        RecyclerViewHelper.setNewData(rv,data)
        if (rv.parent is SmartRefreshLayout) {
            /**
             * 刷新数据后需要判断一下显示的状态，上拉加载和没有更多状态
             */
            data.takeUnless { it.isNullOrEmpty() }
                ?.let { (rv.parent as SmartRefreshLayout).setEnableLoadMore(true) }
                ?: let { (rv.parent as SmartRefreshLayout).setEnableLoadMore(false) }
        }
        rv.adapter?.let { adapter ->
            if (adapter is BaseQuickAdapter2<*, *>) {
                adapter.footerLayout?.let {
                    if (it.childCount != 0) {
                        if (data == null || data.isEmpty()) {
                            it.getChildAt(0).visibility = View.VISIBLE
                        } else {
                            it.getChildAt(0).visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
