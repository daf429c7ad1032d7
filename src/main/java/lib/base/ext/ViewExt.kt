package lib.base.ext

import android.view.View

/**
 * 设置 View 可见（VISIBLE），null 时忽略
 */
fun View?.visible() {
    this?.visibility = View.VISIBLE
}

/**
 * 设置 View 不可见且不占位（GONE），null 时忽略
 */
fun View?.gone() {
    this?.visibility = View.GONE
}
