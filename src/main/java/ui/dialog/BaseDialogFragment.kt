/*
 * Base for dialogs built as DialogFragments: subclasses supply a layout and fill it in initView,
 * while onCreateDialog builds a titleless Dialog with a transparent background and a 0.55 dim
 * amount, sized by initLayout. Dismissal, and showing when the reflected flags are found, commit
 * allowing state loss. Reflection reaches private fields: the companion looks up the
 * DialogFragment show flags once, and onCreateDialog looks up the Dialog's listener handler, which
 * onDismiss stores and onDestroyView clears of pending messages.
 */
package ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field

/**
 * 对话框基类,以DialogFragment模拟Dialog
 *
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Set by onCreateDialog; stays null if Dialog has no such field, which skips the handler
     * capture.
     */
    var listenersHandlerField: Field? = null
    /**
     * Captured in onDismiss and emptied of pending callbacks in onDestroyView.
     */
    var handler: Handler? = null

    @LayoutRes
    abstract fun getLayoutRes(): Int

    @StyleRes
    fun getDialogStyle() = 0

    /**
     * Centers the dialog at full width and content height; the changed attributes must be assigned
     * back to the window to take effect.
     */
    open fun initLayout(window: Window?, lp: WindowManager.LayoutParams?) {
        lp?.gravity = Gravity.CENTER
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT

        if (lp != null && window != null) {
            window.attributes = lp
        }
    }

    /**
     * 添加您的逻辑代码
     *
     * @param dialog
     */
    abstract fun initView(dialog: Dialog?)

    /**
     * A non-null view here is used instead of getLayoutRes in onCreateDialog.
     */
    fun getLayoutView(): View? {
        return null
    }

    /**
     * Routes dismiss through hide, which dismisses allowing state loss and only logs exceptions.
     */
    override fun dismiss() {
        hide()
    }

    fun hide() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = Dialog(requireActivity(), getDialogStyle())
        // 设置无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if ( getLayoutView() == null) {
            dialog.setContentView(getLayoutRes())
        } else {
            dialog.setContentView(getLayoutView()!!)
        }

        dialog.setCanceledOnTouchOutside(true)

        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))

        val lp = window?.attributes
        // 透明度
        lp?.dimAmount = 0.55f

        // 设置布局大小，以及位置
        initLayout(window, lp)

        // Called after the content view is set, so subclasses can look views up through the
        // dialog.
        initView(dialog)

        try {
            listenersHandlerField = Dialog::class.java.getDeclaredField("mListenersHandler")
            listenersHandlerField?.setAccessible(true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (null != handler) {
            if (null != handler) {
                // A null token removes every queued callback and message on the captured handler.
                handler!!.removeCallbacksAndMessages(null)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (null != listenersHandlerField) {
            try {
                // Any failure here, such as a null or non-Handler value, is only logged.
                handler = listenersHandlerField!!.get(dialog) as Handler
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setWindowClean(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    companion object {
        var dismissedField: Field? = null
        var shownByMeField: Field? = null

        /**
         * Runs once per class load; if a lookup fails, the remaining fields stay null and show
         * falls back to super.show.
         */
        init {
            try {
                dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissedField?.setAccessible(true)
                shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shownByMeField?.setAccessible(true)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Before adding, mDismissed is set to false and mShownByMe to true, as the base show() would
     * set them. The commit allows state loss, so showing after the host state is saved does not
     * throw. A missing field or an IllegalAccessException falls back to super.show().
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (dismissedField == null || shownByMeField == null) {
            super.show(manager, tag)
            return
        }
        try {
            dismissedField!!.set(this, false)
            shownByMeField!!.set(this, true)
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalAccessException) {
            super.show(manager, tag)
        }
    }
}
