/*
 * Shows a centered share dialog whose message comes from caller-supplied text, a fixed draw-limit
 * notice, or the share entity, and whose four tappable rows each start a share through
 * ShareHandler. Each tap first records a numeric source in ShareViewModel, then copies shareType
 * into it and builds share data from the entity's web or xcx fields. When a share reports a result
 * and the user is logged in, loadSignData runs behind a progress indicator and the
 * OnShareResultListener is then told; otherwise the dialog hides. The setters configure content,
 * flag, type and entity, and initView reads them when it builds the view.
 */
package share2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.api.UserManager
import com.daltato.machine.R
import com.daltato.machine.machine.model.entity.ShareEntity
import com.daltato.share.data.WxMiniProgramData
import date.SpanUtils
import app.density.ScreenUtils
import data.content.CardItem
import common.base.ext.click
import io.reactivex.functions.Consumer
import share.ShareHandler
import share.ShareResultListener
import ui.base.BaseDialogFragment

class ShareDialogFragment : BaseDialogFragment() {

    private var miniProgramLayout: LinearLayout? = null

    private var channelFourLayout: LinearLayout? = null
    private var channelOneLayout: LinearLayout? = null
    private var channelTwoLayout: LinearLayout? = null

    /**
     * Copied into the view model only when a share starts, so a later setShareType still affects
     * the next request.
     */
    private var shareType = 0

    private var fromMiniProgram = false

    private var contentView: TextView? = null

    private var shareResultListener: OnShareResultListener? = null

    private var fromHome = true
    /**
     * Read only in initView, so changing content or drawLimitReached afterwards does not update
     * the text already shown.
     */
    private var content = ""
    private var drawLimitReached = false


    fun setFromHomeLauncher(fromHome: Boolean) {
        this.fromHome = fromHome
    }

