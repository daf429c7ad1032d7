/*
 * Shows a centred dialog four fifths of the screen wide with content height. Tapping its icon row
 * records the click, then hides and dismisses the dialog.
 */
package app.dialog2

import android.app.Dialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import app.density.ScreenUtils
import ui.base.BaseDialogFragment
import v1.ClickTracker

class CloseDialog : BaseDialogFragment() {

    override fun initLayout(
        window: Window,
        lp: WindowManager.LayoutParams
    ) {
        lp.gravity = Gravity.CENTER
        val widthPixels = ScreenUtils.getScreenWidth()
        // Integer division runs before the multiplication, so the remainder is dropped early: a
        // 1082 px screen gives 216 * 4 = 864 px, not 865.
        val width = widthPixels / 5 * 4
        lp.width = width
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        setWindowClean(window)
    }

    override fun initView(dialog: Dialog) {
        dialog.findViewById<LinearLayout>(R.id.llIcon).setOnClickListener {
            ClickTracker.trackClick(it)
            hide()
            this.dismiss()
        }
    }


    override fun getLayoutRes(): Int {
        return R.layout.dialog_close
    }

}
