/*
 * Turns a failed request's Resource.Error into a reaction the user sees. showError works through
 * fixed stages in order: the optional interceptor set through setInterceptor, then ErrorChecker,
 * then a stop for errors with no message, then a branch chosen by the exception or the error code
 * string. The companion helpers are the button callbacks for the CommentDialogs hints. Each one
 * hides its dialog and then may dial, open login or the update dialog, or finish the activity.
 */
package app.errors

import ads.PhoneDialer
import androidx.fragment.app.FragmentActivity
import app.api.UserManager
import app.coin.dialog.CoinGuideDialog
import app.dialog2.UpdateDialog
import app.dialog4.showDialog
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogs
import app.error.ErrorChecker
import app.login.LoginFragment2
import app.machine.MachineCache
import app.model.LogoutEvent
import app.model.ModifyEvent
import com.daltato.data.protocol.Resource
import com.daltato.machine.machine.utils.RechargeUtils
import app.base4.ErrorHandler as IErrorHandler
import toast.Toaster
import bus.EventBus
import java.util.regex.Pattern

class ErrorHandler : IErrorHandler {

    /**
     * When this returns true, showError stops and nothing else runs. A null interceptor, or one
     * returning false, lets the error continue.
     */
    private var interceptor: ((Resource.Error?) -> Boolean)? = null

    /**
     * Receives the code and message with nulls replaced by "". If it returns true, the error
     * counts as handled and the branch below is skipped.
     */
    private val commonErrorHandler = ErrorChecker()

    fun setInterceptor(intercept: ((Resource.Error?) -> Boolean)?) {
        interceptor = intercept
    }

    override fun showError(activity: FragmentActivity, error: Resource.Error?) {
        // 首先进行拦截
        if (interceptor?.invoke(error) == true) {
            return
        }
        // 交给通用错误码处理
        if (commonErrorHandler.interceptError(
                activity,
                error?.errorCode ?: "",
                error?.errorMsg ?: ""
            )
        ) {
            return
        }
        // This return comes before the branch, so an error with a null or empty message shows
        // nothing, even when it carries an exception.
        if (error?.errorMsg.isNullOrEmpty()) {
            return
        }
        when {
            // The exception is checked before any code, so an error with both an exception and
            // code "0" only gets the network toast.
            error?.exception != null -> {
                Toaster(activity).show("网络异常，请检查网络后重试")
            }

            // LogoutEvent is posted before the user is cleared, and ModifyEvent after it. The
            // hint's second callback then opens the login page.
            error?.errorCode == "0" -> {
                // 1. 清空用户数据
                EventBus.with(null).get(LogoutEvent::class.java).post(LogoutEvent())
                UserManager.currentUser.clearUser()
                EventBus.with(null).get(ModifyEvent::class.java).post(ModifyEvent())
                // 2. 显示错误弹窗并处理用户交互
                CommentDialogs.showHintWithCallbacks(
                    activity,
                    error!!.errorMsg,
                    { dialog -> dismissDialog(dialog) },
                    { dialog -> openAccountPage(activity, dialog) },
                )
            }

            // Codes 501 and 10500 match here and do nothing, which keeps them out of the generic
            // dialog in the else branch.
            error?.errorCode == "501" -> {
            }

            error?.errorCode == "10500" -> {
            }

            error?.errorCode == "303" -> {
                RechargeUtils.showRechargeDialog(activity, activity.supportFragmentManager)
            }

            error?.errorCode == "300" -> {
                CommentDialogs.showHintWithCallbacks(
                    activity,
                    error.errorMsg,
                    { dialog -> dismissDialogQuiet(dialog) },
                    { dialog -> callPhoneFromError(error, activity, dialog) },
                )
            }

            error?.errorCode == "304" -> {
                CoinGuideDialog().show(activity.supportFragmentManager)
            }

            error?.errorCode == "10404" -> {
                CommentDialogs.showHintWithCallbacks(
                    activity,
                    error.errorMsg,
                    { dialog -> dismissDialogSilently(dialog) },
                    { dialog -> openVersionUpdate(activity, dialog) },
                )
            }

            // All three codes share one error dialog whose only callback finishes the activity.
            error?.errorCode == "500" || error?.errorCode == "3000" || error?.errorCode == "14004" -> {
                CommentDialogs.createErrorDialogWithListener(
                    activity,
                    error?.errorMsg,
                    { dialog -> exitApp(activity, dialog) },
                )
            }

            else -> {
                // Any other code gets a dialog with a fixed title and the server message as its
                // content.
                activity.showDialog {
                    this.title = "温馨提示"
                    this.content = error?.errorMsg ?: ""
                }
            }
        }
    }

    companion object {
        private fun dismissDialogQuiet(dialog: CommentDialog) {
            dialog.hide()
        }

        private fun dismissDialogSilently(dialog: CommentDialog) {
            dialog.hide()
        }

        private fun dismissDialog(dialog: CommentDialog) {
            dialog.hide()
        }

        private fun openVersionUpdate(activity: FragmentActivity, dialog: CommentDialog) {
            dialog.hide()
            // If no version info is cached, the hint is still hidden but no update dialog appears.
            MachineCache.versionInfo?.let {
                UpdateDialog.Companion.show(activity.supportFragmentManager, it)
            }
        }

        private fun openAccountPage(activity: FragmentActivity, dialog: CommentDialog) {
            dialog.hide()
            LoginFragment2.launch(activity, null)
        }

        private fun callPhoneFromError(
            error: Resource.Error,
            activity: FragmentActivity,
            dialog: CommentDialog,
        ) {
            // Takes the first run of eleven digits in the message, so "call 12345678901 now" dials
            // 12345678901. With no match nothing is dialed, but the dialog still hides.
            val matcher = Pattern.compile("\\d{11}").matcher(error.errorMsg)
            if (matcher.find()) {
                val phoneNumber = matcher.group()
                PhoneDialer.dial(activity, phoneNumber)
            }
            dialog.hide()
        }

        private fun exitApp(activity: FragmentActivity, dialog: CommentDialog) {
            dialog.hide()
            activity.finish()
        }
    }
}
