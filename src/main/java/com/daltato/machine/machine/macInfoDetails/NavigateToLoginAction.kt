/*
 * Opens the one-key login screen from the activity identified by getCurrentUuid, passing 1698 to
 * the navigator's jump.
 */
package com.daltato.machine.machine.macInfoDetails

import common.base.util.Navigator
import com.daltato.machine.machine.login.onkey.OneKeyLoginActivity as LoginActivity

internal class NavigateToLoginAction(private val activity: MacInfoDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        Navigator.get().jump(activity.getCurrentUuid(), LoginActivity::class.java, 1698)
    }
}
