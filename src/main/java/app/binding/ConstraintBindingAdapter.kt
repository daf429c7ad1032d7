/*
 * Data binding adapter that moves a view's top anchor inside a ConstraintLayout. When showBanner
 * is true the top lines up with the top of one view; otherwise it sits just below another view. A
 * layout pass is then requested so the change takes effect.
 */
package app.binding

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

object ConstraintBindingAdapter {
    @JvmStatic
    @BindingAdapter("alignTopToTop", "alignTopToBottom", "showBanner", requireAll = false)
    fun bindAlignment(
        view: View,
        topToTopViewId: Int,
        topToBottomViewId: Int,
        showBanner: Boolean?
    ) {
        // A null showBanner takes the hidden-banner branch, and so does an omitted one, which
        // requireAll = false permits.
        if (showBanner == true) {
            // 显示 Banner：顶部对齐到指定视图的顶部
            (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                topToTop = topToTopViewId
            }
        } else {
            // 隐藏 Banner：顶部对齐到指定视图的下方
            (view.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = topToBottomViewId
            }
        }
        view.requestLayout()
    }
}
