/*
 * A LinearLayoutManager that keeps scrolling off on each axis until that axis's flag is set. Once
 * a flag is on, the parent's orientation check still decides, so a vertical manager stays
 * unscrollable horizontally.
 */
package com.daltato.widget.recyclerview.layoutmanager

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 控制方向禁止线性布局管理器
 */
class ScrollControlLinerLayoutManager constructor() : LinearLayoutManager(null) {
    //是否允许水平滚动
    var horizontalScrollEnabled = false

    //是否允许竖直滚动
    var verticalScrollEnabled = false
    override fun canScrollHorizontally(): Boolean {
        return if (!horizontalScrollEnabled) {
            false
        } else {
            super.canScrollHorizontally()
        }
    }

    override fun canScrollVertically(): Boolean {
        return if (!verticalScrollEnabled) {
            false
        } else {
            super.canScrollVertically()
        }
    }
}
