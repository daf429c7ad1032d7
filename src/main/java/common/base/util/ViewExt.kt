/*
 * Null-tolerant shortcuts that show or remove a view and set a debounced click listener.
 */
package common.base.util

import android.view.View
import app.view.setOnClickListenerDebounced

/**
 * 显示 View（VISIBLE），null 时忽略
 */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

/**
 * 隐藏 View（GONE），null 时忽略
 */
fun View?.hide() {
    this?.visibility = View.GONE
}

/**
 * 防止快速重复点击的点击事件
 */
fun View?.singleClick(block: (View) -> Unit) {
    setOnClickListenerDebounced { v -> v?.let(block) }
}
