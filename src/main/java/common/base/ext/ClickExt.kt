/*
 * Sets a debounced click listener that passes block only a non-null view.
 */
package common.base.ext

import android.view.View
import app.view.setOnClickListenerDebounced

/**
 * 防止快速重复点击的点击事件
 */
fun View?.click(block: (View) -> Unit) {
    setOnClickListenerDebounced { v -> v?.let(block) }
}
