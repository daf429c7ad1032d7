/*
 * Shows a centred confirmation dialog with a message and two buttons, each passing the dialog
 * itself to a callback from the caller. The overrides supply the layout resource, size the window
 * and wire up the views for the base dialog fragment.
 */
package app.dialog5

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.R
import app.density.ScreenUtils
import ui.base.BaseDialogFragment
import v1.ClickTracker

class ConfirmDialog(
    private var content: String,
    private var left: (BaseDialogFragment) -> Unit,
    private var right: (BaseDialogFragment) -> Unit) : BaseDialogFragment() {

    private var views = mutableMapOf<Int, View>()

    override fun getLayoutRes(): Int {
        return R.layout.dialog_confirm_layout
    }

    override fun initLayout(window: Window, lp: WindowManager.LayoutParams) {
        setWindowClean(window)
        lp.let {
            it.gravity = Gravity.CENTER
            // Width is fixed at 310 dp converted to pixels, while height follows the content.
            it.width = ScreenUtils.dpToPx(310f)
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = it
        }
    }

    override fun initView(dialog: Dialog?) {
        // Neither listener dismisses the dialog; the callback receives it and decides. Each click
        // is reported to ClickTracker before the callback runs.
        dialog?.findViewById<View>(R.id.negativeButton)?.setOnClickListener {
            ClickTracker.trackClick(it)
            left.invoke(this@ConfirmDialog)

        }
        dialog?.findViewById<View>(R.id.positiveButton)?.setOnClickListener {
            ClickTracker.trackClick(it)
            right.invoke(this@ConfirmDialog)
        }
        // When the dialog is null, no listeners are set and the message is not shown.
        dialog?.findViewById<TextView>(R.id.contentView)?.run {
                this.text = content
        }
    }

    private fun clearViews() {
        views.clear()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

}
