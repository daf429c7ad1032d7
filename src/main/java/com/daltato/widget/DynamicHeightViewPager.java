/*
 * ViewPager whose height is the measured height of the current page, whose swiping can be disabled
 * from XML or setNoScroll, and whose page animations use a fixed 600 ms with a quintic ease-out
 * curve. The curve and duration come from FixedDurationScroller, which the constructor puts in
 * place of ViewPager's private mScroller by reflection. onMeasure takes the pages from childViews,
 * keyed 0 onward, so callers must fill it with one entry per child index.
 */
package com.daltato.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 支持动态高度的ViewPager，当前选中条目决定ViewPager高度
 */
public class DynamicHeightViewPager extends ViewPager {

    /**
     * 是否禁用滑动
     */
    public boolean noScroll = false;

    /**
     * 子View集合
     */
    public HashMap<Integer, View> childViews = new LinkedHashMap<>();

    /**
     * 子View高度
     */
    public List<Integer> childHeights = new ArrayList<>();

    /**
     * 是否使用子View高度
     */
    public boolean useChildHeight = true;

    /**
     * 初始位置
     */
    public int initialItem = -1;

    /**
     * 滑动插值器
     */
    public final Interpolator scrollInterpolator = new Interpolator() {
        // Shifts t to t - 1 and returns its fifth power plus 1, so 0 maps to 0, 1 to 1 and 0.5 to
        // 0.96875, putting most of the movement early.
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }

    };

    public DynamicHeightViewPager(@NonNull Context context) {
        this(context, null);
    }

    public DynamicHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DynamicHeightViewPager);
        // The attribute's value is stored inverted as noScroll, so true enables swiping. The default
        // is true.
        noScroll = !typedArray.getBoolean(R.styleable.DynamicHeightViewPager_scrollEnabled, true);
        typedArray.recycle();
        new FixedDurationScroller(context, scrollInterpolator)
                .install(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // -1 means no item set yet; only the first call records, and later ones leave initialItem
        // alone.
        if (initialItem == -1) {
            initialItem = item;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        if (initialItem == -1) {
            initialItem = item;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (useChildHeight) {
            childHeights.clear();
            for (int i = 0; i < getChildCount(); i++) {
                //遍历测量子View高度
                View view = childViews.get(i);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // With an unbounded parent spec, a fixed lp.height measures the page at exactly
                // that height, while wrap or match lets it take whatever height it needs.
                view.measure(widthMeasureSpec, ViewGroup.getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height));
                int childHeight = view.getMeasuredHeight();
                childHeights.add(childHeight);
            }

            // If the current item has no measured height the incoming spec is kept; with heights
            // 200 and 450 and item 1 current, the pager is exactly 450 pixels.
            if (getCurrentItem() < childHeights.size()) {
                int firstPageChildHeight = childHeights.get(getCurrentItem());
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                        firstPageChildHeight, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Disabled swiping returns false without super, so the touch is left unconsumed.
        if (noScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * 设置是否禁用滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public class FixedDurationScroller extends Scroller {
        public int duration = 600;

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * On failure the stack trace is printed and the pager keeps its own scroller and timing.
         */
        public void install(ViewPager viewPager) {
            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mScroller.set(viewPager, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Both overloads ignore the requested duration and use the field, 600 ms unless
            // changed.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }
}
