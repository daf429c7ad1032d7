/*
 * Runs a login screen made only of dialogs and routes the user down one of two paths. On the
 * one-key path the dialog returns a token, verifyViewModel submits it, and success posts a login
 * event and closes. On the other path a phone number is validated, a code is requested, the
 * entered code is bound via loginViewModel, and success closes the screen the same way. The
 * observers, the two dialog references and inVerifyMode form shared state. This state decides
 * whether a code result opens the code dialog or only restarts its countdown.
 */
package com.daltato.machine.machine.login.onkey

import app.login.LoginFragment2
import app.dialog2.AgreementDialog
import android.app.Activity
import android.os.Bundle
import android.view.View
import bus.MessageBus
import com.base.base.BaseActivity
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import navigation.ActivityNavigator
import resource.ResourceUtils
import device.info.AppManager
import device.info.KeyboardUtils
import event.LoginSuccessEvent
import app.dialog.CodeInputDialog
import app.dialog.LoginViewModel
import app.dialog.OneClickLoginDialog
import app.dialog.PhoneInputDialog
import app.dialog.PrivacyAgreement
import net.jalvovia.ApiResponse
import app.login2.PhoneBindViewModel
import date.ToastBuilder

/**
 * 一键登录页
 *
 * 流程：
 *   一键登录弹窗 → 取得 token → verifyViewModel.submitLogin() → finishWithRedirect()
 *   手机号输入框 → 发验证码 → 输入验证码 → bindPhone() → finishWithRedirect()
 */
class OneKeyLoginActivity : BaseActivity() {

