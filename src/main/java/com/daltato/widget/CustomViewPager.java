/*
 * ViewPager whose swiping can be switched off with setScanScroll and whose height can be made to
 * match its tallest child with setHeightWrap.
 */
package com.daltato.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

  /**
   * 是否允许滑动
   */
  public boolean scanScrollEnabled = true;

  /**
   * 子View是否包裹高度
   */
  public boolean heightWrap = false;

  public CustomViewPager(@NonNull Context context) {
    super(context);
  }

  public CustomViewPager(@NonNull Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      // When swiping is off super is never called, so the pager never intercepts and children
      // still get their touches; an exception from super is printed and counted as not handled.
      if (scanScrollEnabled && super.onInterceptTouchEvent(ev)) {
        return true;
      }
      return false;
    } catch (Exception e) {
      e.printStackTrace();
    }
    //不能禁用子控件的触摸事件
    return false;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    //重新测量高度
    if (heightWrap) {
      // Each child is measured with unbounded height and the largest result becomes the exact
      // pager height; children of 120, 300 and 80 pixels give 300, and no children give 0.
      int height = 0;
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        child.measure(widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = child.getMeasuredHeight();
        if (h > height) {
          height = h;
        }
      }
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    try {
      // Same rule as interception: disabled swiping returns false without calling super.
      if (scanScrollEnabled && super.onTouchEvent(ev)) {
        return true;
      }
      return false;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * 设置是否允许滑动
   */
  public void setScanScroll(boolean scanScrollEnabled) {
    this.scanScrollEnabled = scanScrollEnabled;
  }

  /**
   * 设置高度是否包裹
   */
  public void setHeightWrap(boolean heightWrap) {
    this.heightWrap = heightWrap;
  }
}
