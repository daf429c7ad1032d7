/*
 * Static helpers that build a CommentDialog with a type, message, button label and listeners, then
 * show it on the activity's support fragment manager. They differ only in which fields they set.
 * Methods named create also return the shown dialog. Any helper that leaves the close listener
 * null produces a dialog without a close button, because CommentDialog hides that button in that
 * case.
 */
package app.dialog6;

import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class CommentDialogs {
    public static void showSpannableDialog(FragmentActivity activity, SpannableStringBuilder spannableStringBuilder, String type, String okText, @Nullable CommentDialogListener closeListener, @Nullable CommentDialogListener okListener) {
        CommentDialog dialog = new CommentDialog();
        // Passing null for closeListener hides the close button; a null okListener makes OK only
        // track the click.
        dialog.setType(type).setContentSpannable(spannableStringBuilder).setOkText(okText).setCloseListener(closeListener).setOkListener(okListener);
        dialog.show(activity.getSupportFragmentManager());
    }
    public static void showTextDialog(FragmentActivity activity, String contentText, String type, String okText, @Nullable CommentDialogListener closeListener, @Nullable CommentDialogListener okListener) {
        CommentDialog dialog = new CommentDialog();
        dialog.setType(type).setContentText(contentText).setOkText(okText).setCloseListener(closeListener).setOkListener(okListener);
        dialog.show(activity.getSupportFragmentManager());
    }
    /**
     * Unlike the show helpers, this returns the dialog after showing it so the caller can keep a
     * handle to it.
     */
    public static CommentDialog createHintDialog(FragmentActivity activity, String contentText, String okText, @Nullable CommentDialogListener closeListener, @Nullable CommentDialogListener okListener) {
        CommentDialog dialog = new CommentDialog();
        dialog.setType(CommentDialog.HINT_TYPE).setContentText(contentText).setOkText(okText).setCloseListener(closeListener).setOkListener(okListener);
        dialog.show(activity.getSupportFragmentManager());
        return dialog;
    }
    /**
     * 隐藏关闭按钮
     * @param activity
     * @param contentText
     * @param type
     * @param okText
     * @param okListener
     */
    public static void showDialogWithOk(FragmentActivity activity, String contentText, String type, String okText,@Nullable CommentDialogListener okListener) {
        // No close listener is set, so the close button is hidden.
        CommentDialog dialog = new CommentDialog();
        dialog.setType(type).setContentText(contentText).setOkText(okText).setOkListener(okListener);
        dialog.show(activity.getSupportFragmentManager());
    }

    public static void showHintDialog(FragmentActivity activity, String contentText,  CommentDialogListener okListener) {
        CommentDialog dialog = new CommentDialog();
        // No okText is set, so the button keeps CommentDialog's default label.
        dialog.setType(CommentDialog.HINT_TYPE).setContentText(contentText);
        if (okListener != null) {
            dialog.setOkListener(okListener);

        }
        // Always sets a close listener that hides the dialog, so the close button is always shown
        // here.
        dialog.setCloseListener(d->d.hide());
        dialog.show(activity.getSupportFragmentManager());
    }
    /**
     *
     * @param activity
     * @param contentText
     * @param closeListener  当closeListener为空时则隐藏关闭按钮
     * @param okListener
     */
    public static void showHintWithListeners(FragmentActivity activity, String contentText, CommentDialogListener closeListener, CommentDialogListener okListener) {
        CommentDialog dialog = new CommentDialog();
        dialog.setType(CommentDialog.HINT_TYPE).setContentText(contentText);
        // Only non-null listeners are assigned. The fields start as null, so this is the same as
        // passing them straight through, and a null closeListener still hides the close button.
        if (closeListener != null) {
            dialog.setCloseListener(closeListener);
        }
        if (okListener != null) {
            dialog.setOkListener(okListener);
        }
        dialog.show(activity.getSupportFragmentManager());
    }
    /**
     * A null closeListener hides the close button, and the OK button keeps the default label.
     */
    public static CommentDialog createErrorDialog(FragmentActivity activity, String contentText, CommentDialogListener closeListener, CommentDialogListener okListener) {
        CommentDialog dialog = new CommentDialog();
        dialog.setType(CommentDialog.ERROR_TYPE).setContentText(contentText).setOkListener(okListener).setCloseListener(closeListener);
        dialog.show(activity.getSupportFragmentManager());
        return dialog;
    }
    public static CommentDialog createErrorDialogWithListener(FragmentActivity activity, String contentText,  CommentDialogListener okListener) {
        CommentDialog dialog = new CommentDialog();
        // Leaves closeListener null, so this error dialog shows only the OK button.
        dialog.setType(CommentDialog.ERROR_TYPE).setContentText(contentText).setOkListener(okListener);
        dialog.show(activity.getSupportFragmentManager());
        return dialog;
    }
    public static void showSimpleHintDialog(FragmentActivity activity, String contentText) {
        // OK hides the dialog through dismissDialog, and there is no close button.
        showTextDialog(activity, contentText, CommentDialog.HINT_TYPE, "确定", null, dialog -> dismissDialog(dialog));
    }
    public static void showHintDialogWithOk(FragmentActivity activity, String contentText, CommentDialogListener okListener) {
        // The close button is shown and hides the dialog; OK runs the caller's listener.
        showTextDialog(activity, contentText, CommentDialog.HINT_TYPE, "确定", d->d.hide(), okListener);
    }

    /**
     *
     * @param activity
     * @param contentText
     * @param closeListener  当closeListener为空时则隐藏关闭按钮
     * @param okListener
     */
    public static void showHintWithCallbacks(FragmentActivity activity, String contentText, @Nullable CommentDialogListener closeListener, @Nullable CommentDialogListener okListener) {
        CommentDialog dialog = new CommentDialog();
        dialog.setType(CommentDialog.HINT_TYPE).setContentText(contentText).setCloseListener(closeListener).setOkListener(okListener);
        dialog.show(activity.getSupportFragmentManager());
    }
    public static CommentDialog createSuccessDialog(FragmentActivity activity, String contentText, CommentDialogListener okListener) {
        CommentDialog dialog = new CommentDialog();
        // No close listener is set, so only OK is shown, with the default label.
        dialog.setType(CommentDialog.SUCCEED_TYPE).setContentText(contentText).setOkListener(okListener);
        dialog.show(activity.getSupportFragmentManager());
        return dialog;
    }

    public static CommentDialog createSuccessDialogWithListeners(FragmentActivity activity, String contentText, CommentDialogListener closeListener,  CommentDialogListener okListener) {
        CommentDialog dialog = new CommentDialog();
        // The close button is shown only if closeListener is non-null.
        dialog.setType(CommentDialog.SUCCEED_TYPE).setContentText(contentText).setCloseListener(closeListener).setOkListener(okListener);
        dialog.show(activity.getSupportFragmentManager());
        return dialog;
    }
    public static void dismissDialog(CommentDialog dialog) {
        // Delegates to the dialog's own hide method.
        dialog.hide();
    }

}
