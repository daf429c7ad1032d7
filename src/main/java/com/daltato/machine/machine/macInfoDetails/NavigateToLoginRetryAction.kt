/*
 * Makes the same jump as NavigateToLoginAction: the one-key login screen from the current uuid,
 * with code 1698.
 */
package com.daltato.machine.machine.macInfoDetails

import common.base.util.Navigator
import com.daltato.machine.machine.login.onkey.OneKeyLoginActivity as LoginActivity

internal class NavigateToLoginRetryAction(private val activity: MacInfoDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        Navigator.get().jump(activity.getCurrentUuid(), LoginActivity::class.java, 1698)
    }
}
