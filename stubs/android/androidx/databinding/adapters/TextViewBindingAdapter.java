// Stand-in for the androidx.databinding runtime (not served by any registry): sets a TextView's text only when it differs, and reports typing back through a TextWatcher to the inverse-binding listener.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

/**
 * Sets a TextView's text only when it differs: the same reference, null against empty text, equal
 * Spanned text, or the same characters all skip the set. setTextWatcher wraps the optional
 * callbacks in one TextWatcher that calls the inverse-binding listener after onTextChanged, and
 * keeps that watcher in a view tag so that the next call removes it first; when all four arguments
 * are null, the call only removes the old watcher.
 */
public class TextViewBindingAdapter {

    /** View tag key under which the watcher set by setTextWatcher is kept, so a later call replaces it. */
    private static final int TEXT_WATCHER_TAG_KEY = 0x0A0D0002;

    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (text == current || (text == null && current.length() == 0)) {
            return;
        }
        if (text instanceof Spanned ? text.equals(current) : sameChars(text, current)) {
            return;
        }
        view.setText(text);
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
                                      final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher watcher = null;
        if (before != null || on != null || after != null || textAttrChanged != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                    if (before != null) {
                        before.beforeTextChanged(s, start, count, afterCount);
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                    if (on != null) {
                        on.onTextChanged(s, start, beforeCount, count);
                    }
                    if (textAttrChanged != null) {
                        textAttrChanged.onChange();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (after != null) {
                        after.afterTextChanged(s);
                    }
                }
            };
        }
        Object previous = view.getTag(TEXT_WATCHER_TAG_KEY);
        if (previous instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) previous);
        }
        view.setTag(TEXT_WATCHER_TAG_KEY, watcher);
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    private static boolean sameChars(CharSequence a, CharSequence b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.length() != b.length()) {
            return false;
        }
        for (int i = 0; i < a.length(); i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }
}
