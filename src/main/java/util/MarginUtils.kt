package util

import android.view.View
import android.view.ViewGroup

/**
 * Sets a view's margins in px, giving it margin layout params when it has none of that kind.
 */
object MarginUtils {

    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams
        val marginParams = when (params) {
            is ViewGroup.MarginLayoutParams -> params
            null -> ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            else -> ViewGroup.MarginLayoutParams(params)
        }
        marginParams.setMargins(left, top, right, bottom)
        view.layoutParams = marginParams
    }
}
