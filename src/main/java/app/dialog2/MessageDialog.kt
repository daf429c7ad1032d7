/*
 * Shows a fixed-width message dialog with a title, a body and an icon chosen by type, and hands
 * the confirm tap to the right callback. The three texts survive recreation through the
 * saved-instance bundle: onSaveInstanceState writes them and onCreate reads them back.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import app.density.ScreenUtils
import ui.base.BaseDialogFragment
import v1.ClickTracker

/**
 * right runs when the confirm view is tapped and receives this dialog. The dialog does not close
 * itself on confirm, so right has to close it. A dialog the system recreates keeps its texts, and
 * its confirm only closes it.
 */
class MessageDialog(private var content : String? = null, private var title: String? = null,
                    var type : String? = null, private val right: (BaseDialogFragment) -> Unit = { it.dismiss() }
) : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle values replace the constructor arguments only when state is being restored. A
        // missing key yields null, which leaves the matching text view empty.
        savedInstanceState?.let { content = it.getString("content"); title = it.getString("title"); type = it.getString("type") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("content", content)
        outState.putString("title", title)
        outState.putString("type", type)
    }


    override fun initLayout(window: Window, lp: WindowManager.LayoutParams) {
        setWindowClean(window)
        lp.gravity = Gravity.CENTER
        // Uses a fixed 300 dp width converted by ScreenUtils.dp2px, rather than a share of the
        // screen width.
        val width = ScreenUtils.dp2px(300f)
        lp.width = width
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun initView(dialog: Dialog?) {
        // Views missing from the layout are skipped through safe calls rather than throwing.
        dialog?.findViewById<View>(R.id.tvConfirm)?.setOnClickListener {
            onConfirmClick(it)
        }
        val ivIcon = dialog?.findViewById<ImageView>(R.id.ivIcon)
        dialog?.findViewById<TextView>(R.id.tvNoticefication)?.let {
            it.text = content
        }
        dialog?.findViewById<TextView>(R.id.tv_title)?.let {
            it.text = title
        }
        // Types 3 and 4 use the same drawable. Any other type, including null, leaves ivIcon
        // unchanged.
        when(type) {
            "1" -> {
                ivIcon?.setImageDrawable(baseActivity.resources.getDrawable(R.drawable.peak_ic_budget_delete_fill, null))
            }
            "2" -> {
                ivIcon?.setImageDrawable(baseActivity.resources.getDrawable(R.drawable.ic_budget_delete, null))
            } "3" -> {
                ivIcon?.setImageDrawable(baseActivity.resources.getDrawable(R.drawable.ic_budget_add, null))
            } "4" -> {
                ivIcon?.setImageDrawable(baseActivity.resources.getDrawable(R.drawable.ic_budget_add, null))
            }
        }

    }

    private fun onConfirmClick(it: View) {
        ClickTracker.trackClick(it)
        right.invoke(this@MessageDialog)
    }

    override fun getLayoutRes(): Int {
       return R.layout.dialog_message
    }

}
