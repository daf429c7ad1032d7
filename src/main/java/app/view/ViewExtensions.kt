/*
 * Click-listener extensions that pass every click to ClickTracker.track but run the block only
 * when more than 500 ms have passed since that listener's last accepted click.
 */
package app.view

import android.view.View
import kotlin.math.abs
import v1.ClickTracker

/**
 * 防止快速点击事件（扩展方法）
 */
fun View?.setOnClickListenerDebounced(block: ((View?) -> Unit)?) {
    val onDebounceClickListener = object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View?) {
            ClickTracker.track(v)
            if (abs(System.currentTimeMillis() - lastClickTime) > 500) {
                block?.invoke(v)
                lastClickTime = System.currentTimeMillis()
            }
        }
    }
    this?.setOnClickListener(onDebounceClickListener)
}

/**
 * 防止快速重复点击的点击事件
 */
fun View?.clickOnce(block: (View) -> Unit) {
    // Clicks with a null view are still tracked, but the block is skipped.
    setOnClickListenerDebounced { v -> v?.let(block) }
}
