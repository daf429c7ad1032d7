/*
 * Login screen: it inflates a data-bound layout holding LoginViewModel as viewModel and a
 * ClickProxy as click, so the layout's handlers reach the proxy's methods. Those methods clear the
 * phone, code or password field, or show progress and ask the view model to log in or send a code.
 * Observers set in onViewReady finish each request: any message hides progress and closes
 * baseActivity through ActivityNavigator, and any code result hides progress and starts the resend
 * countdown. The view model is handed to initViewModel in onAttach, before the layout binds it.
 */
package app.login

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.base3.MachineFragment
import app.binding4.ViewModelBinding
import com.daltato.machine.BR
import com.daltato.machine.R
import com.daltato.scafold.binding.BindViewMangerV2
import app.databinding.FragmentReleaseMacBinding
import app.ui.display.StatusBarUtils
import timer.CountdownTimer
import v1.ClickTracker
import navigation.ActivityNavigator
import resource.ResourceUtils
import app.login2.LoginViewModel
import ads.EditTextHelpers

class LoginFragment : MachineFragment() {

    private val viewModel2 by viewModels<LoginViewModel>()

    var binding: FragmentReleaseMacBinding? = null
    /**
     * Built on the first start, which comes from the first code result, when the view exists and
     * tvGetCode can be found; runs 60000 ms in 1000 ms steps, sixty ticks.
     */
    private val countDownTimer by lazy {
        CountdownTimer(
            view?.findViewById<TextView>(R.id.tvGetCode),
            R.string.getCode,
            60000,
            1000
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel(viewModel2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast is to a nullable type, so a null result leaves binding and the returned root
        // null; the BR ids name the layout's viewModel and click variables.
        binding = BindViewMangerV2.inflateBinding(
            this,
            inflater,
            container,
            ViewModelBinding(R.layout.fragment_release_mac, BR.viewModel, viewModel2)
                .putExtra(BR.click, ClickProxy())
        ) as FragmentReleaseMacBinding?
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val intent = activityIntent
        intent?.let {
            // A missing extra gives null, which leaves the field empty. Set on the view model: the
            // binding's first pass fills editPrice from it after this.
            viewModel2.phone.value = it.getStringExtra("KEY_DATA")
        }

        //设置状态栏
        StatusBarUtils.setStatusBarColorWithAlpha(baseActivity, ResourceUtils.getColor(R.color.white), 0, true)
        StatusBarUtils.setStatusBarDarkMode(baseActivity, true)
        setToolbarColor(R.color.white)
        //设置标题
        setTitleRes(R.string.login_title)
        //返回
        setNavigation(R.drawable.login_icon_back) {
            ClickTracker.trackViewClick(it)
            finishActivity()
        }

        // editPrice and editName share dividerBottom; editModel pairs with dividerSide.
        EditTextHelpers.bindFocusLine(binding?.editPrice, binding?.dividerBottom)
        EditTextHelpers.bindFocusLine(binding?.editName, binding?.dividerBottom)
        EditTextHelpers.bindFocusLine(binding?.editModel, binding?.dividerSide)
    }

    override fun onViewReady() {
        // The emitted value is unused, so any emission counts as success; the owner is this
        // fragment, so delivery follows its lifecycle.
        viewModel2.message.observe(this) {
            setProgressVisible(false)
            ActivityNavigator.getInstance().close(baseActivity)
        }
        viewModel2.codeResult.observe(this) {
            setProgressVisible(false)
            countDownTimer.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickProxy {
        fun onBackClick() {
            finishActivity()
        }

        fun clearPhone() {
            viewModel2.phone.value = ""
        }

        fun clearCode() {
            viewModel2.code.value = ""
        }


        fun clearPassword() {
            viewModel2.password.value = ""
        }

        fun onLoginClick() {
            // If validation fails, nothing is shown or sent.
            if (viewModel2.validateLogin()) {
                setProgressVisible(true)
                viewModel2.login()
            }
        }

        fun onSendCode() {
            // The view model checks the phone; the code result observer, or its refusal, hides progress.
            setProgressVisible(true)
            viewModel2.requestCode()
        }

        fun togglePasswordVisible() {
            // Views are looked up at click time; if the fragment has no view, nulls are passed.
            EditTextHelpers.togglePasswordVisibility(
                view?.findViewById<EditText>(R.id.etPassword),
                view?.findViewById<ImageView>(R.id.imgLookPassword),
                R.drawable.login_icon_password_visible,
                R.drawable.login_icon_password_invisible
            )
        }
    }
}
