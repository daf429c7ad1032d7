/*
 * Lays a ViewPager over the whole frame and pins a row of dots 8dp above the bottom. setPages
 * builds a new PagerAdapter over the given list and rebuilds one dot per item. The listener added
 * in init repaints the dots whenever a page is selected. The click listener is read when a page is
 * tapped, so one set after setPages still applies.
 */
package com.daltato.widget.banner.mzbanner

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 图片轮播：ViewPager 显示每一页，底部圆点指示当前页
 */
class MZBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** 页面点击回调 */
    fun interface BannerPageClickListener {
        fun onPageClick(view: View, position: Int)
    }

    private val viewPager = CustomViewPager(context)
    private val indicatorContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER
    }
    private var pageClickListener: BannerPageClickListener? = null
    /**
     * Converts dp to pixels. At density 3 the dots are 18px with 9px margins on each side, and the
     * bottom margin is 24px.
     */
    private val density = resources.displayMetrics.density

    init {
        addView(viewPager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(indicatorContainer, LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
        ).apply { bottomMargin = (8 * density).toInt() })
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = updateIndicator(position)
        })
    }

    /** Shows one page per item; creator makes the holder of each page. */
    fun <T> setPages(pages: List<T>?, creator: () -> MZViewHolder<T>) {
        // Null gives an empty adapter and no dots.
        val items = pages.orEmpty()
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = items.size

            // instantiateItem returns the page view itself as its key, so a key matches only its
            // own view.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Each instantiated page gets a new holder. A page the pager destroys and later
                // recreates is built and bound again from scratch.
                val holder = creator()
                val view = holder.createView(container.context)
                holder.onBind(container.context, position, items[position])
                // The position is captured when the page is created and handed to the listener on
                // each tap.
                view.setOnClickListener { v -> pageClickListener?.onPageClick(v, position) }
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // Clears the dots of any earlier setPages before adding one for each new item.
        indicatorContainer.removeAllViews()
        val size = (6 * density).toInt()
        repeat(items.size) {
            indicatorContainer.addView(View(context), LinearLayout.LayoutParams(size, size).apply {
                marginStart = size / 2
                marginEnd = size / 2
            })
        }
        // Marks the first dot. With no items the loop has nothing to paint.
        updateIndicator(0)
    }

    private fun updateIndicator(selected: Int) {
        // Every call makes a new oval background for each dot.
        for (i in 0 until indicatorContainer.childCount) {
            indicatorContainer.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The selected dot is opaque white and the others are half-transparent white.
                setColor(if (i == selected) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt())
            }
        }
    }

    fun setIndicatorVisible(visible: Boolean) {
        // Toggles the whole row, so the setting outlasts later setPages calls.
        indicatorContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBannerPageClickListener(listener: BannerPageClickListener?) {
        pageClickListener = listener
    }

    fun addPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        viewPager.addOnPageChangeListener(listener)
    }
}
