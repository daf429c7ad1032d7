/*
 * Static wrappers that let Java callers use the click and visibility extensions on nullable views.
 * It also sets up a top bar by sizing a placeholder view to the status bar height and showing the
 * bar's three views.
 */
package app.bytes

import android.view.View
import android.widget.TextView
import click.onClick
import common.base.util.hide
import common.base.util.show
import lib.base.ext.gone
import lib.base.ext.visible

/**
 * View 点击绑定与显示隐藏工具
 */
object ViewClickBinder {

    /**
     * 绑定防重复点击。block 为空时 view 只拦截点击，直到 unbind
     */
    @JvmStatic
    @JvmOverloads
    fun bind(view: View?, block: ((View) -> Unit)? = null) = view.onClick { block?.invoke(it) }

    /**
     * 顶部栏：状态栏占位 view 的高度设为状态栏高度，三个 view 都显示
     */
    @JvmStatic
    fun bind(topBg: View?, stateBar: View?, title: TextView?) {
        stateBar?.layoutParams?.let {
            val res = stateBar.resources
            // The height is read from the framework's status_bar_height dimension. If that
            // resource is missing, the placeholder gets height 0.
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            it.height = if (id != 0) res.getDimensionPixelSize(id) else 0
            // Assigning the layout params back makes the view request a new layout with the new
            // height.
            stateBar.layoutParams = it
        }
        topBg.visible()
        stateBar.visible()
        title.visible()
    }

    /**
     * 解除 bind 设置的点击
     */
    @JvmStatic
    fun unbind(view: View?) {
        // setOnClickListener(null) leaves the view clickable, so clickability is turned off
        // separately.
        view?.setOnClickListener(null)
        view?.isClickable = false
    }

    @JvmStatic
    fun bindClick(view: View?, block: (View) -> Unit) = view.onClick(block)

    @JvmStatic
    fun onClick(view: View?, block: (View) -> Unit) = view.onClick(block)

    @JvmStatic
    fun setOnClick(view: View?, block: (View?) -> Unit) = view.onClick(block)

    @JvmStatic
    fun show(view: View?) = view.show()

    @JvmStatic
    fun hide(view: View?) = view.hide()

    @JvmStatic
    fun visible(view: View?) = view.visible()

    @JvmStatic
    fun makeVisible(view: View?) = view.visible()

    @JvmStatic
    fun gone(view: View?) = view.gone()
}
