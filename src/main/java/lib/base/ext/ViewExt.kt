package lib.base.ext

import android.view.View
import app.api.UserManager
import app.login.LoginFragment2
import app.view.setOnClickListenerDebounced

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

/**
 * 点击时先检查登录：已登录执行 block，未登录打开登录页
 */
fun View?.clickWithCheckLogin(block: (View) -> Unit) {
    setOnClickListenerDebounced { v ->
        if (v == null) return@setOnClickListenerDebounced
        if (UserManager.instance.isLoggedIn()) {
            block(v)
        } else {
            LoginFragment2.launch(v.context, null)
        }
    }
}
