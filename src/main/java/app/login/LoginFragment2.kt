/*
 * Runs a phone login screen that signs in with either a verification code or a password through
 * ProtocolLoginViewModel. The layout is bound to the view model and to a ClickHandler. Its methods
 * check the input, ask for privacy consent through AgreementDialog when the checkbox is unticked,
 * and start requests. Results come back through the view model's LiveData, which onViewReady
 * observes. A successful login, or an OK result from a screen started for result, routes on
 * openType, finishes the host activity and posts refresh events on EventBus.
 */
package app.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.api.UserManager
import app.base3.MachineFragment
import app.binding4.ViewModelBinding
import navigation.ActivityNavigator
import resource.ResourceUtils
import app.databinding.EditFormBinding
import app.dialog2.AgreementDialog
import bus.EventBus
import app.login2.ProtocolLoginViewModel
import app.model.FreshnessEvent
import app.model.LoginTypeHolder
import app.model.ModifyEvent
import app.model.RefreshEvent2
import timer.CountdownTimer
import v1.ClickTracker
import app.ui.display.StatusBarUtils
import ads.EditTextHelpers
import com.base.FragmentParentActivity
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import com.daltato.machine.machine.usercenter.get_coin.GetCoinActivity
import com.daltato.scafold.binding.BindViewMangerV2
import date.ToastBuilder
import device.info.AppManager
import device.info.KeyboardUtils
import net.jalvovia.ApiResponse

class LoginFragment2 : MachineFragment() {

    /**
     * Read from the KEY_TYPE extra in onViewCreated; navigateAfterLogin uses it to choose where to
     * go after login.
     */
    var openType: String? = null
    private var binding: EditFormBinding? = null
    private val viewModel3: ProtocolLoginViewModel by viewModels()

    private val requestCodeOne = 1
    private val requestCodeTwo = 2
    private val requestCodeThree = 3
    /**
     * Both launchers pass openType as KEY_TYPE; launchAutoLogin also sets KEY_BOOLEAN, which makes
     * onViewCreated call ClickHandler.onResendCodeClick right away.
     */
    companion object Launcher {
        fun launch(activity: Context, openType: String?) {
            ActivityNavigator.builder()
                .putExtra("KEY_TYPE", openType)
                .startFragment(activity, true, LoginFragment2::class.java)
        }

        fun launchAutoLogin(activity: Context, openType: String?) {
            ActivityNavigator.builder()
                .putExtra("KEY_TYPE", openType)
                .putExtra("KEY_BOOLEAN", true)
                .startFragment(activity, true, LoginFragment2::class.java)
        }
    }

    /**
     * The TextView is looked up once, on first use in onCodeSent, and reused after that; the
     * countdown runs 2 * 30 * 1000 = 60000 ms and ticks every 1000 ms.
     */
    private val countDownTimer: CountdownTimer by lazy {
        CountdownTimer(
            view?.findViewById<TextView>(R.id.tvGetCode),
            R.string.txt_resend,
            2 * 30 * 1000L,
            1000,
        )
    }
    private val clickHandler: ClickHandler by lazy {
        ClickHandler()
    }
    /**
     * Progress is hidden by these observers on success and by error() on failure, so each request
     * that shows progress relies on one of them.
     */
    override fun onViewReady() {
        viewModel3.message.observe(this) {
            onLoginSuccess(it)
        }
        viewModel3.codeResult.observe(this) { this.onCodeSent(it) }
    }


