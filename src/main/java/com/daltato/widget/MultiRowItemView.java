package com.daltato.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.common.utils.ui.ResourceHelper;

public class MultiRowItemView extends LinearLayout {

    /**
     * Changed by toggleStyle and setSelect and read by isSelect; only toggleStyle also changes the
     * look.
     */
    public boolean selected;

    public TextView textView;

    /**
     * Passing -1 for bgRes, textColor or a padding value means "use the default" in initView.
     */
    public MultiRowItemView(Context context,int bgRes,int textColor,int textSize,int paddingLeftRight,int paddingTopBottom) {
        super(context);
        initView(context,bgRes,textColor,textSize,paddingLeftRight,paddingTopBottom);
        selected = false;
    }

    public final void initView(Context context,int bgRes,int textColor,int textSize,int paddingLeftRight,int paddingTopBottom) {
        textView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxLines(1);
        // Padding is applied only when neither value is -1; (8, -1) keeps the TextView's default
        // padding.
        if (paddingLeftRight != -1 && paddingTopBottom != -1) {
            textView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        }
        if (textColor != -1){
            textView.setTextColor(textColor);
        }else {
            textView.setTextColor(ResourceHelper.INSTANCE.getColor(context,R.color.colorTextBlack));
        }
        if (bgRes != -1){
            textView.setBackgroundResource(bgRes);
        }else {
            textView.setBackgroundResource(R.drawable.widget_bg_common_dark_gray);
        }
        // textSize is taken as pixels and is never scaled.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        addView(textView);
    }

    public boolean isSelect() {
        return selected;
    }

    /**
     * Flips the flag and restyles to match it. The unselected look here (colorTextGray on a gray
     * shape) differs from the initial look set in initView, so selecting and then deselecting does
     * not restore the first style.
     */
    public void toggleStyle(Context context) {
        selected = !selected;
        if (selected) {
            textView.setTextColor(ResourceHelper.INSTANCE.getColor(context,R.color.white));
            textView.setBackgroundResource(R.drawable.widget_shape_btn_orange);
        } else {
            textView.setTextColor(ResourceHelper.INSTANCE.getColor(context,R.color.colorTextGray));
            textView.setBackgroundResource(R.drawable.widget_shape_bg_gray);
        }
    }

    /**
     * Sets only the flag; the next toggleStyle flips from this value, so setSelect(true) followed
     * by toggleStyle shows the unselected style.
     */
    public void setSelect(boolean isSelect) {
        selected = isSelect;
    }

    public void setContent(String content) {
    }

    public TextView getTvMultiRow() {
        return textView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    }
}
