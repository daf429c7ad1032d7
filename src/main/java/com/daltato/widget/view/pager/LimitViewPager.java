/*
 * A ViewPager whose touch and key paging can be switched off through the scanScroll flag, and
 * which can size its height to its tallest child when heightWrap is set. Both flags are public
 * fields, also set by their setters, and are read again on every key event, touch event and
 * measure pass, so changes apply from the next one.
 */
package com.daltato.widget.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class LimitViewPager extends ViewPager {

    public boolean scanScroll = true;
    public boolean heightWrap = false;

    public LimitViewPager(@NonNull Context context) {
        super(context);
    }

    public LimitViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // With scanScroll false this returns false without reaching the pager, so keys that would
        // change the page are left unhandled.
        return scanScroll && super.executeKeyEvent(event);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception from the pager's touch handling is printed, and the event is reported as
        // not handled.
        try {
            // The short-circuit keeps the pager from seeing events while disabled, so no drag can
            // start and children still receive the touches.
            return scanScroll && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightWrap) {
            // Use the tallest child's unconstrained height as the exact height.
            int maxHeight = 0;
            // Each child gets the pager's own width spec and an unbounded height. With pages of
            // 120 and 300 pixels the result is 300, and with no children it is 0.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                if (h > maxHeight) maxHeight = h;
            }
            // EXACTLY makes the parent measure use this height rather than the height given by the
            // layout.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        try {
            return scanScroll && super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setScanScroll(boolean enable) {
        scanScroll = enable;
    }

    public void setHeightWrap(boolean heightWrap) {
        this.heightWrap = heightWrap;
    }
}