    fun onCodeSent(object1: String?) {
        setProgressVisible(false)
        countDownTimer.start()   // 60秒倒计时，间隔1秒
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored, and so are request codes other than 1 to 3;
        // this class itself only starts requestCodeTwo, from openRegister.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode ==requestCodeOne){
            navigateAfterLogin()
        } else if (requestCode ==requestCodeTwo) {
            navigateAfterLogin()
        }else if (requestCode ==requestCodeThree) {
            navigateAfterLogin()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers the view model with the base class in onAttach, before onCreateView binds the
        // layout to it.
        initViewModel(viewModel3)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // BR.viewModel and BR.click expose the view model and the ClickHandler to the layout's
        // binding expressions, which call the handler methods.
        binding = BindViewMangerV2.inflateBinding(
            this, inflater, container, ViewModelBinding(
                R.layout.edit_form, BR.viewModel, viewModel3
            ).putExtra(BR.click, clickHandler)
        )
        return binding?.root
    }


    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setStatusBarColorWithAlpha(baseActivity,
            ResourceUtils.getColor(R.color.white),0,true)
        StatusBarUtils.setStatusBarDarkMode(baseActivity,true)
        setToolbarColor(R.color.white)
        // The bar is white here, so the back icon is the register page's, which shows on white.
        toolbar?.setNavigationIcon(R.drawable.login_icon_back)
        addMenuItem(R.mipmap.pop_login_icon) {
            onToolbarMenuClick(it)
        }


