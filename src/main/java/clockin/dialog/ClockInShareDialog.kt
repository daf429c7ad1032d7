/*
 * Shows a sign-in result dialog whose texts depend on a sign type set before display, and whose
 * action button asks InviteViewModel to load share data. When shareLiveData emits, showShareDialog
 * opens a ShareDialogFragment on the parent fragment manager and hides this dialog. shareMode only
 * picks which event names the two buttons report. The setters just store fields that initView
 * reads once, so they must be called before the dialog's view is built.
 */
package clockin.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.viewModels
import ads.reportEvent
import app.viewmodel.InviteViewModel
import com.daltato.machine.machine.model.entity.ShareEntity
import click.bindClick as bindViewClick
import share2.ShareDialogFragment
import ui.base.BaseDialogFragment
import v1.ClickTracker

class ClockInShareDialog : BaseDialogFragment() {

  companion object {
    private var TYPE_SIGN_SUCCESS = "TYPE_SIGN_SUCCESS"
    private var TYPE_SIGN_YET = "TYPE_SIGN_YET"
    private var TYPE_CUSTOMIZE = "customize"

    fun typeSignYet(): String {
      return TYPE_SIGN_YET
    }

    val typeCustomize: String
      get() {
        return TYPE_CUSTOMIZE
      }

    val typeSignSuccess: String
      get() {
        return TYPE_SIGN_SUCCESS
      }
  }

  override fun getLayoutRes(): Int {
    return R.layout.clock_in_share_diaog
  }

  override fun initLayout(window: Window, lp: WindowManager.LayoutParams) {
    super.initLayout(window, lp)
    setWindowClean(window)
  }

  private var actionButton: TextView? = null
  private var mTitleText: TextView? = null
  private var mSubtitleText: TextView? = null
  var inviteView: TextView? = null
  /**
   * Matched against the companion constants in initView; null or any other value leaves the
   * inflated layout texts unchanged.
   */
  private var signType: String? = null
  /**
   * 0 makes the two buttons report one pair of event names; any other value makes them report the
   * other pair.
   */
  private var shareMode: Int = 0
  private val viewModel by viewModels<InviteViewModel>()

  val viewCache = mutableMapOf<Int, View>()

  fun clearViewCache() {
    viewCache.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears cached views so none are held after the view hierarchy is destroyed.
    clearViewCache()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initViewModel(viewModel)
  }

  override fun initView(dialog: Dialog) {
    // Each emission opens a new share dialog; the observer follows this fragment's lifecycle.
    viewModel.shareLiveData.observe(this) { showShareDialog(it) }

    actionButton = dialog.findViewById(R.id.frag_call_dialog_button)
    mTitleText = dialog.findViewById(R.id.frag_call_dialog_text)
    mSubtitleText = dialog.findViewById(R.id.share_des)
    inviteView = dialog.findViewById(R.id.to_invite)

    if (TYPE_SIGN_SUCCESS == signType) {
      mTitleText?.text = "恭喜您签到成功"
      mSubtitleText?.text = "签到成功，获得${coinCount}个云豆币！"
      inviteView?.text = "您可以去邀请好友，获得更多云豆币"

      actionButton?.setText(R.string.btn_share)
    } else if (TYPE_SIGN_YET == signType) {
      /**
       * 你已经签到过了
       */
      mTitleText?.text = "抱歉你已经签到过了\n明天再来吧！"
      mSubtitleText?.text = "您今天已经签到了"
      inviteView?.text = "您可以去邀请好友，获得更多的云豆币"
      actionButton?.setText(R.string.btn_share)
    } else if (TYPE_CUSTOMIZE == signType) {
      // The subtitle is not set in this branch, so it keeps the layout's text.
      mTitleText?.text = customTitle
      inviteView?.text = inviteText
      actionButton?.setText(buttonText)
    }

    dialog.findViewById<View>(R.id.frag_call_dialog_image_close)
      .setOnClickListener { v->onConfirmClick(v) }
    // Only starts the load; the result comes back through shareLiveData to showShareDialog.
    actionButton?.bindViewClick {
      if (shareMode == 0) {
        baseActivity.reportEvent("Btn_Share")
      } else {
        baseActivity.reportEvent("Btn_Shared_Invite")
      }
      viewModel.loadInvite()
    }
  }

  private var ifFromeHome = true
  private var coinCount = ""
  private var customTitle = ""
  private var inviteCode = ""
  private var inviteText = ""
  private var buttonText = ""

  private fun showShareDialog(entity: ShareEntity) {
    setProgressVisible(false)
    ShareDialogFragment().apply {
      setShareEntity(entity)
      setFromHome(this@ClockInShareDialog.ifFromeHome)
      // Added to the manager holding this dialog, so it stays open once this dialog hides.
      show(this@ClockInShareDialog.parentFragmentManager)
    }
    // Called after show, so the share dialog is already on the parent manager when this one hides.
    hide()
  }

  private fun onConfirmClick(v: View) {
    // The close button only reports and hides; it never loads invite data.
    ClickTracker.trackViewOnClick(v)
    if (shareMode == 0) {
      baseActivity.reportEvent("Btn_Clocksignin")
    } else {
      baseActivity.reportEvent("Btn_Clock_Yesshare")
    }

    hide()
  }

  /**
   * Stores the text for the customize sign type; initView reads it, so set it before showing.
   */
  fun setInviteText(content: String) {
    inviteText = content
  }

  fun setButtonText(str: String) {
    buttonText = str
  }

  fun setFromHome(ifFromeHome: Boolean) {
    this.ifFromeHome = ifFromeHome
  }

  fun setSignType(type: String) {
    this.signType = type
  }

  fun setShareMode(share: Int) {
    this.shareMode = share
  }
}
