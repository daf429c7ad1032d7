/*
 * Stacks two RecyclerViews vertically: a four-column grid of hot brands above the full brand list,
 * which takes the remaining height. The caller fills each list on its own through setHotSource and
 * setDataSource, and one click listener is shared by both adapters. scrollToPosition moves only
 * the full list, so its position must index into the list given to setDataSource.
 */
package com.daltato.machine.widget.brandview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brand.pinyin.BrandPinyinAdapter
import brand.pinyin.BrandPinyinSecondaryAdapter
import com.daltato.machine.machine.macBrand.entity.MacBrandPinyinEntity
import listener.ItemClickListener

/**
 * 品牌选择：上方热门品牌网格，下方按拼音排序的全部品牌列表
 */
class MacBrandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val hotAdapter = BrandPinyinSecondaryAdapter()
    private val brandAdapter = BrandPinyinAdapter()
    private val hotList = RecyclerView(context)
    private val brandList = RecyclerView(context)

    init {
        orientation = VERTICAL
        // Four columns apply to the hot grid only; the full list keeps one item per row.
        hotList.layoutManager = GridLayoutManager(context, 4)
        hotList.adapter = hotAdapter
        brandList.layoutManager = LinearLayoutManager(context)
        brandList.adapter = brandAdapter
        addView(hotList, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A height of 0 with weight 1 makes the full list fill whatever the wrapped grid leaves,
        // so it scrolls inside this view.
        addView(brandList, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** Hot brands; an empty list hides the grid. */
    fun setHotSource(list: List<MacBrandPinyinEntity>?) {
        hotAdapter.setList(list)
        // Null and empty both hide the grid, so the full list then gets the whole height.
        hotList.visibility = if (list.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setDataSource(list: List<MacBrandPinyinEntity>?) {
        // No visibility change here, unlike setHotSource.
        brandAdapter.setList(list)
    }

    /** Scrolls the full list to position. */
    fun scrollToPosition(position: Int) {
        (brandList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    /** Clicks on either list; the adapter passed tells which list was tapped. */
    fun setOnItemClickListener(listener: ItemClickListener?) {
        hotAdapter.setOnItemClickListener(listener)
        brandAdapter.setOnItemClickListener(listener)
    }
}
