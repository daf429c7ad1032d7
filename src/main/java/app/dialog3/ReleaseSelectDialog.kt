/*
 * Shows a bottom sheet of release options that the user cannot dismiss. Each option launches
 * either the recruit-worker screen or the machine release screen with a type code from "0" to "5".
 * It then asks PopupReplyRepository to fetch a popup reply and dismisses the dialog only when that
 * callback runs. The companion's shown flag stops later show calls from opening another instance
 * while it is true.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import ads.MachineTypeHelper
import app.popup.PopupReplyRepository
import click.bindClick
import common.base.util.hide
import com.daltato.machine.R
import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity
import ui.base.BaseDialogFragment

class ReleaseSelectDialog : BaseDialogFragment() {

    companion object{
        var shown = false

        fun show(manager: FragmentManager?, required: Boolean?){
            if (manager == null)
                return
            val dialog = ReleaseSelectDialog().also {
                it.arguments = Bundle().apply {
                    // A null required flag is stored as false.
                    putBoolean("KEY_BOOLEAN", required ?: false)
                }
            }
            // The dialog is built even when it is not shown, and the flag is set only after a show
            // call.
            if (!shown){
                dialog.show(manager, "")
                shown = true
            }
        }
    }

    private val viewModel by lazy { PopupReplyRepository() }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_dialog_release_select
    }

    /**
     * Read lazily once from the arguments written in show, defaulting to false when they are
     * missing.
     */
    private val required by lazy { arguments?.getBoolean("KEY_BOOLEAN", false) ?: false }

    override fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // With no layout params, the window attributes stay untouched.
        if (lp != null)
            window?.attributes = lp
    }

    override fun initView(dialog: Dialog?) {
        // Together with the key listener below, the option buttons are the only way out of the
        // dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // 拦截返回键
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        dialog?.run {
            val cancelView: View? = dialog.findViewById(R.id.tv_cancel)
            // When required is false the cancel view is hidden, but it keeps its click binding,
            // which sends type "0".
            if (!required && cancelView != null){
                cancelView.hide()
            }
            cancelView?.bindClick { navigateToRelease("0") }
            findViewById<View>(R.id.tv_mac).bindClick { navigateToRelease("1") }
            findViewById<View>(R.id.tv_rent).bindClick { navigateToRelease("2") }
            findViewById<View>(R.id.tv_recruit).bindClick { navigateToRelease("3") }
            findViewById<View>(R.id.tv_leave).bindClick { navigateToRelease("4") }
            findViewById<View>(R.id.tv_part_time).bindClick { navigateToRelease("5") }
        }
    }

    private fun navigateToRelease(type: String) {
        activity?.apply {
            // MachineTypeHelper decides which of the two release screens opens, and both receive 2
            // as the source page.
            if (MachineTypeHelper.isRecruit(type)){
                ReleaseRecruitWorkerActivity.launcher.start2(baseActivity, fromPage = 2)
            }else {
                ReleaseMacActivity.LAUNCHER.start(this, type, 2)
            }
        }
        // The fetch runs even if no activity is attached. dismissAllowingStateLoss does not throw
        // if the host's state was already saved.
        viewModel.fetchPopupReply(type){ dismissAllowingStateLoss() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lazy repository is created and handed to the base class on attach, before initView
        // binds clicks that use it.
        initViewModel(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
