/*
 * Shows the privacy consent dialog. Its body text holds two tappable links, one to the service
 * agreement page and one to the privacy policy page, and two buttons report the user's choice.
 * Callers register onConfirm and onCancel through the setters. The lambdas are read only when a
 * button is clicked, so setting them after the dialog is shown still works. Confirm leaves the
 * dialog open for the caller to handle, while cancel hides it before calling back.
 */
package app.privacy2

import android.app.Dialog
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.R
import com.daltato.machine.machine.usercenter.MacWebViewActivity
import resource.ResourceUtils
import v1.ClickTracker
import ui.base.BaseDialogFragment

class PrivacyDialog : BaseDialogFragment() {
    override fun getLayoutRes() = R.layout.dialog_privacy

    private var onConfirm: ((PrivacyDialog) -> Unit)? = null
    private var onCancel: ((PrivacyDialog) -> Unit)? = null

    override fun initView(dialog: Dialog?) {

        dialog?.let {
            setDialogCancel(it)
            setCanceledOnTouchOutside(it)

            // Confirm does not close the dialog; the onConfirm handler decides what happens next.
            it.findViewById<View>(R.id.tv_confirm).setOnClickListener { view ->
                ClickTracker.trackViewClick(view)
                onConfirm?.invoke(this)
            }
            it.findViewById<View>(R.id.tv_cancel).setOnClickListener { view ->
                ClickTracker.trackViewClick(view)
                // The dialog is hidden before the callback runs, so the handler sees it already
                // gone.
                hide()
                onCancel?.invoke(this)
            }

            val tvContent = it.findViewById<TextView?>(R.id.tv_content)
            val s = "您将要开始使用的蓝山设备应用是由蓝山示例网络服务集团开发、拥有、运营的机械租赁信息服务平台。本应用的使用需要联网。接入互联网产生的流量费用请咨询当地的网络运营商。 我们承诺会采取业界先进的安全措施保护您的信息安全。在您使用本应用时，我们会向您申请或获取相机、相册、通知等权限，同时需要您的设备信息、日志信息用于信息发布、打击违法违规行为及防止平台用户个人信息泄露等功能。本应用默认开启消息推送通知服务，您登录后可前往“会员中心－>设置－>通知与提醒”中关闭消息通知。 点击“同意”，视为您已阅读并同意蓝山设备《服务协议》、《隐私政策》及上述内容。"
            val spannableString = SpannableString(s)
            // The span bounds are character indices into s, so any edit to the text means moving
            // both ranges to keep the links on the intended words.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MacWebViewActivity.openServiceAgreement(context)
                }

                // This override does not call super, so it sets only the link colour and leaves
                // out the default underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ResourceUtils.getColor(R.color.color_574799)
                }
            }, 254, 260, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MacWebViewActivity.openPrivacyPolicy(context)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ResourceUtils.getColor(R.color.color_574799)
                }
            }, 261, 267, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            tvContent?.setText(spannableString, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod the ClickableSpans receive no taps.
            tvContent?.movementMethod = LinkMovementMethod.getInstance()
            // Zero is a transparent colour, so a tapped link gets no highlight box.
            tvContent?.highlightColor = 0
        }
    }

    fun setOnConfirm(listener: ((PrivacyDialog) -> Unit)?) {
        onConfirm = listener
    }

    fun setOnCancel(listener: ((PrivacyDialog) -> Unit)?) {
        onCancel = listener
    }

    private val views: MutableMap<Int, View> = LinkedHashMap()

    fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
