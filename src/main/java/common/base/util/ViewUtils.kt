/*
 * Java-callable statics over view extensions. show and hide use this package's versions, while
 * visible and gone use those from lib.base.ext. All three click methods set the same debounced
 * listener.
 */
package common.base.util

import android.view.View
import lib.base.ext.gone
import lib.base.ext.visible

/**
 * View 显示隐藏及防重复点击工具
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View?) = view.show()

    @JvmStatic
    fun hide(view: View?) = view.hide()

    @JvmStatic
    fun visible(view: View?) = view.visible()

    @JvmStatic
    fun gone(view: View?) = view.gone()

    @JvmStatic
    fun click(view: View?, block: (View) -> Unit) = view.singleClick(block)

    @JvmStatic
    fun setClickListener(view: View?, block: (View) -> Unit) = view.singleClick(block)

    @JvmStatic
    fun setViewNoDoubleClickListener(view: View?, block: (View) -> Unit) = view.singleClick(block)
}
