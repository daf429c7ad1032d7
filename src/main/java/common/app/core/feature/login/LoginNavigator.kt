package common.app.core.feature.login

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.login.LoginFragment2
import app.model.RefreshEvent2
import bus.EventBus

/** Opens the login page; [openType] tells it what to do once the user is signed in. */
object LoginNavigator {

    fun start(context: Context, openType: String?) = LoginFragment2.launch(context, openType)

    fun navigate(context: Context, openType: String?) = start(context, openType)

    fun go(context: Context, openType: String?) = start(context, openType)

    fun launch(context: Context, openType: String?) = start(context, openType)

    /** Opens the login page and runs [onLoggedIn] once, when the next login succeeds. */
    fun launch(context: Context, onLoggedIn: () -> Unit) {
        if (context is LifecycleOwner) {
            var pending = true
            EventBus.with(context).of(RefreshEvent2::class.java).observe {
                if (pending && it?.refresh == true) {
                    pending = false
                    onLoggedIn()
                }
            }
        }
        start(context, null)
    }
}
