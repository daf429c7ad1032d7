/*
 * Shows a centered carrier one-tap login dialog. On creation it builds an auth client; during view
 * setup it checks the environment, fetches the masked phone number and protocol name, and fills a
 * clickable agreement line from prefixText, the carrier protocol, optional leftLink and rightLink,
 * and suffixText. Callers set the public callbacks and link fields through the companion show(),
 * which first dismisses any dialog still held in instance. Results come back as codes:
 * errorCallback gets 1 or -1 for setup, stepCallback gets 1 for cancel and 2 for login start, and
 * resultCallback gets 0, 1 or -1 for the login attempt.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.density.ScreenUtils
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import app.bytes.ViewClickBinder
import navigation.ActivityNavigator
import phoneauth.AuthService
import phoneauth.UMVerifyAuthClient
import v1.ClickTracker
import ui.base.BaseDialogFragment

class OneClickLoginDialog : BaseDialogFragment() {

    /**
     * Called with 1 and an empty string once phone info arrives, or with -1 and the failure
     * message when the environment check or phone lookup fails; on failure the dialog is dismissed
     * before this runs.
     */
    var errorCallback: ((int: Int, s: String) -> Unit)? = null
    /**
     * Receives 1 when cancel is tapped and 2 when a login starts; the cancel handler here does not
     * dismiss the dialog itself.
     */
    var stepCallback: ((step: Int) -> Unit)? = null
    /**
     * Receives 0 with an empty string when login is pressed without agreement, 1 with the token on
     * success, or -1 with the failure message.
     */
    var resultCallback: ((result: Int, s: String) -> Unit)? = null
    var agreementCallback: ((agreed: Boolean) -> Unit)? = null
    /**
     * For each link, first is the text shown between 《》 and third is run when that text is tapped.
     */
    var leftLink: Triple<String, String, () -> Unit>? = null
    var rightLink: Triple<String, String, () -> Unit>? = null
    var prefixText: String? = null
    var suffixText: String? = null

    private var contentView: View? = null
    private var phoneView: TextView? = null
    private var brandView: TextView? = null
    private var cancelView: TextView? = null
    private var loginView: TextView? = null
    private var agreementView: TextView? = null
    private var agreeCheckBox: CheckBox? = null

    /**
     * Created in onCreate only when a context is present; every auth call goes through a safe
     * call, so with no client those calls are skipped.
     */
    private var authClient: AuthService? = null

    override fun getLayoutRes(): Int {
        return 2131558658
    }

    // 勾选协议的回调
    private fun onAgreementChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Setting isChecked from code also lands here, so setAgreed and agreeAndLogin report true
        // through agreementCallback when the box was unticked.
        ClickTracker.trackCheckedChanged(buttonView, isChecked)
        agreementCallback?.invoke(isChecked)
    }

    // 取消按钮
    private fun onCancelClick(v: View?) {
        ClickTracker.trackClick(v)
        stepCallback?.invoke(1)
    }

    // 一键登录
    private fun onLoginClick(v: View?) {
        ClickTracker.trackClick(v)
        // 先判断是否勾选协议
        if (agreeCheckBox?.isChecked == true) {
            startLogin()
        } else {
            // No token request is made on this path; the empty message is always paired with code
            // 0.
            resultCallback?.invoke(0, "")
        }
    }

    /**
     * Progress is shown and step 2 reported before the token request; both outcome branches hide
     * progress before calling resultCallback. The checkbox is not tested here, so onLoginClick and
     * agreeAndLogin are where agreement is handled.
     */
    fun startLogin() {
        setProgressVisible(true)
        stepCallback?.invoke(2)
        authClient?.run {
            getLoginToken(success = {
                setProgressVisible(false)
                resultCallback?.invoke(1, it)
            }, failure = {
                Log.e("auth", "login: $it")
                setProgressVisible(false)
                resultCallback?.invoke(-1, it)
            })
        }
    }

    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams) {
        lp.gravity = Gravity.CENTER
        // Leaves a 36dp margin on each side; if dp2px(36f) yields 108px, a 1080px-wide screen
        // gives 1080 - 216 = 864px.
        lp.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(36f)*2
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    @SuppressLint("WrongConstant")
    override fun initView(dialog: Dialog?) {
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // Returning here skips all view lookup and auth setup when no dialog exists.
        if (dialog == null) return
        dialog?.window?.decorView?.also {
            // The decor view is unbound only on the phone-info success path, so it stays bound
            // while waiting and after a failure.
            ViewClickBinder.bind(it)
        }
        setCanceledOnTouchOutside(dialog)

        // Cutout mode exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 适配刘海屏手机，全屏时显示在刘海里面
            dialog?.window?.also { alertWindow ->
                alertWindow.attributes = alertWindow.attributes.also {lp ->
                    lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                // These flags let the content lay out behind the status bar while keeping the
                // layout stable when system bars change.
                alertWindow.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }

        setDialogCancel(dialog)

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        contentView = dialog?.findViewById(R.id.content_lay)
        phoneView = dialog?.findViewById(R.id.tv_phone)
        brandView = dialog?.findViewById(R.id.tvMobileBrand)
        cancelView = dialog?.findViewById(R.id.tvCancel)
        loginView = dialog?.findViewById(R.id.btn_login)
        agreementView = dialog?.findViewById(R.id.tv_agreement)
        // LinkMovementMethod is what lets the ClickableSpans built below receive taps; the
        // transparent highlight hides the flash on press.
        agreementView?.movementMethod = LinkMovementMethod.getInstance()
        agreementView?.highlightColor = Color.TRANSPARENT
        agreeCheckBox = dialog?.findViewById(R.id.cb_agree)
        cancelView?.setOnClickListener { onCancelClick(it) }
        loginView?.let {
            // Login taps are throttled to one per 2000 ms, so rapid taps cannot start several
            // token requests.
            setThrottledClickListener(it, View.OnClickListener { v -> onLoginClick(v) }, 2000L)
        }
        agreeCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            onAgreementChanged(buttonView, isChecked)
        }
        // Setup runs as a chain: environment check, then phone info, then filling the views; a
        // failure at either stage dismisses the dialog and reports -1 with the message.
        authClient?.checkEnvAvailable(2, success = {
            authClient?.getPhoneInfo({ info->
                dialog?.window?.decorView?.also {
                    ViewClickBinder.unbind(it)
                }
                errorCallback?.invoke(1, "")
                phoneView?.text = info.phoneNumber
                brandView?.text = info.protocolName
                // With prefix P, protocol name N, leftLink text L, no rightLink and suffix S the
                // result is P《N》《L》S; 《N》 and 《L》 are tappable, and the span from the first 《 to
                // the last 》 is blue.
                agreementView?.text = SpannableStringBuilder().let { builder ->
                    builder.append(prefixText)
                    // The early return above guarantees a dialog, so the assertion holds here.
                    val color = ContextCompat.getColor(dialog!!.context, R.color.color_blue)
                    val colorSpan = ForegroundColorSpan(color)
                    // Nothing is appended between this offset and ml, so start and ml hold the
                    // same value.
                    val start = builder.length
                    val hyperlink = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Opens the carrier protocol page in the in-app web view with its URL
                            // and its name as title; requireContext throws if the fragment is
                            // detached when the link is tapped.
                            ActivityNavigator.create(requireContext(), MacWebViewActivity::class.java)
                                .putExtra("KEY_DATA", info.protocolUrl)
                                .putExtra("KEY_TITLE", info.protocolName)
                                .startActivity()
                        }

                        override fun updateDrawState(ds: android.text.TextPaint) {
                            super.updateDrawState(ds)
                            // Keeps the span's link colour but drops the default underline.
                            ds.isUnderlineText = false
                        }
                    }
                    val ml = builder.length
                    builder.append("《" + info.protocolName + "》")
                    // INCLUSIVE_EXCLUSIVE lets text inserted at the link's start join the span,
                    // while text appended after it, such as the next link or the suffix, stays
                    // outside.
                    builder.setSpan(hyperlink, ml, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    leftLink?.also {
                        val lhyperlink = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                it.third.invoke()
                            }

                            override fun updateDrawState(ds: android.text.TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }
                        val lml = builder.length
                        builder.append("《" + it.first + "》")
                        builder.setSpan(lhyperlink, lml, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    rightLink?.also {
                        val rhyperlink = object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                it.third.invoke()
                            }

                            override fun updateDrawState(ds: android.text.TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }
                        val rml = builder.length
                        builder.append("《" + it.first + "》")
                        builder.setSpan(rhyperlink, rml, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    // Set last so one range covers the protocol and any optional links, while the
                    // suffix appended afterwards stays uncoloured.
                    builder.setSpan(colorSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    builder.append(suffixText)
                    // Copying into an immutable SpannedString fixes the text and spans before they
                    // reach the TextView.
                    SpannedString(builder)
                }
            }, failure = {
                dismiss()
                errorCallback?.invoke(-1, it)
            })
        }, failure = {

            dismiss()
            errorCallback?.invoke(-1, it)
        })
    }

    /**
     * Taps closer together than throttleTime ms are dropped; zero or a negative value sets the
     * listener directly, without the tracking call.
     */
    fun setThrottledClickListener(
        view: View,
        listener: View.OnClickListener?,
        throttleTime: Long //防止按钮狂点
    ) {
        if (throttleTime <= 0) {
            view.setOnClickListener(listener)
        } else {
            view.setOnClickListener(object : View.OnClickListener {
                // Only accepted taps update this, so with throttleTime 2000, taps at 10000, 11500
                // and 12100 ms run the first and third; 1500 is not above 2000, but 2100 is.
                private var lastClickTime: Long = 0
                override fun onClick(v: View?) {
                    ClickTracker.trackClick(v)
                    val currentTime = SystemClock.elapsedRealtime()
                    if (Math.abs(currentTime - lastClickTime) > throttleTime) {
                        listener?.onClick(v)
                        lastClickTime = currentTime
                    }
                }
            })
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored fragment is dismissed at once, since its callbacks and links, set only
        // through show(), are plain fields that are not restored.
        if (savedInstanceState != null) {
            super.dismiss()
        }
        // The client gets its secret here, ahead of the auth calls in initView and startLogin.
        authClient = context?.let { UMVerifyAuthClient(it) }
        authClient?.apply {
            setAuthSecret("m/HrtgFNVpOHxkYoUAC2QP63s6EMxTQsY6CdUz01/YtXLu0hr++irX8x5u0oIYip8yjXtHtzRCA9aO7C6GzB02CcBL7itt3pGpixj9q6Lf3GaLojkv3s4sGwKOKJYjLG1RgxN3ssq15YArqGTXbRGls3cDH64uJL3eFBN7jWRSux6koXVeVss4b7Crik4DTHCqBcn7e1JJrLBkjnAemZpDRCG1YAuLE1PkmUTDNbhefQflaXndPa/DWsI10HNL+a3bvztAkhaRYi3BgyxfdRApfldgSvlbAAz7uKCWzcMztkv0nLKCSrzz==")
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reference while it still points here, so dismissCurrent() does nothing afterwards.
        if (instance === this) instance = null
    }

    fun clearViews() {
        viewCache.clear()
    }

    /**
     * The view cache is emptied whenever the view hierarchy is torn down, so no View from an old
     * hierarchy stays referenced.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Ticking the box fires onAgreementChanged, so agreementCallback gets true if it was unticked.
     */
    fun setAgreed() {
        agreeCheckBox?.isChecked = true
    }

    /**
     * Bypasses the click throttle and the checkbox test in onLoginClick and goes straight to the
     * token request.
     */
    fun agreeAndLogin() {
        agreeCheckBox?.isChecked = true
        startLogin()
    }


    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: OneClickLoginDialog? = null
            private set

        /**
         * The earlier dialog is dismissed before the new one is stored, and configuration runs
         * before show, so callbacks and link texts are already set when initView reads them.
         */
        fun show(manager: FragmentManager, configuration: OneClickLoginDialog.() -> Unit) {
            dismissCurrent()

            val dialog = OneClickLoginDialog()
            instance = dialog
            dialog.configuration()
            dialog.show(manager)
        }

        fun dismissCurrent() {
            // Does nothing when no dialog is held.
            instance?.dismiss()
        }
    }
}
