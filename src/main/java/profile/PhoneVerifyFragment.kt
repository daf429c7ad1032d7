/*
 * Binds a phone number to the current user. As the user types, text from the phone and code fields
 * is fed into the view model's consumers. The code button shows the spinner and sends a code. Once
 * codeSent emits, the phone is checked. Once phoneAvailable emits, the spinner hides and a
 * 60-second countdown starts on the button. The OK button runs bindPhone. Its resultMessage
 * updates the cached user's phone and shows that message in a success dialog, which finishes the
 * activity when closed.
 */
package profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base3.MachineFragment
import app.dialog6.CommentDialogs
import app.permission3.TextObservables
import app.api.UserManager
import click.onClick
import com.daltato.machine.R
import kotlinx.android.synthetic.main.fragment_phone_verify.*
import timer.CountdownTimer
import user.viewmodel.BindPhoneViewModel

class PhoneVerifyFragment : MachineFragment() {

    val viewModel = BindPhoneViewModel()
    /**
     * Created on first use, after the view and tvGetCode exist; 60000 ms total at 1000 ms per
     * tick.
     */
    val codeTimer: CountdownTimer by lazy {
        CountdownTimer(tvGetCode, R.string.vcode_get_name, 60000, 1000)
    }

    private fun handleBindResult(result: String) {
        // Stores the view model's phone value on the locally cached user before the dialog opens.
        UserManager.currentUser.updatePhone(viewModel.phone)
        CommentDialogs.createSuccessDialog(baseActivity, result) {
            it.hide()
            finishActivity()
        }
    }

    /**
     * The flag is not read, so the countdown starts whether the emitted value is true or false.
     */
    private fun handleAvailableResult(available: Boolean) {
        setProgressVisible(false)
        codeTimer.start()
    }

    /**
     * Sending chains into the availability check, so the countdown waits for both steps.
     */
    private fun handleCodeResult(send: Boolean) {
        viewModel.checkPhone()
    }

    override fun onViewReady() {
        viewModel.resultMessage.observe(this, { handleBindResult(it) })
        viewModel.phoneAvailable.observe(this, { handleAvailableResult(it) })
        viewModel.codeSent.observe(this, { handleCodeResult(it) })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_phone_verify, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.phone_verify_title)
        // Every change to either field's text reaches the view model, and sendCode and bindPhone
        // work from those values.
        subscribeDisposable(TextObservables.observeText(etPhone), viewModel.getPhoneConsumer())
        subscribeDisposable(TextObservables.observeText(etAuthCode), viewModel.getCodeConsumer())

        tvGetCode?.onClick {
            setProgressVisible(true)
            viewModel.sendCode()
        }
        tvOk?.onClick {
            setProgressVisible(true)
            viewModel.bindPhone()
        }
    }

}
