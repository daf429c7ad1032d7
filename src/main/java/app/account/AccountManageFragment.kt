/*
 * Shows the account management screen, which has a logout row and an account-cancellation row.
 * Logout asks for confirmation in a hint dialog first. Once confirmed, it hides the dialog, posts
 * a LogoutEvent, clears the current user, posts a ModifyEvent, starts MachineMainActivity and then
 * opens the login screen. The cancellation row only opens CancelAccountFragment, where the contact
 * step lives.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.api.UserManager
import app.base3.MachineFragment
import click.bindClick
import com.daltato.machine.R
import com.daltato.machine.mian.MachineMainActivity
import app.dialog6.CommentDialogs
import bus.EventBus
import kotlinx.android.synthetic.main.fragment_account_manage.*
import app.login.LoginFragment2
import app.model.LogoutEvent
import app.model.ModifyEvent
import navigation.ActivityNavigator

class AccountManageFragment : MachineFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account_manage, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("账号管理")
        rlLogOut?.bindClick {
            CommentDialogs.showHintDialog(baseActivity, getString(R.string.common_log_out_s)) {

                it.hide()
                // LogoutEvent is posted while the current user is still set, and ModifyEvent is
                // posted only after clearUser has run.
                EventBus.getDefault(null).with(LogoutEvent::class.java).post(LogoutEvent())
                UserManager.getCurrentUser().clearUser()
                EventBus.getDefault(null).with(ModifyEvent::class.java).post(ModifyEvent())
                // The main activity is started before the login screen is launched, so the login
                // screen opens after the main screen has been requested.
                ActivityNavigator.navigateTo(baseActivity, MachineMainActivity::class.java).startActivity()
                LoginFragment2.launch(baseActivity, null)
            }
        }

        rlDelAccount?.bindClick {
            CancelAccountFragment.launch(baseActivity)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Other screens open this fragment through ActivityNavigator instead of creating it directly.
     */
    companion object Launcher {
        fun launch(activity: AppCompatActivity) {
            ActivityNavigator.getInstance().navigate(activity, AccountManageFragment::class.java)
        }
    }
}
