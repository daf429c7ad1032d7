package common.base.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog4.DialogBuilder
import app.dialog4.showCommonDialog as showBuiltDialog
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogListener
import app.dialog6.CommentDialogs

/** Shortcuts for the app's hint and confirm dialogs. */
object DialogUtils {

    /** A hint with [okText]; [onClose] handles the close button, [onOk] the ok button. */
    @JvmStatic
    fun showConfirm(
        activity: FragmentActivity,
        message: String?,
        okText: String?,
        onClose: CommentDialogListener?,
        onOk: CommentDialogListener?,
    ) = CommentDialogs.showTextDialog(activity, message, CommentDialog.HINT_TYPE, okText, onClose, onOk)

    /** A hint whose ok button runs [onOk]; the close button hides it. */
    @JvmStatic
    fun showMessage(activity: FragmentActivity, message: String?, onOk: CommentDialogListener) =
        CommentDialogs.showHintDialogWithOk(activity, message, onOk)

    /** The common two-button dialog, set up by [block]. */
    @JvmStatic
    fun showCommonDialog(activity: FragmentActivity, block: DialogBuilder.() -> Unit): DialogFragment =
        showBuiltDialog(activity, block)
}
