/*
 * Sets a click through setOnClickListenerDebounced that runs block for a logged-in user and
 * otherwise opens LoginFragment2.
 */
package lib.base.ext

import android.view.View
import app.api.UserManager
import app.login.LoginFragment2
import app.view.setOnClickListenerDebounced

/**
 * 点击时先检查登录：已登录执行 block，未登录打开登录页
 */
fun View?.clickWithCheckLogin(block: (View) -> Unit) {
    setOnClickListenerDebounced { v ->
        if (v == null) return@setOnClickListenerDebounced
        // Login is checked at click time, so a later login takes effect.
        if (UserManager.instance.isLoggedIn()) {
            block(v)
        } else {
            LoginFragment2.launch(v.context, null)
        }
    }
}
