/*
 * Extension and plain-function forms of a debounced click listener, all routed through onClick.
 */
package click

import android.view.View
import app.view.setOnClickListenerDebounced

/**
 * 防止快速重复点击的点击事件
 */
fun View?.onClick(block: (View) -> Unit) {
    // The block runs only when the clicked view is non-null.
    setOnClickListenerDebounced { v -> v?.let(block) }
}

fun View?.clicks(block: (View) -> Unit) = onClick(block)

fun View?.bindClick(block: (View) -> Unit) = onClick(block)

/**
 * 为 view 绑定防重复点击事件，null 时忽略
 */
@JvmName("bindClickTo")
fun bindClick(view: View?, block: (View) -> Unit) = view.onClick(block)
