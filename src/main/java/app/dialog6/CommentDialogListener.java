/*
 * Callback for the OK or close button; it receives the dialog that was clicked.
 */
package app.dialog6;

/**
 * 描述: 公共弹框确认按钮、关闭按钮监听回调.
 **/
public interface CommentDialogListener {
    void onClick(CommentDialog dialog);
}
