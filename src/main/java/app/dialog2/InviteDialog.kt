/*
 * Shows an invite dialog with a coloured rules text, two share buttons, a QR code view and a close
 * icon, all filled from an InviteEntity. Callers go through Launcher.show2, which sets the entity
 * and close callback and then shows the dialog only if the companion-wide showing flag is clear.
 * onDestroy clears that flag again. Each share button builds a card from shareInfo.web and hands
 * it to ShareHandler. The share listener then either reloads sign data for a logged-in user or
 * calls hide.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.api.UserManager
import app.density.ScreenUtils
import app.util.text.TextStyleUtils
import click.onClick
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.InviteEntity
import data.content.CardItem
import image.transcode.ImageLoader
import share.ShareHandler
import share.ShareResultListener
import share2.ShareViewModel
import ui.base.BaseDialogFragment

class InviteDialog : BaseDialogFragment() {

    private var invite: InviteEntity? = null

    private var contentLayout: LinearLayout? = null
    private var qrLayout: LinearLayout? = null
    private var wechatButton: LinearLayout? = null
    private var momentsButton: LinearLayout? = null
    private var qrButton: LinearLayout? = null
    private var closeIcon: ImageView? = null
    private var qrImage: ImageView? = null
    private var onClose: (() -> Unit)? = null
    private var qrShown = false

    /**
     * The width leaves a 36dp margin on each side. For example, on a 1080px-wide screen where
     * dp2px(36f) returns 108, the width is 1080 - 216 = 864px. The attributes are written back
     * only when both window and lp are non-null.
     */
    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        lp?.gravity = Gravity.CENTER
        lp?.width = ScreenUtils.getScreenWidth() - run {
            ScreenUtils.dp2px(36f) * 2
        }
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.let { w -> lp?.let { w.attributes = it } }
    }

    override fun getLayoutRes(): Int = R.layout.dialog_invite

    /**
     * Every view lookup is null-safe, so a missing id only leaves that control without a listener.
     */
    override fun initView(dialog: Dialog?) {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        contentLayout  = dialog?.findViewById(R.id.layout_content)
        qrLayout       = dialog?.findViewById(R.id.layout_qr)
        wechatButton   = dialog?.findViewById(R.id.btn_wechat)
        momentsButton  = dialog?.findViewById(R.id.btn_moments)
        qrButton       = dialog?.findViewById(R.id.btn_qr_code)
        closeIcon      = dialog?.findViewById(R.id.iv_close)
        qrImage        = dialog?.findViewById(R.id.iv_qr)

        // The share is started before onClose and the dismiss, so the dialog closes at once and
        // does not wait for the share result.
        wechatButton?.onClick {
            shareToChannel(3)
            onClose?.invoke()
            dismissAllowingStateLoss()
        }

        momentsButton?.onClick {
            shareToChannel(4)
            onClose?.invoke()
            dismissAllowingStateLoss()
        }

        qrButton?.onClick { displayQr() }

        closeIcon?.onClick {
            onClose?.invoke()
            dismissAllowingStateLoss()
        }

        // If invite, dialog_body or content is null, setText receives null.
        dialog?.findViewById<TextView>(R.id.tv_invite_rules)?.let {
            it.setText(
                invite?.dialog_body?.content?.let { content -> buildSpannable(content) },
                TextView.BufferType.SPANNABLE
            )
        }
    }

    /**
     * Segments are appended in list order. A null segment, text or colour becomes an empty string
     * before it is passed to colorize.
     */
    private fun buildSpannable(colorStrs: List<InviteEntity.ColorStr?>): SpannableStringBuilder {
        val builder = SpannableStringBuilder("")
        for (part in colorStrs) {
            builder.append(TextStyleUtils.colorize(part?.text ?: "", part?.color ?: ""))
        }
        return builder
    }

    /**
     * Copied into viewModel.shareType before each share.
     */
    private val reportType = 2

    private val viewModel: ShareViewModel by lazy { ShareViewModel() }

    /**
     * The lazy delegate first creates the view model here, on attach, and then passes it to
     * initViewModel.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel(viewModel)
    }

    /**
     * Clearing the shared flag lets the next show2 call display a new dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        showing = false
    }

    /**
     * Returns early when there is no web share info. Any missing title, desc, url or image becomes
     * an empty string.
     */
    private fun shareToChannel(channel: Int) {
        if (invite?.shareInfo?.web == null) return
        viewModel.shareType = reportType
        val card = CardItem(
            invite?.shareInfo?.web?.title ?: "",
            invite?.shareInfo?.web?.desc  ?: "",
            invite?.shareInfo?.web?.url   ?: "",
            invite?.shareInfo?.web?.image ?: ""
        )
        ShareHandler.getOrCreate(requireActivity()).createBuilder()
            .withData(card)
            .withChannel(channel)
            .withListener(object : ShareResultListener {
                // The result code is not read: a logged-in user gets a progress indicator around
                // loadSignData, and anyone else gets hide.
                override fun onResult(result: Int) {
                    if (UserManager.getCurrentUser().isLoggedIn()) {
                        setProgressVisible(true)
                        viewModel.loadSignData { setProgressVisible(false) }
                    } else {
                        hide()
                    }
                }
                override fun onStart(channel: Int) {}
                override fun onError(channel: Int, msg: String) {
                    hide()
                }
                override fun onCancel(channel: Int) {
                    hide()
                }
            })
            .share()
    }

    /**
     * showing lives in the companion, so while one dialog is up, a later instance from show2 sets
     * nothing and is never shown.
     */
    private fun showOnce(manager: FragmentManager?) {
        if (manager == null) return
        if (!showing) show(manager, "")
        showing = true
    }

    /**
     * Hides the content block and shows the QR block. The QR image loads only when both the image
     * view and the qrcode value are present.
     */
    private fun displayQr() {
        contentLayout?.visibility = View.GONE
        qrImage?.let { iv ->
            invite?.dialog_body?.qrcode?.let { qrcode ->
                ImageLoader.load(requireActivity(), qrcode, iv)
            }
        }
        qrLayout?.visibility = View.VISIBLE
        qrShown = true
    }

    private val views = mutableMapOf<Int, View>()
    private fun clearViews() = views.clear()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * show2 must set invite and onClose before showOnce, because initView and the click handlers
     * read them later.
     */
    companion object Launcher {
        private var showing = false
        fun show2(manager: FragmentManager?, entity: InviteEntity, onClose: (() -> Unit)? = null) {
            val dialog = InviteDialog()
            dialog.invite  = entity
            dialog.onClose = onClose
            dialog.showOnce(manager)
        }
    }
}
