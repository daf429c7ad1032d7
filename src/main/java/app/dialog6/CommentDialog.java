/*
 * Fragment dialog that shows an icon, a message and an OK button, with an optional close button.
 * Fluent setters store the type, text, button label and listeners in fields, and initView reads
 * them once to fill the views, so every setter must run before the dialog's view is built. Each
 * button click is reported to ClickTracker and then passed to its listener along with this dialog.
 */
package app.dialog6;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.base.base.R;

import ui.base.BaseDialogFragment;

import v1.ClickTracker;

public class CommentDialog extends BaseDialogFragment {
    public String type;
    public String contentText;
    public SpannableStringBuilder contentSpannable;
    /**
     * Set only by setContentSpannable and never reset, so once it is true the spannable is shown
     * even if setContentText is called later.
     */
    public boolean useSpannable = false;
    public CommentDialogListener okListener;
    public CommentDialogListener closeListener;
    public String okText = "确定";
    public ImageView imageView;
    public TextView contentView;
    public TextView okButton;
    public AppCompatImageView closeButton;
    public static String HINT_TYPE = "TYPE_HINT";
    public static String ERROR_TYPE = "TYPE_ERROR";
    public static String SUCCEED_TYPE = "TYPE_SUCCEED";


    public CommentDialog setOkText(String text) {
        this.okText = text;
        return this;
    }
    public CommentDialog setCloseListener(CommentDialogListener listener) {
        this.closeListener = listener;
        return this;
    }
    public CommentDialog setType(String type) {
        this.type = type;
        return this;
    }
    public CommentDialog setContentText(String content) {
        this.contentText = content;
        return this;
    }

    public CommentDialog setContentSpannable(SpannableStringBuilder spannableStringBuilder) {
        this.contentSpannable = spannableStringBuilder;
        this.useSpannable= true;
        return this;
    }

    public CommentDialog setOkListener(CommentDialogListener listener) {
        this.okListener = listener;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_comment_dialog;
    }

    @Override
    public int getDialogBackground() {
        return 0;
    }

    @Override
    public void initLayout(Window window, WindowManager.LayoutParams layoutParams) {
        setWindowClean(window);
        super.initLayout(window, layoutParams);
    }

    @Override
    public void initView(Dialog dialog) {
        // With both of these off and the back key swallowed below, neither back nor a touch
        // outside closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 点击返回等 不执行
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key event, so it is not handled any
                    // further.
                    return true;
                }
                return false;
            }
        });
        imageView = dialog.findViewById(R.id.img);
        contentView = dialog.findViewById(R.id.tvContent);
        okButton = dialog.findViewById(R.id.tvOk);
        closeButton = dialog.findViewById(R.id.imgClose);

        okButton.setText(okText);

        // A null or unknown type leaves the image from the layout unchanged.
        if (HINT_TYPE.equals(this.type)) {
            imageView.setImageResource(R.drawable.ic_dialog_hint);
        } else if (ERROR_TYPE.equals(this.type)) {
            imageView.setImageResource(R.drawable.ic_dialog_error);
        } else if (SUCCEED_TYPE.equals(this.type)) {
            imageView.setImageResource(R.drawable.ic_dialog_succeed);
        }
        if (useSpannable) {
            contentView.setText(contentSpannable);
        } else {
            contentView.setText(contentText);
        }

        // Without an okListener, the click is only tracked and nothing else happens here.
        okButton.setOnClickListener(v -> {
            // report the click to the tracker
            ClickTracker.trackClick(v);
            if (okListener != null) {
                okListener.onClick(this);
            }
        });

        closeButton.setOnClickListener(v -> {
            ClickTracker.trackClick(v);
            if (closeListener != null) {
                closeListener.onClick(this);
            }
        });
        // The close button is shown only when a close listener was set before the view was built;
        // otherwise it is set to GONE and takes no space.
        if (closeListener == null) {
            closeButton.setVisibility(View.GONE);
        }
    }
}
