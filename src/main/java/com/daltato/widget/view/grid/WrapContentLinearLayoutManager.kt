package com.daltato.widget.view.grid

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 九宫格的布局管理：按 spanCount 列排布，高度随内容。
 */
class WrapContentLinearLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount)
