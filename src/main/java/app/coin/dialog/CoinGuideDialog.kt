/*
 * Shows a centered prompt dialog whose three tappable views close it, open GetCoinActivity, or
 * claim coins through CoinViewModel. Claiming needs a logged-in user; otherwise a login screen is
 * launched and the dialog hides. The view model is handed to the base class in onAttach, and
 * initView subscribes to its toastMessage, whose text is shown as a long toast before the dialog
 * hides. Errors with code "500" are shown the same way and hide the dialog; other errors go to the
 * base class.
 */
package app.coin.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import download.ActivityHelper
import ads.reportEvent
import click.bindClick
import coin.CoinViewModel
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.get_coin.GetCoinActivity
import app.density.ScreenUtils
import net.jalvovia.ApiResponse
import app.login.LoginFragment2
import ui.base.BaseDialogFragment
import app.api.UserManager
import navigation.ActivityNavigator

class CoinGuideDialog : BaseDialogFragment() {
    private val viewModel: CoinViewModel = CoinViewModel()

    override fun initView(dialog: Dialog) {
        ActivityHelper.finishOtherActivities(baseActivity)
        // Cancelable is set, but the key listener below returns true for every back-key event and
        // consumes it, so back does not dismiss the dialog. Touch-outside is off too, so here the
        // click handlers and the toast observer are what hide it.
        dialog.setCancelable(true)
        // 拦截返回键
        dialog.setOnKeyListener { _: DialogInterface, i: Int, _: KeyEvent -> i == KeyEvent.KEYCODE_BACK }
        dialog.setCanceledOnTouchOutside(false)

        val tvClose: View? = dialog.findViewById(R.id.tvClose)
        val tvCoin: View? = dialog.findViewById(R.id.tvCoin)
        val tvReceive: View? = dialog.findViewById(R.id.tvReceive)

        tvClose.bindClick {
            baseActivity.reportEvent("Btn_Gift_Clock")
            hide()
        }

        tvCoin.bindClick {
            ActivityNavigator.to(baseActivity, GetCoinActivity::class.java).startActivity()
            hide()
        }

        tvReceive.bindClick {
            // A logged-in tap leaves the dialog open until the toastMessage observer or error()
            // hides it. A logged-out tap hides it right after launching login.
            if (UserManager.currentUser.isLoggedIn()) {
                viewModel.receive()
                baseActivity.reportEvent("Btn_receive2")
            } else {
                baseActivity.reportEvent("Btn_receive1")
                LoginFragment2.launch(baseActivity, "1")
                hide()
            }
        }
        viewModel.toastMessage.observe(this) {
            Toast.makeText(baseActivity, it, Toast.LENGTH_LONG).show()
            hide()
        }
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        initViewModel(viewModel)
    }

    override fun initLayout(window: Window, lp: WindowManager.LayoutParams) {
        lp.gravity = Gravity.CENTER
        // Integer division runs before the multiply, so a 1080 px screen gives 1080 / 7 = 154,
        // then 154 * 5 = 770 px, about five sevenths of the width.
        lp.width = ScreenUtils.getScreenWidth() / 7 * 5
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        setWindowClean(window)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_coin_guide
    }

    override fun error(errResponse: ApiResponse<*>?) {
        // A null response or a null code fails this check and falls through to super. Inside the
        // branch, errResponse is known to be non-null.
        if ("500" == errResponse?.code) {
            Toast.makeText(baseActivity, errResponse.msg, Toast.LENGTH_LONG).show()
            hide()
            return
        }
        super.error(errResponse)
    }
}
