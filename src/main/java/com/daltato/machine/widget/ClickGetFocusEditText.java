/*
 * EditText that, on each finger lift, makes itself focusable in touch mode, notifies an optional
 * OnGetFocusListener and moves the cursor to the end. setText also forces the cursor to the end.
 * With canEdit false it ignores touches so they fall through to the parent, which is how
 * LineTextView.setEdRightOnclickListener turns the row into a click target.
 */
package com.daltato.machine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class ClickGetFocusEditText extends AppCompatEditText {
    public OnGetFocusListener onGetFocusListener;

    /**
     * Defaults to true; setCanEdit(false) turns off all touch handling in onTouchEvent.
     */
    public boolean canEdit = true;


    public ClickGetFocusEditText(Context context) {
        this(context, null);
    }


    public ClickGetFocusEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ClickGetFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * 不可编辑时不处理触摸事件；抬起时获取焦点并把光标移到末尾
     *
     * @param event event
     * @return boolean
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canEdit) {
            // Returning false, including for ACTION_DOWN, leaves the gesture unconsumed, so the
            // parent view receives it.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setFocusableInTouchMode(true);
            if (onGetFocusListener != null) {
                onGetFocusListener.onGetFocus(this);
            }
            if (getText() != null) {
                setSelection(getText().length());
            }

        }
        return super.onTouchEvent(event);
    }


    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setOnGetFocusListener(OnGetFocusListener onGetFocusListener) {
        this.onGetFocusListener = onGetFocusListener;
    }

    /**
     * setText以后重新设置setSelection 来强制光标在最后位置
     *
     * @param text       text
     * @param bufferType type
     */

    @Override
    public void setText(CharSequence text, TextView.BufferType bufferType) {
        super.setText(text, bufferType);

        try {
            // text can be null, and an InputFilter such as a length filter can store fewer
            // characters than text holds. Either case makes setSelection throw, and the exception
            // is ignored so setText itself still completes.
            setSelection(text.length());
        } catch (Exception e) {
        }
    }


    public interface OnGetFocusListener {
        void onGetFocus(ClickGetFocusEditText view);
    }
}
