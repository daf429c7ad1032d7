/*
 * EditText that keeps its parent from intercepting touches while its own text can still scroll, so
 * an enclosing scrollable parent does not take drags meant for the text. onTouchEvent claims the
 * gesture on press, checks canScroll on every move, and releases the parent on lift.
 */
package com.daltato.machine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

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

    /**
     * For example, a height of 200 with 10px top and bottom padding leaves 180 visible; a text
     * layout 300 tall gives a range of 120. At scrollY 0 the result is 0 < 119, which is true.
     * Content shorter than the view gives a negative range and returns false.
     */
    public final boolean canScroll(AppCompatEditText editText) {
        int scrollY = editText.getScrollY();//edittext内容已滚动的距离
        int innerHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();//edittext显示的内容高度
        int outerHeight = editText.getLayout().getHeight();//edittext实际内容高度
        int scrollDistance = outerHeight - innerHeight;//实际内容高度 - 显示的内容高度，就是可以滚动的最大距离
        if (scrollDistance == 0) {//没有可滚动的距离
            return false;
        }
        // Any positive offset counts as scrollable, including the bottom end where scrollY equals
        // the range.
        if (scrollY > 0) {
            return true;
        } else {
            return scrollY < scrollDistance - 1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true); //按下时就不给父控件拦截事件
                break;
            case MotionEvent.ACTION_MOVE:
                // During a drag the parent may intercept again only once the text has nothing left
                // to scroll.
                if (canScroll(this)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Released on lift so the next gesture starts with the parent free to intercept.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
