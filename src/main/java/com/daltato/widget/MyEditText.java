/*
 * An EditText that stops scrolling parents from taking drags while its own text can still scroll.
 * It also reports paste actions to an OnPasteListener and moves the cursor to the end whenever
 * text is set. canScroll feeds the decision in onTouchEvent to hold or release the parent's touch
 * interception.
 */
package com.daltato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final boolean canScroll(EditText editText) {
        int offset = editText.getScrollY();
        // The range is the text layout height minus the visible content height. A 500 px layout in
        // a 300 px view with 20 px top and bottom compound padding gives 500 - 260 = 240. Text
        // shorter than the box gives a negative range, and at offset 0 both tests below then fail.
        int range = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (range == 0) {
            return false;
        }
        // With range 240 this is true at offset 0 (0 < 239) and at any offset above 0.
        return offset > 0 || offset < range - 1;
    }

    public OnPasteListener pasteListener;

    public interface OnPasteListener{
        void onPaste();
    }

    public void setOnPasteListener(OnPasteListener pasteListener){
        this.pasteListener = pasteListener;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The base paste runs first, so the new text is already in place when onPaste fires. The
        // return value is passed through unchanged.
        boolean consumed = super.onTextContextMenuItem(id);
        switch (id) {
            case android.R.id.paste:
                if(pasteListener!=null){
                    pasteListener.onPaste();
                }
                break;
        }
        return consumed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Interception is blocked on touch-down so the parent cannot intercept before the
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // During moves the parent is released when the content cannot scroll, so it can
                // take the gesture.
                if(canScroll(this)){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        try {
            // The cursor goes after the last character. Exceptions from setSelection are printed
            // and swallowed so setText still completes.
            setSelection(getText().toString().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
