/*
 * Shows a centered dialog that cannot be cancelled and asks for a phone number. Factory stores two
 * callbacks and shows it. Confirm rejects empty input, hides the keyboard, shows progress and
 * passes the trimmed number to onConfirm; the caller clears progress with hideProgress. A text
 * watcher shows the clear button only while the field has text. The phone login button dismisses
 * the dialog before its callback runs.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.daltato.machine.R

import date.ToastBuilder

import app.density.ScreenUtils

import device.info.KeyboardUtils

import ui.base.BaseDialogFragment
import v1.ClickTracker

/**
 * 手机号获取弹窗
 */
class PhoneInputDialog : BaseDialogFragment() {

    // 输入框
    private var phoneInput: EditText? = null
    // 获取验证码按钮
    private var confirmButton: TextView? = null
    // 手机号登录按钮
    private var phoneLoginButton: TextView? = null
    // 清除按钮
    private var clearButton: ImageView? = null

    // 回调函数
    private var onConfirm : ((String) -> Unit)? = null
    /**
     * Set only by Factory before show; null callbacks are skipped.
     */
    private var onPhoneLoginClick : (() -> Unit)? = null

    override fun getLayoutRes(): Int = R.layout.phone_input_dialog


    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        lp?.gravity = Gravity.CENTER
        // 固定宽度，左右留出边距
        lp?.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f)
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Attributes are applied only when lp is non-null; a null window skips the call.
        lp?.let { window?.setAttributes(it) }
    }

    override fun initView(dialog: Dialog?) {
        dialog?.setCanceledOnTouchOutside(false) 
        dialog?.setCancelable(false)
        
        // Consuming KEYCODE_BACK keeps back from closing the dialog, matching
        // setCancelable(false).
        dialog?.setOnKeyListener { dialog, keyCode, event -> isBackKeyEvent(dialog, keyCode, event) }

        phoneInput = dialog?.findViewById(R.id.phone_input)
        confirmButton = dialog?.findViewById(R.id.confirmButton)
        phoneLoginButton = dialog?.findViewById(R.id.phoneLoginButton)
        clearButton = dialog?.findViewById(R.id.clearButton)

        // 监听输入框变化，控制清除按钮显示
        phoneInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs only after edits, so the initial visibility comes from the layout.
                clearButton?.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        clearButton?.setOnClickListener {
            ClickTracker.trackClick(it)
            // Setting empty text fires the watcher, which then hides the clear button.
            phoneInput?.setText("")
        }

        // 获取验证码按钮：使用传入的回调
        confirmButton?.setOnClickListener {
            ClickTracker.trackClick(it)
            val phoneNum = phoneInput?.text?.toString()?.trim()

            // Only emptiness is checked; "123" passes and goes to onConfirm.
            if (phoneNum.isNullOrEmpty()) {
                ToastBuilder(requireContext()).show("请输入手机号码")
                return@setOnClickListener
            }

            KeyboardUtils.hideKeyboard(requireActivity())

            // Progress stays visible until the caller calls hideProgress, so a failed request must
            // call it.
            setProgressVisible(true)
            onConfirm?.invoke(phoneNum)
        }

        phoneLoginButton?.setOnClickListener {
            ClickTracker.trackClick(it)
            KeyboardUtils.hideKeyboard(requireActivity())
            // The keyboard is hidden first so it does not stay open after the dialog closes.
            dismissAllowingStateLoss()
            onPhoneLoginClick?.invoke()
        }

    }

    /**
     * 隐藏进度条
     */
    fun hideProgress() {
        setProgressVisible(false)
    }

    /**
     * Errors are left to the caller; both overrides do nothing.
     */
    override fun error(resId: Int) {
        // 错误由调用方处理
    }

    override fun error(message: String?) {
        // 错误由调用方处理
    }

    /**
     * Unlike CodeInputDialog there is no timer, so this only delegates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The dialog and event arguments are ignored; only the key code decides.
     */
    private fun isBackKeyEvent(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean{
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    companion object Factory {
        /**
         * Returns null without showing anything when fm is null; otherwise the dialog is shown
         * before it is returned.
         */
        fun create(fm: FragmentManager?, onConfirm: ((String) -> Unit)?, onPhoneLoginClick: (() -> Unit)?): PhoneInputDialog? {
            if (fm == null) {
                return null
            }

            return PhoneInputDialog()
                .also {
                    it.onConfirm = onConfirm
                    it.onPhoneLoginClick = onPhoneLoginClick
                    it.show(fm)
                }
        }
    }
}
