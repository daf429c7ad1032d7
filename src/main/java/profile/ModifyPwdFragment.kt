/*
 * Lets the user change the password with a verification code, and is opened through its router
 * path. Tapping the code button asks the view model to send a captcha. When codeResult emits, the
 * spinner is hidden and a countdown starts on that same button. Tapping OK shows the spinner and
 * submits the code and the new password. When resetResult emits, a fixed success dialog appears,
 * and closing it finishes the host activity.
 */
package profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base3.MachineFragment
import app.dialog6.CommentDialogs
import click.onClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.daltato.machine.R
import kotlinx.android.synthetic.main.fragment_modifu_pwd.*
import timer.CountdownTimer
import user.viewmodel.ResetPasswordViewModel

@Route(path = "/machine/modifyPwd")
class ModifyPwdFragment : MachineFragment() {

    val viewModel = ResetPasswordViewModel()
    /**
     * Lazy because tvGetCode exists only once the view is inflated; a run is 60000 ms ticking
     * every 1000 ms, so 60 ticks.
     */
    val codeTimer: CountdownTimer by lazy {
        CountdownTimer(tvGetCode, R.string.vcode_get_name, 60000, 1000)
    }

    /**
     * The message from the view model is ignored; the dialog text is fixed.
     */
    private fun handleResetResult(msg: String) {
        setProgressVisible(false)
        CommentDialogs.createSuccessDialog(baseActivity, "成功修改密码") {
            it.hide()
            finishActivity()
        }
    }

    private fun handleCodeResult(msg: String) {
        setProgressVisible(false)
        codeTimer.start()
    }

    override fun onViewReady() {
        viewModel.resetResult.observe(this) { handleResetResult(it) }
        viewModel.codeResult.observe(this) { handleCodeResult(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Binds the view model before any view exists, ahead of the observers registered in
        // onViewReady.
        initViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_modifu_pwd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("修改密码")
        tvOk?.onClick {
            setProgressVisible(true)
            viewModel.resetPassword(etAuth.text.toString(), edNew.text.toString())
        }
        // Shows no spinner here, though handleCodeResult hides it.
        tvGetCode?.onClick {
            viewModel.sendCaptcha()
        }
    }

}
