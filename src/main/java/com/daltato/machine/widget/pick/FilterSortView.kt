/*
 * Shows a single-choice list of text options that drops in over a dimmed backdrop, using the
 * inherited show and hide animation. The constructor inflates a layout into pickView and binds the
 * RecyclerView in it to the adapter. showOptions fills the rows, sets the tap callback and shows
 * the panel.
 */
package com.daltato.machine.widget.pick

import adapter.BaseQuickAdapter2
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.R
import com.daltato.widget.recyclerview.xrecyclerview.adpter.viewholder.BaseViewHolder
import v1.ClickTracker

class FilterSortView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PullDownListAnimViewV2(context, attrs, defStyleAttr) {

    override val pickView: FrameLayout = FrameLayout(context)
    private val adapter = Adapter()
    private var recyclerView: RecyclerView? = null

    init {
        // pickView is already assigned here because property initializers run before this init
        // block, and initViews adds it to this layout.
        initViews()
        pickView.background = ContextCompat.getDrawable(context, com.bytedance.sdk.openadsdk.R.color.white)
        pickView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        pickView.setOnClickListener { ClickTracker.trackClick(it) }
        LayoutInflater.from(context)
            .inflate(2131558841, pickView, true)
        recyclerView = findViewById(2131362745)
        recyclerView?.adapter = adapter
    }

    // Slides in from the top
    override val showOrientation: Int
        get() = 1

    fun showOptions(data: List<String>, selectIndex: Int, listener: (index: Int) -> Unit) {
        // Only the row whose index equals selectIndex is selected: for ["A","B","C"] and 1 only
        // "B" is marked, and an out-of-range index marks none.
        adapter.setNewData(data.mapIndexed { index, s -> SortData(s, selectIndex == index) })
        // Each call replaces the earlier listener, so only the latest callback runs; it gets the
        // tapped position before the panel hides.
        adapter.setOnItemClickListener { _, _, position ->
            listener(position)
            hide()
        }
        show()
    }


    class Adapter : BaseQuickAdapter2<SortData, BaseViewHolder>(2131558595) {
        override fun convert(holder: BaseViewHolder, item: SortData) {
            holder.getView<TextView>(2131363007).apply {
                // Selected rows get their own text and background colors, and all others are black
                // on white.
                setTextColor(if (item.isSelect) ContextCompat.getColor(this@Adapter.context, 2131099761) else ContextCompat.getColor(this@Adapter.context, R.color.black))
                setBackgroundColor(if (item.isSelect) ContextCompat.getColor(this@Adapter.context, 2131099746) else ContextCompat.getColor(this@Adapter.context, R.color.white))
            }
            holder.setText(2131363007, item.Str)
        }

    }

    data class SortData(
        val Str: String,
        var isSelect: Boolean
    )
}