        // The extras are read only after the view exists, because KEY_DATA is written into the
        // etPhone field.
        UserManager.currentUser.load()
        activityIntent?.let {
            openType = it.getStringExtra("KEY_TYPE")
            requireView().findViewById<EditText>(R.id.etPhone)?.setText(it.getStringExtra("KEY_DATA"))
            if (it.getBooleanExtra("KEY_BOOLEAN", false)){
                clickHandler.onResendCodeClick()}

        }
        // Each edit field is paired with the view that bindFocusLine attaches to it; the invite
        // field is paired with agreementArea.
        EditTextHelpers.bindFocusLine(binding?.phoneEdit,binding?.phoneClearView)
        EditTextHelpers.bindFocusLine(binding?.codeEdit,binding?.codeClearView)
        EditTextHelpers.bindFocusLine(binding?.passwordEdit,binding?.passwordClearView)
        EditTextHelpers.bindFocusLine(binding?.inviteEdit,binding?.agreementArea)


    }
    private fun isPrivacyAgreed(): Boolean = requireView().findViewById<CheckBox>(R.id.checkboxPrivacy).isChecked


    private var lastBackPressTime: Long = 0
    /**
     * Acts as a press-twice-to-exit check. A press more than 2000 ms after the last recorded one
     * shows a toast, stores the time and returns true; a closer press exits the app and returns
     * false. For example, a press at 10000 ms shows the toast, a press at 11500 ms exits, and a
     * press at 12500 ms would have shown the toast again. The field starts at 0, so the first
     * press always shows the toast.
     */
    override fun isFullscreen(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastBackPressTime > 2000) {
            ToastBuilder(baseActivity).show(ResourceUtils.getString(R.string.toolbar_onback))
            lastBackPressTime = currentTime
            true
        } else {
            AppManager.getInstance().exitApp()
            false
        }
    }

    /**
     * The toolbar menu item goes through the same two-press exit logic and always reports the
     * click as handled.
     */
    private fun onToolbarMenuClick(menuItem: MenuItem): Boolean {
        ClickTracker.track(menuItem)
        isFullscreen()
        return true
    }
    override fun error(response: ApiResponse<*>?) {
        setProgressVisible(false)
        Toast.makeText(baseActivity,response?.msg,Toast.LENGTH_SHORT).show()
    }


    private fun loginByCode() {
        setProgressVisible(true)
        viewModel3.loginWithCode()

    }
    /**
     * openType is compared with string resources first, then with the literal codes "1" to "4".
     * The host activity is finished even when openType is null or matches nothing.
     */
    fun navigateAfterLogin() {
        openType?.let { openType ->
            when {
                openType == getString(R.string.title_change_number) -> EventBus.channel(null).toEvent(LoginTypeHolder::class.java)
                    .post(LoginTypeHolder(openType)
                    )
                openType == getString(R.string.login_hint) ->ActivityNavigator.open(baseActivity,GetCoinActivity::class.java).startActivity()
                 openType == "1" || openType == "2" || openType == "3" || openType == "4" ->  ReleaseMacActivity.startFromType(baseActivity,openType,6)
            }
        }
        baseActivity.finish()
    }

    private fun loginByPassword() {
        setProgressVisible(true)
        viewModel3.loginWithPassword()

    }

    /**
     * navigateAfterLogin runs before the events are posted. For the change-number type,
     * LoginTypeHolder is posted both there and here.
     */
    fun onLoginSuccess(object1: String?) {
        setProgressVisible(false)
        navigateAfterLogin()
        EventBus.channel(null).toEvent(FreshnessEvent::class.java).post(
        FreshnessEvent(true))
        EventBus.channel(null).toEvent(RefreshEvent2::class.java).post(RefreshEvent2(true))
        EventBus.channel(null).toEvent(ModifyEvent::class.java).post(ModifyEvent())
        EventBus.channel(null).toEvent(LoginTypeHolder::class.java).post(LoginTypeHolder(openType))
        KeyboardUtils.hideSoftInput(baseActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * The layout calls these methods through the BR.click variable. Each clear method writes an
     * empty string into the view model field that backs its input.
     */
    inner class ClickHandler {

        fun clearCode() {
            viewModel3.code.value = ""
        }

        fun clearPhone() {
            viewModel3.phone.value = ""
        }

        fun clearPassword() {
            viewModel3.password.value = ""
        }


        /**
         * Sends the current phone number as KEY_DATA; an OK result under requestCodeTwo then goes
         * through navigateAfterLogin.
         */
        fun openRegister() {
            ActivityNavigator.builder()
                .putExtra(FragmentParentActivity.toolBarKey, true)
                .putExtra("KEY_DATA", viewModel3.phone.value)
                .startForResult(baseActivity, LoginFragment::class.java, requestCodeTwo)
        }

        /**
         * Shows progress and requests a code; the codeResult observer hides progress and starts
         * the countdown.
         */
        fun submitPhoneLogin() {
            setProgressVisible(true)
            viewModel3.requestCode()

        }

        /**
         * Validation has to pass before anything else happens. With the privacy box unticked,
         * login by code runs only when the dialog is confirmed, and cancelling does nothing.
         */
        fun onGetCodeClick() {
            if (viewModel3.validateCodeLogin()) {
                if (!isPrivacyAgreed()) {
                    AgreementDialog.show(childFragmentManager,
                        onSure = {
                            loginByCode()
                        },
                        onCancel = {
                        }
                    )
                }    else     {    loginByCode()}

            }
        }

        /**
         * Uses the same consent gate as onGetCodeClick, but for password login.
         */
        fun onPasswordLoginClick() {
            if (viewModel3.validatePasswordLogin()) {
                if (!isPrivacyAgreed()) {
                    AgreementDialog.show(childFragmentManager,
                        onSure = {
                            loginByPassword()
                        },
                        onCancel = {
                        }
                    )
                }else{  loginByPassword()}

            }
        }

        fun togglePasswordVisibility() {
            EditTextHelpers.togglePasswordVisibility(
                view?.findViewById<EditText>(R.id.etPassword),
                view?.findViewById<ImageView>(R.id.imgLookPassword),
                R.mipmap.ic_invisible,
                R.mipmap.ic_visible)
        }

        fun openUserAgreement() {
            MacWebViewActivity.openServiceAgreement(baseActivity)
        }

        fun openPrivacyPolicy() {
            MacWebViewActivity.openPrivacyPolicy(baseActivity)

        }

        fun onSendCodeClick() {
            viewModel3.agree()
        }
        /**
         * onViewCreated calls this automatically when KEY_BOOLEAN is true.
         */
        fun  onResendCodeClick(){
            viewModel3.revokeAgreement()
        }


    }

}
