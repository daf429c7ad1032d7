/*
 * Data binding adapters for AppBarLayout: one attaches an offset-change listener from the layout,
 * and the other expands or collapses the bar with animation.
 */
package app.adapter2

import androidx.databinding.BindingAdapter
import com.google.android.material.appbar.AppBarLayout

object AppBarBindingAdapters {
    @JvmStatic
    @BindingAdapter(value = ["offsetChangedListener"], requireAll = false)
    fun bindOffsetChangedListener(
        view: AppBarLayout,
        offsetChangedListener: AppBarLayout.OnOffsetChangedListener
    ) {
        // Each binding call adds another listener; earlier ones stay registered.
        view.addOnOffsetChangedListener(offsetChangedListener)
    }

    @JvmStatic
    @BindingAdapter(value = ["isExpand"], requireAll = false)
    fun bindExpand(
        view: AppBarLayout,
        isExpand: Boolean
    ) {
        view.setExpanded(isExpand, true)
    }
}
