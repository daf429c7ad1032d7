/*
 * Lets the user drag this layout inside its parent and, on release, slides it to the left or right
 * edge. ACTION_DOWN records the raw touch point and the parent's size. ACTION_MOVE shifts the view
 * by the change in raw position, clamped to the parent. ACTION_UP animates the slide over 500 ms
 * unless a touch without dragging ends with the view already on a side edge. isDragging and
 * isAtEdge decide whether the event is consumed.
 */
package com.daltato.machine.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

@SuppressLint("AppCompatCustomView")
public class DragFloatLayout extends LinearLayout {
    /**
     * These are raw screen coordinates of the last handled event; raw values do not shift as the
     * view itself moves, so each delta is the finger's true movement.
     */
    public int lastTouchX;
    public int lastTouchY;
    public int parentHeight;
    public int parentWidth;
    public boolean isDragging;// 是否是拖动

    public DragFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatLayout(Context context) {
        super(context);
    }

    public DragFloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True only while not dragging and when x sits exactly at 0 or at parentWidth minus the view
     * width.
     */
    public final boolean isAtEdge() {
        if (!isDragging)
            return getX() == 0 || getX() == parentWidth - getWidth();
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                setPressed(true);
                isDragging = false;
                // Stops the parent from intercepting the rest of this gesture, so a scrolling
                // parent cannot take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = rawX;
                lastTouchY = rawY;

                if (null != getParent()) {
                    final ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves are ignored until ACTION_DOWN has seen a parent with a nonzero size.
                if (parentHeight > 0 && parentWidth != 0) {
                    isDragging = true;

                    final int dealtX = rawX - lastTouchX;
                    final int dealtY = rawY - lastTouchY;

                    // The deltas are integers, so d is 0 only when the finger has not moved; such
                    // an event does not count as a drag.
                    int d = (int) Math.sqrt(dealtX * dealtX + dealtY * dealtY);
                    if (d == 0) {
                        isDragging = false;
                        break;
                    }

                    float xOffset = getX() + dealtX;
                    float yOffset = getY() + dealtY;

                    // Example: parentWidth 1080 and width 200 allow x from 0 to 880, so an xOffset
                    // of 900 becomes 880.
                    if (xOffset < 0) {
                        xOffset = 0;
                    } else if (xOffset > parentWidth - getWidth()) {
                        xOffset = parentWidth - getWidth();
                    }

                    // Clamps y to [0, parentHeight - height].
                    if (yOffset < 0) {
                        yOffset = 0;
                    } else if (yOffset + getHeight() > parentHeight) {
                        yOffset = parentHeight - getHeight();
                    }

                    //move
                    setX(xOffset);
                    setY(yOffset);
                    lastTouchX = rawX;
                    lastTouchY = rawY;

                    Log.i("aa", "isDrag=" + isDragging + "getX=" + getX() + ";getY=" + getY() + ";parentWidth=" + parentWidth);

                } else {
                    isDragging = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!isAtEdge()) {
                    setPressed(false);

                    // The side is chosen by the finger's raw x against half the parent width. With
                    // a 1080 parent and a 200-wide view, a release at raw x 600 goes right, and
                    // from x 500 xBy moves the view by 1080 - 200 - 500 = 380.
                    if (rawX >= parentWidth / 2) {

                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(parentWidth - getWidth() - getX())
                                .start();

                    } else {
                        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
                }

                break;
        }

        // Consumes the event unless the view rests on an edge, in which case the default handling
        // decides.
        return !isAtEdge() || super.onTouchEvent(event);
    }
}
