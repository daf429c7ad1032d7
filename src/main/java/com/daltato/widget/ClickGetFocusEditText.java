/*
 * EditText that reports each finger lift to an OnGetFocusListener and then lets the tap focus it,
 * and that ignores all touches while setCanEdit(false) is in effect.
 */
package com.daltato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ClickGetFocusEditText extends AppCompatEditText {
    public ClickGetFocusEditText(Context context) {
        this(context, null);
    }

    public ClickGetFocusEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickGetFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnGetFocusListener getFocusListener;

    public boolean editable = true;

    public void setCanEdit(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editable) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Turned on before super handles the same ACTION_UP, so this very tap can already
                // give the field focus.
                setFocusableInTouchMode(true);
                if (getFocusListener != null) {
                    getFocusListener.onGetFocus(this);
                }
            }
            return super.onTouchEvent(event);
        } else {
            // super is skipped, so the view neither takes focus nor consumes the touch.
            return false;
        }
    }

    public void setOnGetFocusListener(OnGetFocusListener getFocusListener) {
        this.getFocusListener = getFocusListener;
    }

    public interface OnGetFocusListener {
        public void onGetFocus(ClickGetFocusEditText editText);
    }
}