    /**
     * Drives the phone-and-code path, and it is the only view model passed to addViewModel.
     */
    private val loginViewModel = PhoneBindViewModel()
    private val verifyViewModel = LoginViewModel()
    /**
     * Null while the phone dialog is not open; observers and showRestError use it to dismiss the
     * dialog or hide its progress.
     */
    private var oneKeyDialog: PhoneInputDialog? = null
    private var verifyDialog: CodeInputDialog? = null
    /**
     * Starts at 0, so the first back press always shows the hint, because any current time minus 0
     * is above 2000.
     */
    private var lastBackPressTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are attached before any dialog can start a request, so each result already has
        // a listener.
        observeViewModels()
        // The content is an empty View, because all visible UI comes from dialogs.
        setContentView(View(this))
        addViewModel(loginViewModel)
        if (PrivacyAgreement.isOneKeyAvailable()) {
            showPolicyDialog()
        } else {
            showOneKeyLogin()
        }
    }

    private fun observeViewModels() {
        loginViewModel.codeResult.observe(this) {
            // The first code result swaps the phone dialog for the code dialog. Later results come
            // from resends inside the code dialog, so they only restart its countdown.
            if (inVerifyMode) {
                verifyDialog?.restartCountdown()
            } else {
                oneKeyDialog?.dismissAllowingStateLoss()
                oneKeyDialog = null
                showVerifyDialog()
            }
        }

        // Any message from loginViewModel is handled as a successful bind.
        loginViewModel.message.observe(this) {
            verifyDialog?.hide()
            finishWithRedirect()
        }

        verifyViewModel.successMessage.observe(this) {
            finishWithRedirect()
        }

        verifyViewModel.errorMessage.observe(this) { msg ->
            showLoading(false)
            ToastBuilder(this).show(msg)
            // When token login fails, the screen falls back to phone input. showOneKeyLogin closes
            // the one-key dialog first.
            showOneKeyLogin()
        }
    }

    private fun showPolicyDialog() {
        showLoading(true)
        OneClickLoginDialog.show(supportFragmentManager) {
            prefixText = "我已阅读并同意"
            suffixText = "并授权示例科技获得本机号码"
            // Only code -1 leaves the screen; other error codes just hide progress.
            errorCallback = { code, _ ->
                setProgressVisible(false)
                if (code == -1) cancelLogin()
            }
            leftLink = Triple("隐私政策", "http://short.example/sUL6g") {
                MacWebViewActivity.openPrivacyPolicy(this@OneKeyLoginActivity)
            }
            rightLink = Triple("服务协议", "http://m.example/h5Page/new-protocol") {
                MacWebViewActivity.openServiceAgreement(this@OneKeyLoginActivity)
            }
            // Steps 1 and 3 abandon one-key login for the regular login screen.
            stepCallback = { step ->
                if (step == 1 || step == 3) cancelLogin()
            }
            agreementCallback = { oneKeyAgreed ->
                agreedToPolicy = oneKeyAgreed
            }
            // -1 means failure, 0 asks for agreement first, and any other code treats token as a
            // successful result.
            resultCallback = { code, token ->
                when (code) {
                    -1 -> {
                        ToastBuilder(this@OneKeyLoginActivity).showError("一键登录失败，请稍后再试")
                        cancelLogin()
                    }
                    0 -> AgreementDialog.show(supportFragmentManager, onSure = {
                        setAgreed()
                        agreeAndLogin()
                    }, onCancel = {})
                    else -> handleTokenResult(token)
                }
            }
        }
    }

    private var agreedToPolicy = false

    private fun showOneKeyLogin() {
        OneClickLoginDialog.dismissCurrent()
        oneKeyDialog = PhoneInputDialog.create(supportFragmentManager, {
            loginViewModel.phone.value = it
            // An invalid number only hides progress, so the phone dialog stays open for
            // correction.
            if (loginViewModel.validatePhone()) loginViewModel.requestCode()
            else oneKeyDialog?.hideProgress()
        }, { cancelLogin() })
    }

    /**
     * Set to true once the code dialog opens and never reset here, so every later code result
     * counts as a resend.
     */
    private var inVerifyMode = false

    private fun showVerifyDialog() {
        inVerifyMode = true
        verifyDialog = CodeInputDialog.create(
            supportFragmentManager,
            loginViewModel.phone.value,
            { loginViewModel.requestCode() },
            {
                loginViewModel.code.value = it
                loginViewModel.bindPhone()
                KeyboardUtils.hideSoftInput(this)
            },
            { cancelLogin() }
        )
    }

    private fun handleTokenResult(accessToken: String?) {
        // The one-key token is passed through the phone field that submitLogin reads.
        verifyViewModel.phone = accessToken

        showLoading(true)
        verifyViewModel.submitLogin()
    }

    private fun finishWithRedirect() {
        MessageBus.get(null).with(LoginSuccessEvent::class.java).post(LoginSuccessEvent())
        finish()
    }

    private fun cancelLogin() {
        // Cancelling always opens the regular login fragment before closing this screen.
        LoginFragment2.launch(this, "")
        finish()
    }

    private fun exitApp() {
        AppManager.getInstance().exitApp()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // Two presses within 2 s exit the app. For example, with last=5000, a press at 6500 (diff
        // 1500) exits, while a press at 7100 (diff 2100) shows the hint again.
        if (currentTimeMillis - lastBackPressTime > 2000L) {
            ToastBuilder(this).show(ResourceUtils.getString(R.string.app_mine_press_again_to_exit))
            lastBackPressTime = currentTimeMillis
        } else {
            exitApp()
        }
    }

    override fun finish() {
        super.finish()
        // The transition is set right after super.finish, and the same animation resource is used
        // for entering and exiting.
        @Suppress("DEPRECATION")
        overridePendingTransition(2130771986, 2130771986)
    }

    /**
     * Any of the flows may be showing progress, so all indicators are cleared before the server
     * message is shown.
     */
    override fun showRestError(resp: ApiResponse<*>?) {
        showLoading(false)
        verifyDialog?.hideProgress()
        oneKeyDialog?.hideProgress()
        ToastBuilder(this).show(resp?.msg)
    }

    companion object Launcher {
        fun start(activity: Activity) {
            ActivityNavigator.from(activity, OneKeyLoginActivity::class.java).startActivity()
        }
    }
}
