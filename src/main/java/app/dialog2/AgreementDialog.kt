/*
 * Shows a consent dialog whose body text holds tappable, colored links without underline. When the
 * Boolean argument is true, the text also links to the terms of the current mobile carrier. The
 * companion show builds the fragment, stores the flag in its arguments, attaches the sure and
 * cancel callbacks and shows it. initView later reads the flag, looks up the carrier, and builds
 * the spanned text. Either button logs the click, runs its callback if one is set, and then hides
 * the dialog.
 */
package app.dialog2

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.fragment.app.FragmentManager
import v1.ClickTracker
import navigation.ActivityNavigator
import com.daltato.machine.R
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import phoneauth.UMVerifyAuthClient
import ui.base.BaseDialogFragment

class AgreementDialog : BaseDialogFragment() {
    /**
     * These callbacks are plain fields set by show and are not kept in the arguments bundle, so
     * only the instance that show created has them.
     */
    var onSure: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    /**
     * Read once, on first access; it is false when there are no arguments or the key is missing.
     */
    private val booleanArgument: Boolean by lazy { arguments?.getBoolean("KEY_BOOLEAN", false) ?: false }
    var operator: String? = null
    override fun initView(dialog: Dialog?) {
        dialog?.findViewById<View>(R.id.txtCancel)?.setOnClickListener {
            onCancelClick(it)
        }
        dialog?.findViewById<View>(R.id.txtSure)?.setOnClickListener { onSureClick(it) }
        val txtContent = dialog?.findViewById<TextView>(R.id.txtContent)
        // The carrier name is stored in operator so that the first link's click handler, which
        // runs later, picks its page from the same value used for the title; it is null when there
        // is no context.
        operator = context?.let { UMVerifyAuthClient(it).getCarrierName() }
        // The title is empty unless the flag is true and the carrier matches one of the three
        // codes; for example, a true flag with an unknown carrier gives an empty title, and the
        // link then reads 《》.
        val protocolName = if (booleanArgument) {
            when (operator) {
                "CMCC" -> "中国移动认证服务条款"
                "CUCC" -> "中国联通认证服务协议"
                "CTCC" -> "天翼服务及隐私协议"
                else -> ""
            }
        } else {
            ""
        }
        txtContent?.run {
            val content = SpannableStringBuilder().apply {
                append("为了更好保障您的合法权益，请您阅读并同意，请您阅读并同意")
                if (booleanArgument) {
                    color(ContextCompat.getColor(requireContext(), R.color.public_color_107ff5)) {
                        inSpans(object : ClickableSpan() {
                            override fun onClick(p0: View) {
                                // An unknown or null carrier falls back to the same page as the
                                // first carrier code.
                                val url = when (operator) {
                                    "CMCC" -> "https://wap.cmpassport.com/resources/html/contract.html"
                                    "CUCC" -> "https://auth.wosms.cn/html/oauth/protocol2.html"
                                    "CTCC" -> "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
                                    else -> "https://wap.cmpassport.com/resources/html/contract.html"
                                }
                                // Passes the chosen page under KEY_DATA and the carrier title
                                // under KEY_TITLE to the web view screen.
                                ActivityNavigator.to(requireContext(), MacWebViewActivity::class.java)
                                    .putExtra("KEY_DATA", url)
                                    .putExtra("KEY_TITLE", protocolName)
                                    .startActivity()
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                // The superclass applies the default link styling, and the
                                // underline it turns on is then switched off.
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }) {
                            append("《$protocolName》")
                        }
                    }
                }
                // The privacy and service links are added whatever the flag is, so they always
                // follow the optional carrier link.
                color(ContextCompat.getColor(requireContext(), R.color.public_color_107ff5)) {
                    inSpans(object : ClickableSpan() {
                        override fun onClick(p0: View) {
                            MacWebViewActivity.openPrivacyPolicy(this@AgreementDialog.context)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }) {
                        append("《隐私政策》")
                    }
                }
                color(ContextCompat.getColor(requireContext(), R.color.public_color_107ff5)) {
                    inSpans(object : ClickableSpan() {
                        override fun onClick(p0: View) {
                            MacWebViewActivity.openServiceAgreement(this@AgreementDialog.context)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }) {
                        append("《服务协议》")
                    }
                }
            }
            // LinkMovementMethod is what lets the ClickableSpans receive taps, and a transparent
            // highlight stops the tapped span from getting a colored background.
            text = SpannedString(content)
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Logs the click first, then runs the caller's callback, then hides; onSureClick follows the
     * same order.
     */
    private fun onCancelClick(view: View) {
        ClickTracker.track(view)
        onCancel?.invoke()
        hide()
    }

    private fun onSureClick(view: View) {
        ClickTracker.track(view)
        onSure?.invoke()
        hide()
    }

    override fun getLayoutRes(): Int {
        return R.layout.alert_agreement_dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Launcher {
        /**
         * The operator parameter is the flag stored under KEY_BOOLEAN, and null is stored as
         * false; the fragment is shown with an empty tag.
         */
        fun show(
            fragmentManager: FragmentManager,
            operator: Boolean? = false,
            onSure: (() -> Unit)?,
            onCancel: (() -> Unit)?,
        ) {
            AgreementDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("KEY_BOOLEAN", operator ?: false)
                }

                this.onSure = onSure
                this.onCancel = onCancel
            }.show(fragmentManager, "")
        }
    }
}
