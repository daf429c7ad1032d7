/*
 * Builds a pager title bar: a row of adapter title views over an indicator view, fitted to the
 * width or inside a horizontal scroll view. Setting the adapter, attaching and
 * notifyDataSetChanged all lead to rebuild, which recreates the whole view tree. Title bounds are
 * measured after layout in providePositions and passed to the indicator. Pager callbacks then move
 * the indicator, mark titles as selected or in transit, and keep the current title centred.
 * Nothing is built, and pager callbacks are ignored, until onAttachToMagicIndicator.
 */
package com.daltato.widget.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import navigator.CommonNavigatorAdapter
import navigator.IPagerIndicator
import navigator.IPagerNavigator
import navigator.IPagerTitleView
import navigator.PositionData

/**
 * 通用导航条：一行标题（adjustMode 时平分宽度，否则可横向滚动）加一条指示条
 */
class CommonNavigator(context: Context?) : FrameLayout(context!!), IPagerNavigator {

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            // Setting the same adapter again returns here, so its observer is not registered twice
            // and nothing is rebuilt.
            if (field === value) return
            field?.unregisterObserver(observer)
            field = value
            value?.registerObserver(observer)
            if (isAttached) rebuild()
        }

    /** true: titles share the width equally and do not scroll. */
    var isAdjustMode = false

    var adjustMode: Boolean
        get() = isAdjustMode
        /**
         * The isAdjustMode property already owns the JVM setter setAdjustMode, so this setter
         * needs another name. A change takes effect only at the next rebuild.
         */
        @JvmName("setAdjustModeValue")
        set(value) {
            isAdjustMode = value
        }

    /** The row of title views; set once this navigator is attached to a MagicIndicator. */
    lateinit var titleContainer: LinearLayout
        /**
         * A new LinearLayout replaces this on every rebuild, so a reference kept from before is no
         * longer on screen.
         */
        private set

    var indicator: IPagerIndicator? = null
        private set

    private var scrollView: HorizontalScrollView? = null
    private val positions = mutableListOf<PositionData>()
    private var selectedIndex = 0
    private var isAttached = false
    private val observer: () -> Unit = { if (isAttached) rebuild() }

    override fun onAttachToMagicIndicator() {
        isAttached = true
        rebuild()
    }

    override fun onDetachFromMagicIndicator() {
        isAttached = false
    }

    override fun notifyDataSetChanged() {
        if (isAttached) rebuild()
    }

    private fun rebuild() {
        removeAllViews()
        val root = FrameLayout(context)
        titleContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val indicatorContainer = FrameLayout(context)
        // The indicator container is added first, so the titles, added after it in the
        // FrameLayout, draw on top of the indicator.
        root.addView(indicatorContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        root.addView(titleContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (isAdjustMode) {
            scrollView = null
            addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        } else {
            // Wrapping the content lets the row grow wider than the navigator, which is what makes
            // it scrollable.
            titleContainer.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            root.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            scrollView = HorizontalScrollView(context).also {
                it.isHorizontalScrollBarEnabled = false
                it.addView(root)
                addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }
        val adapter = adapter ?: return
        val count = adapter.getCount()
        for (i in 0 until count) {
            // A null or non-View title gets no slot in the row.
            val title = adapter.getTitleView(context, i) as? View ?: continue
            val lp = if (isAdjustMode) {
                // Zero width with weight 1 gives every title an equal share, e.g. 4 titles in 1080
                // px get 270 px each.
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            } else {
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            titleContainer.addView(title, lp)
        }
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let {
            indicatorContainer.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // Keeps the selection in range after the list shrinks, e.g. index 5 with 3 titles becomes
        // 0.
        if (selectedIndex >= count) selectedIndex = 0
        updateSelection()
        // Positions are known only after layout.
        post { providePositions() }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds change on size changes such as rotation, so the positions are measured again.
        if (changed && isAttached) providePositions()
    }

    private fun providePositions() {
        if (!this::titleContainer.isInitialized) return
        positions.clear()
        for (i in 0 until titleContainer.childCount) {
            val v = titleContainer.getChildAt(i)
            var contentLeft = v.left
            var contentRight = v.right
            if (v is TextView) {
                // A text title's content span is the text width centred in the view, e.g. left
                // 100, width 200 and text 80 give 160 to 240; padding and gravity are not taken
                // into account.
                val textWidth = v.paint.measureText(v.text.toString()).toInt()
                contentLeft = v.left + (v.width - textWidth) / 2
                contentRight = contentLeft + textWidth
            }
            positions.add(PositionData(v.left, v.top, v.right, v.bottom, contentLeft, contentRight))
        }
        indicator?.onPositionDataProvide(positions)
        // Places the indicator on the selected title at once, before any scroll happens.
        indicator?.onPageScrolled(selectedIndex, 0f, 0)
    }

    private fun updateSelection() {
        val count = titleContainer.childCount
        for (i in 0 until count) {
            val title = titleContainer.getChildAt(i) as? IPagerTitleView ?: continue
            if (i == selectedIndex) title.onSelected(i, count) else title.onDeselected(i, count)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (!isAttached) return
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val count = titleContainer.childCount
        // This runs only while moving towards an existing next page, e.g. position 2 at offset 0.3
        // of 5 makes title 2 leave and title 3 enter, both at 0.3.
        if (positionOffset > 0f && position + 1 < count) {
            (titleContainer.getChildAt(position) as? IPagerTitleView)?.onLeave(position, count, positionOffset, true)
            (titleContainer.getChildAt(position + 1) as? IPagerTitleView)?.onEnter(position + 1, count, positionOffset, true)
        }
        scrollToTitle(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        if (!isAttached) return
        selectedIndex = position
        updateSelection()
        indicator?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (isAttached) indicator?.onPageScrollStateChanged(state)
    }

    /** Keeps the current title centred when the row scrolls. */
    private fun scrollToTitle(position: Int, offset: Float) {
        // Only the scrolling layout moves; in adjust mode this returns at once, as it does before
        // positions exist.
        val scroll = scrollView ?: return
        val current = positions.getOrNull(position) ?: return
        val next = positions.getOrNull(position + 1) ?: current
        // Interpolates between the two title centres, e.g. 150 and 350 at offset 0.5 give 250; in
        // a 400 px wide view it scrolls to 50, and HorizontalScrollView clamps out-of-range
        // values.
        val center = current.horizontalCenter + (next.horizontalCenter - current.horizontalCenter) * offset
        scroll.scrollTo((center - scroll.width / 2f).toInt(), 0)
    }
}