    private var closeButton: ImageView? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_share
    }

    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        lp?.gravity = Gravity.CENTER
        // Leaves a 48dp margin on each side, e.g. if the screen is 1080px and dp2px(48f) returns
        // 144, the width is 1080 - 288 = 792px.
        lp?.width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(48f) * 2
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The attributes are written back only when both are present, because the changes above
        // were made on lp alone.
        if (lp != null && window != null) {
            window.attributes = lp
        }
    }

    override fun initView(dialog: Dialog?) {
        // Clears the window's default background so only the layout's own drawing is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.apply {
            miniProgramLayout = findViewById(R.id.cl_holder_share_fight_mini_program)

            channelFourLayout = findViewById(R.id.cl_holder_share_fight_channel_three)
            channelOneLayout = findViewById(R.id.cl_holder_share_fight_channel_one)
            channelTwoLayout = findViewById(R.id.cl_holder_share_fight_channel_two)

            contentView = findViewById(R.id.tv_dialog_share_content)

            closeButton = findViewById(R.id.iv_dialog_share_close)
            closeButton?.click {
                // The qualifier is needed because inside dialog.apply a bare hide() would resolve
                // to Dialog.hide() rather than the fragment's.
                this@ShareDialogFragment.hide()
            }

            // Assigned only in the branch where content is empty.
            var contentSSB: SpannableStringBuilder?

            if (content.isNotEmpty()) {
                // Precedence: non-empty content with the flag set shows the fixed notice and
                // ignores content; non-empty content without it shows content; empty content falls
                // back to the entity.
                if (drawLimitReached) {
                    val ssb = SpannableStringBuilder()
                    ssb.append("今日抽奖次数已用完，成功邀请好友可")
                    ssb.append(SpanUtils.highlight("获得 1-300星河币。", R.color.color_ff1f0b, null))
                    contentView?.setText(ssb, TextView.BufferType.SPANNABLE)
                } else {
                    contentView?.setText(content)
                }
            } else {
                // Also true when shareEntity itself is null, so a missing entity shows the default
                // invitation text.
                if (shareEntity?.content.isNullOrEmpty()) {
                    val ssb = SpannableStringBuilder()
                        .append("分享到微信/QQ机友群，朋友圈，机友点击您分享的链接在星河应用完成注册，每注册一个您可获得")
                        .append(SpanUtils.highlight("1-300", R.color.color_ff1f0b, null))
                        .append("星河币(多邀多得，无上限)")
                    contentSSB = ssb
                } else {
                    contentSSB = shareEntity?.getContentSSB()
                }
                contentView?.setText(contentSSB, TextView.BufferType.SPANNABLE)
            }

            // Each row sets its own source code (1 to 4) before sharing, and loadSignData later
            // sends it with the request.
            miniProgramLayout?.click {
                fromMiniProgram = true
                viewModel.source = 1
                shareMiniProgram()
            }

            channelFourLayout?.click {
                viewModel.source = 2
                shareToChannel(4)
            }

            channelOneLayout?.click {
                viewModel.source = 3
                shareToChannel(1)
            }

            channelTwoLayout?.click {
                viewModel.source = 4
                shareToChannel(2)
            }
        }
    }


    private fun shareToChannel(channel: Int) {
        // Without an entity nothing is shared and no listener callback fires.
        if (shareEntity == null) {
            return
        }

        viewModel.shareType = shareType
        val web = shareEntity?.web
        // Missing web fields become empty strings, so the CardItem is always built.
        val title: String = web?.title ?: ""
        val desc: String = web?.desc ?: ""
        val url: String = web?.url ?: ""
        val image: String = web?.image ?: ""

        ShareHandler.getOrCreate(requireActivity()).createBuilder()
            .withData(CardItem(title, desc, url, image))
            .withChannel(channel)
            .withListener(object : ShareResultListener {
                override fun onStart(channel: Int) {

                }

                override fun onResult(channel: Int) {
                    // Only logged-in users get the sign-data request; the dialog stays open here
                    // and the caller is told through onShareFinished once the response arrives.
                    if (UserManager.instance.isLoggedIn()) {
                        setProgressVisible(true)
                        viewModel.loadSignData(Consumer {
                            // The progress indicator is hidden inside the consumer, i.e. only
                            // after the request returns.
                            setProgressVisible(false)
                            shareResultListener?.onShareFinished(this@ShareDialogFragment)
                        })
                    } else {
                        hide()
                    }
                }

                override fun onError(channel: Int, msg: String) {
                    hide()
                    shareResultListener?.onShareFailed(this@ShareDialogFragment)
                }

                override fun onCancel(channel: Int) {
                    hide()
                    shareResultListener?.onShareSuccess(this@ShareDialogFragment)
                }

            })
            .share()
    }


    private fun shareMiniProgram() {
        viewModel.shareType = shareType
        // When shareEntity or its xcx is null, every field below falls back to an empty string and
        // the share still starts.
        val xcx =  shareEntity?.xcx
        val title = xcx?.title ?: ""
        val description = xcx?.description ?: ""
        val thumbData = xcx?.thumbData ?: ""
        val userName = xcx?.userName ?: ""
        val path = xcx?.path ?: ""
        val webpageUrl = xcx?.webpageUrl ?: ""

        ShareHandler.getOrCreate(requireActivity()).createBuilder()
            .withMiniProgram(WxMiniProgramData(title, description, thumbData, WxMiniProgramData.TYPE_RELEASE, userName, path, webpageUrl))
            .withChannel(3)
            .withListener(object : ShareResultListener {
                override fun onStart(channel: Int) {
                }

                override fun onResult(channel: Int) {
                    // Same logged-in flow as in shareToChannel: show progress, request sign data,
                    // then call onShareFinished.
                    if (UserManager.instance.isLoggedIn()) {
                        setProgressVisible(true)
                        viewModel.loadSignData(Consumer {
                            setProgressVisible(false)
                            shareResultListener?.onShareFinished(this@ShareDialogFragment)
                        })
                    } else {
                        hide()
                    }
                }

                override fun onError(channel: Int, msg: String) {
                    hide()
                    shareResultListener?.onShareFailed(this@ShareDialogFragment)
                }

                override fun onCancel(channel: Int) {
                    hide()
                    shareResultListener?.onShareSuccess(this@ShareDialogFragment)
                }

            })
            .share()
    }

    /**
     * May be null, in which case the share outcomes only hide the dialog or leave it open.
     */
    fun setOnShareResultListener(onShareResultListener: OnShareResultListener?) {
        this.shareResultListener = onShareResultListener
    }

    interface OnShareResultListener {

        fun onShareFinished(shareDialogFragment: ShareDialogFragment?)

        fun onShareSuccess(shareDialogFragment: ShareDialogFragment?)

        fun onShareFailed(shareDialogFragment: ShareDialogFragment?)
    }

    /**
     * Created lazily; onAttach is where it is first touched, passing it to initViewModel.
     */
    private val viewModel: ShareViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initViewModel(viewModel)
    }

    private var shareEntity: ShareEntity? = null

    /**
     * Returns this so the entity can be set in a call chain, unlike the other setters.
     */
    fun setShareEntity(shareEntity: ShareEntity): ShareDialogFragment {
        this.shareEntity = shareEntity
        return this
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setDrawLimitReached(finish: Boolean) {
        this.drawLimitReached = finish
    }

    fun setShareType(share: Int) {
        this.shareType = share
    }
}
