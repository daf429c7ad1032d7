/*
 * Base fragment that routes API errors by their code to logout and login prompts, phone-dial
 * prompts, recharge, coin guide or version-update dialogs, and shows an invite dialog whenever the
 * invite view model publishes data. The view model is handed to the base class in onAttach,
 * observed once the view is ready, and refreshed when an activity result arrives with result code
 * 9861. Companion helpers take the fragment and the hint dialog as arguments, and each one hides
 * that dialog. Any code that matches no branch falls through to BaseFragment.error.
 */
package app.base3

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.UserManager
import app.coin.dialog.CoinGuideDialog
import app.dialog2.InviteDialog
import app.dialog2.UpdateDialog
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs
import bus.EventBus
import app.login.LoginFragment2
import app.machine.MachineCache
import app.model.LogoutEvent
import app.model.ModifyEvent
import app.ui.display.StatusBarUtils
import app.viewmodel.InviteViewModel
import ads.PhoneDialer
import com.daltato.machine.machine.model.entity.InviteEntity
import com.daltato.machine.machine.utils.RechargeUtils
import net.jalvovia.ApiResponse
import ui.base.BaseFragment
import java.util.regex.Pattern

open class MachineFragment : BaseFragment() {

    /**
     * Created with the fragment, so it already exists when onAttach registers it; subclasses reach
     * this same instance through inviteViewModel().
     */
    private val viewModel: InviteViewModel = InviteViewModel()

    /** The invite view model this base observes, for subclasses that refresh or watch it too. */
    protected fun inviteViewModel(): InviteViewModel = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration happens at attach time, before any view exists and so before onViewReady
        // starts observing inviteLiveData.
        initViewModel(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Replaces the status_placeholder params with full width and the status bar height; if the
     * view is not found, nothing changes.
     */
    fun adjustPlaceholderHeight() {
        val view = findView<View>(R.id.status_placeholder)
        val height = StatusBarUtils.getStatusBarHeight(baseActivity)
        // Fresh params carry no constraints from the layout file, only width and height.
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
        view?.layoutParams = layoutParams
    }


    /**
     * Progress is hidden first, so no branch leaves a spinner up; comparisons are written as
     * "literal == error?.code", so a null error or null code matches nothing and goes to
     * super.error.
     */
    override fun error(error: ApiResponse<*>?) {
        setProgressVisible(false)
        if ("0" == error?.code) {
            // LogoutEvent is posted before the stored user is cleared, and ModifyEvent after, so
            // listeners of the two events see different user state.
            EventBus.getDefault(null).event(LogoutEvent::class.java).post(LogoutEvent())
            UserManager.instance().clearUser()
            EventBus.getDefault(null).event(ModifyEvent::class.java).post(ModifyEvent())
            // Of the two callbacks, the first only hides the hint, while the second hides it and
            // opens the login screen.
            CommentDialogs.showHintWithCallbacks(baseActivity, error.msg, {
                dismissDialog(it)
            }, {
                dismissAndLogin(this, it)
            })
        } else if ("300" == error?.code) {
            // The second callback dials the first 11-digit run found in the error message.
            CommentDialogs.showHintWithCallbacks(baseActivity, error.msg, {
                dismissCallDialog(it)
            }, {
                callPhoneNumber(error, this, it)
            })
        } else if ("303" == error?.code) {
            setProgressVisible(false)
            // For code "303", isResult = true is passed to the recharge dialog.
            RechargeUtils.showRechargeDialog(baseActivity, baseActivity.supportFragmentManager, isResult = true)
        } else if ("304" == error?.code) {
            CoinGuideDialog().show(baseActivity.supportFragmentManager)
        } else if ("10404" == error?.code) {
            // The second callback hides the hint and opens the update dialog from cached version
            // info.
            CommentDialogs.showHintWithCallbacks(baseActivity, error.msg, {
                dismissInviteDialog(it)
            }, {
                showVersionUpdate(this, it)
            })
        } else super.error(error)
    }

    override fun onViewReady() {
        super.onViewReady()
        // The fragment view is the lifecycle owner here, so this observer follows the fragment
        // view's lifecycle, not the activity's.
        viewModel.inviteLiveData.observe(viewLifecycleOwner) {
            showInviteDialog(this, it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result code is checked, so any request code with result 9861 refreshes; the
        // progress shown here is hidden again by showInviteDialog or by error().
        if (resultCode == 9861) {
            setProgressVisible(true)
            viewModel.refreshInvite()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * Uses childFragmentManager, so the invite dialog belongs to this fragment rather than to
         * the activity.
         */
        private fun showInviteDialog(fragment: MachineFragment, response: InviteEntity) {
            fragment.setProgressVisible(false)
            InviteDialog.Launcher.show2(fragment.childFragmentManager, response)
        }

        private fun dismissDialog(comment: CommentDialog) {
            comment.hide()
        }

        private fun dismissAndLogin(fragment: MachineFragment, comment: CommentDialog) {
            comment.hide()
            LoginFragment2.launch(fragment.baseActivity, null)
        }

        private fun dismissCallDialog(comment: CommentDialog) {
            comment.hide()
        }

        // 从提示信息中取出11位号码并拨打
        fun callPhoneNumber(response: ApiResponse<*>, fragment: MachineFragment, comment: CommentDialog) {
            // Finds the first 11 consecutive digits anywhere, e.g. "no.123456789012x" yields
            // "12345678901"; with no match nothing is dialed, but the dialog is still hidden.
            val pattern = Pattern.compile("\\d{11}")
            val matcher = pattern.matcher(response.msg)
            if (matcher.find()) {
                PhoneDialer.dial(fragment.baseActivity, matcher.group())
            }
            comment.hide()
        }

        private fun dismissInviteDialog(comment: CommentDialog) {
            comment.hide()
        }

        fun showVersionUpdate(fragment: MachineFragment, comment: CommentDialog) {
            // Without cached version info no update dialog is shown; the hint dialog is hidden
            // in either case.
            comment.hide()
            val versionEntity = MachineCache.getVersionInfo()
            if (versionEntity != null) {
                UpdateDialog.show(fragment.childFragmentManager, versionEntity)
            }
        }
    }
}
