package common.base.utils.dialog

import androidx.fragment.app.FragmentActivity
import app.dialog6.CommentDialog
import app.dialog6.CommentDialogListener
import app.dialog6.CommentDialogs

/** Shortcuts for the app's success, confirm and message dialogs. */
object DialogHelper {

    @JvmStatic
    fun showSuccess(
        activity: FragmentActivity,
        message: String?,
        onClose: CommentDialogListener?,
        onOk: CommentDialogListener?,
    ): CommentDialog = CommentDialogs.createSuccessDialogWithListeners(activity, message, onClose, onOk)

    /** A dialog of [type] with one button, [okText], that runs [onOk]. */
    @JvmStatic
    fun showConfirm(activity: FragmentActivity, message: String?, type: String?, okText: String?, onOk: CommentDialogListener?) =
        CommentDialogs.showDialogWithOk(activity, message, type, okText, onOk)

    @JvmStatic
    fun showMessage(activity: FragmentActivity, message: String?, onOk: CommentDialogListener) =
        CommentDialogs.showHintDialogWithOk(activity, message, onOk)
}
