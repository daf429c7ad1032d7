/*
 * MZBannerView makes a new holder for each page it shows and calls createView before onBind.
 */
package com.daltato.widget.banner.mzbanner

import android.content.Context
import android.view.View

/**
 * MZBannerView 的页面：createView 创建页面 view，onBind 填入该页数据
 */
interface MZViewHolder<T> {
    fun createView(context: Context): View

    fun onBind(context: Context, position: Int, data: T)
}
