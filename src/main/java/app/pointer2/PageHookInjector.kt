/*
 * Inflates page layouts and inserts a hidden, zero-sized PointerHookView built from infoHooks.
 * attachPointerHook skips SmartRefreshLayout and puts the hook at index 0 of a ViewGroup. In a
 * ScrollView or NestedScrollView that has children, it goes inside the first child instead, since
 * those containers allow only one direct child.
 */
package app.pointer2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.daltato.widget.view.pointer.PointerHookView

/**
 * 统一管理PointerHook的
 */
class PageHookInjector(val infoHooks: PointerHookView.InfoHooks) {

    private var pageName: String = ""
    private var pageId: String = ""

    fun setPageName(pageName: String) {
        this.pageName = pageName
    }

    fun inflatePage(context: Context, @LayoutRes layout: Int): View? {
        // With a null root, the layout_ attributes on the layout's root are not applied.
        val inflate = LayoutInflater.from(context).inflate(layout, null)
        attachPointerHook(context, inflate);
        return inflate;
    }

    /**
     * Returns target unchanged when it is null or not a ViewGroup, so callers can use the result
     * in place of the argument.
     */
    fun attachPointerHook(context: Context, target: View?): View? {
        if (target is SmartRefreshLayout) {
            // don't hook smart refresh layout
            return target
        }
        if (target is ViewGroup) {
            val pointerHookView = PointerHookView(context, infoHooks)
            // GONE plus zero-sized layout params keep the hook from taking space or affecting
            // layout.
            pointerHookView.visibility = View.GONE
            if (target is ScrollView
                || target is NestedScrollView
            ) {
                // An empty scroll view falls through and gets the hook as its own single child.
                if (target.childCount > 0) {
                    // 大概率是第一个元素,最起码是viewGroup
                    if (target.getChildAt(0) is ViewGroup) {
                        val child = target.getChildAt(0)
                        child.let {
                            (child as ViewGroup).run {
                                addView(
                                    pointerHookView,
                                    0,
                                    ViewGroup.LayoutParams(
                                        0,
                                        0
                                    )
                                )
                            }
                        }
                    }
                    // Return early so the hook is not also added to the scroll view itself; a
                    // child that is no ViewGroup gets no hook.
                    return target
                }
            }
            // Index 0 places the hook before all existing children.
            target.addView(pointerHookView, 0, ViewGroup.LayoutParams(0, 0))
        }
        return target
    }
}
