/*
 * Shows a centered dialog that cannot be cancelled, asks for a verification code of at least six
 * characters, and tells the user the last four digits of the phone number it was sent to. Factory
 * stores the phone number and three callbacks before showing, and initView reads them. Confirm
 * shows progress and passes the trimmed code to onConfirm; the caller clears progress with
 * hideProgress or restartCountdown. A 60-second timer starts with the view, locks and relabels the
 * resend button each second, unlocks it when done, and is cancelled in onDestroyView.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.daltato.machine.R

import date.ToastBuilder

import app.density.ScreenUtils

import device.info.KeyboardUtils

import ui.base.BaseDialogFragment
import v1.ClickTracker

/**
 * 输入正确验证弹窗
 */
class CodeInputDialog : BaseDialogFragment() {

    /**
     * 倒计时
     */
    private val countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
        // Runs once the 60 seconds are up and lets the user request another code.
        override fun onFinish() {
            resendButton?.isClickable = true
            resendButton?.text = "重新发送"
        }
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the remainder, so 59980 ms left shows as 59.
            val second = millisUntilFinished / 1000;
            // The button is locked on the first tick after start, so a restart locks it again.
            if (resendButton?.isClickable == true) {
                resendButton?.isClickable = false
            }
            resendButton?.text = "$second" + "秒后再试"
        }
    }

    // 提示布局控件
    private var tipText: TextView? = null
    // 重新发送
    private var resendButton: TextView? = null
    // 输入框
    private var codeInput: EditText? = null

    /**
     * Inflated by the base class before initLayout and initView use its views.
     */
    override fun getLayoutRes(): Int = R.layout.code_input_dialog


    /**
     * Set by Factory before show; initView reads them, so a later change to phoneNum does not
     * update the tip.
     */
    private var phoneNum: String? = null
    private var onRetryClick : (() -> Unit)? = null
    private var onConfirm : ((String) -> Unit)? = null
    private var onPhoneLoginClick : (() -> Unit)? = null

    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        lp?.gravity = Gravity.CENTER
        // 固定宽度，左右留出边距
        lp?.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(60f)
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The window is asserted non-null, so a null window throws here.
        window!!.setAttributes(lp)
    }

    override fun initView(dialog: Dialog?) {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
        // closes the dialog; other keys pass through.
        dialog?.setOnKeyListener { dialog, keyCode, event -> isBackKeyEvent(dialog, keyCode, event) }

        resendButton = dialog?.findViewById(R.id.resendButton)
        tipText = dialog?.findViewById(R.id.tips)
        
        // 取手机号后四位
        val phoneNum = phoneNum
        // "12345678901" gives "8901"; a shorter number is shown whole, and null shows nothing.
        val phoneEnd = if (phoneNum != null && phoneNum.length >= 4) {
            phoneNum.substring(phoneNum.length - 4)
        } else {
            phoneNum ?: ""
        }
        tipText?.text = "已向您的手机尾号${phoneEnd}发送验证码"

        codeInput = dialog?.findViewById(R.id.code_input)

        // 使用传入的重新发送回调
        resendButton?.setOnClickListener {
            ClickTracker.trackClick(it)
            // Only the callback runs here; the countdown resumes when the caller calls
            // restartCountdown.
            onRetryClick?.invoke()
        }
        
        dialog?.findViewById<TextView>(R.id.confirmButton)?.setOnClickListener {
            ClickTracker.trackClick(it)
            val code = codeInput?.text?.toString()?.trim()
            // "12345" is rejected and "123456" accepted; there is no upper length check.
            if (code.isNullOrEmpty() || code.length < 6) {
                ToastBuilder(requireContext()).show("请输验证码")
            } else {
                KeyboardUtils.hideSoftInput(requireContext(), codeInput)
                // 显示加载进度
                setProgressVisible(true)
                // 调用确认回调
                onConfirm?.invoke(code)
            }
        }
        
        dialog?.findViewById<TextView>(R.id.phoneLoginButton)?.setOnClickListener {
            ClickTracker.trackClick(it)
            // The dialog is dismissed before the callback runs, so the callback can open another
            // screen.
            dismissAllowingStateLoss()
            onPhoneLoginClick?.invoke()
        }
        
        // Starts on each initView, so the resend button is locked whenever the view is created.
        countDownTimer.start()
    }

    /**
     * Both overrides do nothing, so base-class errors are not shown here.
     */
    override fun error(resId: Int) {
        // 错误由调用方处理
    }

    override fun error(message: String?) {
        // 错误由调用方处理
    }

    override fun onDestroyView() {
        // Stops ticks from reaching resendButton after its view is gone.
        countDownTimer.cancel()
        super.onDestroyView()
    }

    /**
     * 隐藏进度条
     */
    fun hideProgress() {
        setProgressVisible(false)
    }

    /**
     * 重新开始倒计时
     */
    fun restartCountdown() {
        // Resets the 60-second window and clears progress for another attempt.
        countDownTimer.start()
        hideProgress()
    }

    private fun isBackKeyEvent(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean{
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    companion object Factory {
        /**
         * Returns null without showing anything when fm is null; otherwise returns the dialog
         * already shown.
         */
        fun create(fm: FragmentManager?, phoneNum: String?, onRetryClick: (() -> Unit)?, onConfirm: ((String) -> Unit)?, onPhoneLoginClick: (() -> Unit)?): CodeInputDialog? {
            if (fm == null) {
                return null
            }

            return CodeInputDialog()
                .also {
                    it.phoneNum = phoneNum
                    it.onRetryClick = onRetryClick
                    it.onConfirm = onConfirm
                    it.onPhoneLoginClick = onPhoneLoginClick
                    it.show(fm)
                }
        }
    }
}
