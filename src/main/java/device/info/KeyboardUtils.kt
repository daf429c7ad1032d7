package device.info

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard and reports when it opens or closes. */
object KeyboardUtils {

    /** Keyboards are taller than this share of the window; smaller gaps are bars. */
    private const val MIN_KEYBOARD_RATIO = 0.15f

    private fun inputManager(context: Context) =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Hides the keyboard opened for [view]'s window. */
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        val target = view ?: return
        inputManager(context ?: target.context)?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /** Hides the keyboard of the activity's focused view (or its window when nothing has focus). */
    @JvmStatic
    fun hideKeyboard(context: Context?) {
        val activity = context as? Activity ?: return
        hideKeyboard(activity, activity.currentFocus ?: activity.window?.decorView)
    }

    @JvmStatic
    fun hideSoftInput(context: Context?) = hideKeyboard(context)

    @JvmStatic
    fun hideSoftInput(context: Context?, view: View?) = hideKeyboard(context, view)

    @JvmStatic
    fun hide(context: Context?, view: View?) = hideKeyboard(context, view ?: (context as? Activity)?.currentFocus)

    /** Closes any keyboard left open when a screen that takes no typing comes up. */
    @JvmStatic
    fun setup(activity: Activity?) = hideKeyboard(activity)

    /** Height of the keyboard now covering the activity's window, 0 when none. */
    private fun keyboardHeight(activity: Activity): Int {
        val decor = activity.window?.decorView ?: return 0
        val visible = Rect()
        decor.getWindowVisibleDisplayFrame(visible)
        val covered = decor.rootView.height - visible.bottom
        return if (covered > decor.rootView.height * MIN_KEYBOARD_RATIO) covered else 0
    }

    @JvmStatic
    fun isSoftInputShowing(activity: Activity?): Boolean = activity != null && keyboardHeight(activity) > 0

    /**
     * Calls [listener] with (shown, keyboard height) each time the keyboard opens or closes.
     */
    @JvmStatic
    fun addKeyboardListener(activity: Activity?, listener: (Boolean, Int) -> Unit) {
        val decor = activity?.window?.decorView ?: return
        var shown = keyboardHeight(activity) > 0
        decor.viewTreeObserver.addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener {
            val height = keyboardHeight(activity)
            if ((height > 0) != shown) {
                shown = height > 0
                listener(shown, height)
            }
        })
    }

    @JvmStatic
    fun addSoftInputListener(activity: Activity?, listener: (Boolean, Int) -> Unit) = addKeyboardListener(activity, listener)

    @JvmStatic
    fun observeKeyboard(activity: Activity?, listener: (Boolean, Int) -> Unit) = addKeyboardListener(activity, listener)
}
