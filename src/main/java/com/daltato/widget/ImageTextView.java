/*
 * Compound view showing an icon and a single-line label, the icon placed before, above, after or
 * below the text, with separate normal and selected image, text and color. Constructors with
 * attributes call readAttributes before initView, because initView sizes, orders and fills the
 * child views from those fields once. setSelect later swaps between the normal and selected values
 * and tells the listener.
 */
package com.daltato.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.ui.kit.utils.DisplayUtil;
import core.common.utils.ui.ResourceHelper;

/**
 * 标题图片TextView
 */
public class ImageTextView extends LinearLayout {
    public ImageView iconView;

    public TextView textView;

    public int normalTextColor;//未选中文本颜色

    public int selectTextColor;//选中文本颜色

    public int textSize; //文本大小

    public int imageSize;

    public int imageMargin;

    public String text;//默认文字

    public String selectText;//选中值时文字

    public Drawable normalImage;//未选中图标

    public Drawable selectImage;//选中图标

    public boolean selected;//是否选中

    public int imageLocation;

    public int contentGravity;//对齐方式

    public OnSelectStatusChangeListener statusChangeListener;

    /**
     * Without attributes readAttributes is skipped, so every field keeps its Java default: a 0 by
     * 0 icon, text size 0, color 0 and null text.
     */
    public ImageTextView(Context context) {
        super(context);
        initView(context);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView(context);
    }

    public ImageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView(context);
    }

    public final void readAttributes(AttributeSet attrs) {
        // Leaves the same defaults as the one-argument constructor.
        if (attrs == null) {
            return;
        }
        Resources resources = getResources();
        TypedArray typedArray = resources.obtainAttributes(attrs, R.styleable.ImageTextView);
        // Both colors default to colorTextBlack, so selection changes the color only if an
        // attribute sets one.
        normalTextColor = typedArray.getColor(R.styleable.ImageTextView_imgTv_normalTextColor,
                ResourceHelper.INSTANCE.getColor(getContext(), R.color.colorTextBlack));

        selectTextColor = typedArray.getColor(R.styleable.ImageTextView_imgTv_selectTextColor,
                ResourceHelper.INSTANCE.getColor(getContext(), R.color.colorTextBlack));

        textSize = typedArray.getDimensionPixelSize(R.styleable.ImageTextView_imgTv_textSize,
                DisplayUtil.INSTANCE.spToPx(getContext(), 14.0F));

        text = typedArray.getString(R.styleable.ImageTextView_imgTv_textString);
        selectText = typedArray.getString(R.styleable.ImageTextView_imgTv_textSelectString);
        normalImage = typedArray.getDrawable(R.styleable.ImageTextView_imgTv_normalImage);
        selectImage = typedArray.getDrawable(R.styleable.ImageTextView_imgTv_selectImage);
        selected = typedArray.getBoolean(R.styleable.ImageTextView_imgTv_isSelect,
                false);

        imageSize = typedArray.getDimensionPixelSize(R.styleable.ImageTextView_imgTv_imageSize,
                DisplayUtil.INSTANCE.dpToPx(getContext(), 24.0F));

        imageMargin = typedArray.getDimensionPixelSize(R.styleable.ImageTextView_imgTv_imageMargin,
                DisplayUtil.INSTANCE.dpToPx(getContext(), 2.0F));

        // 0 puts the icon before the text, 1 above, 2 after and 3 below, as laid out in initView.
        imageLocation = typedArray.getInteger(R.styleable.ImageTextView_imgTv_image_location, 0);

        // Only 3 changes the layout, centering vertically; any other value, including the default
        // 4, centers both ways.
        contentGravity = typedArray.getInteger(R.styleable.ImageTextView_imgTv_content_gravity,
                4);
        typedArray.recycle();
    }


    public final void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated into this view; the icon and text views are created in code and added to llRoot
        // below.
        View rootView = layoutInflater.inflate(R.layout.widget_view_image_text, this);
        iconView = new ImageView(context);
        // Uses imageSize, which must already be read; the same params object gets its margins
        // after the icon is added.
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        iconView.setLayoutParams(iconLayoutParams);

        textView = new TextView(context);
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setSingleLine(true);
        textView.setLayoutParams(textViewLayoutParams);

        LinearLayout linearLayout = rootView.findViewById(R.id.llRoot);
        // These rules act only if llRoot's parent in the inflated layout is a RelativeLayout.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (contentGravity == 3) {
            rlParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        linearLayout.setLayoutParams(rlParams);
        // Positions 1 and 3 stack vertically and center horizontally; other values keep the
        // layout's own orientation.
        if (imageLocation == 1 || imageLocation == 3) {
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
        }

        if (imageLocation == 0 || imageLocation == 1) {
            linearLayout.addView(iconView);
            linearLayout.addView(textView);
        } else {
            linearLayout.addView(textView);
            linearLayout.addView(iconView);
        }
        // The margin goes on the icon's side facing the text, so location 2 puts it on the icon's
        // left; other values get no margin.
        if (imageLocation == 0) {
            iconLayoutParams.setMargins(0, 0, imageMargin, 0);
        } else if (imageLocation == 1) {
            iconLayoutParams.setMargins(0, 0, 0, imageMargin);
        } else if (imageLocation == 2) {
            iconLayoutParams.setMargins(imageMargin, 0, 0, 0);
        } else if (imageLocation == 3) {
            iconLayoutParams.setMargins(0, imageMargin, 0, 0);
        }
        // The selected text and image apply only when set, text non-empty and image non-null, else
        // the normal ones show.
        textView.setText(selected && !TextUtils.isEmpty(selectText) ? selectText : text);
        textView.setTextColor(selected ? selectTextColor : normalTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        iconView.setImageDrawable(selected && selectImage != null ? selectImage : normalImage);
    }

    public void setOnSelectStatusChangeListener(OnSelectStatusChangeListener changeListener) {
        this.statusChangeListener = changeListener;
    }

    /**
     * 设置文本
     */
    public void setTextString(String string) {
        // setSelect(false) replaces this with text, and setSelect(true) with selectText when that
        // is non-empty.
        textView.setText(string);
    }

    /**
     * 设置是否选中
     */
    public void setSelect(boolean select) {
        this.selected = select;
        // Selecting keeps the current image or text when no selected variant is set, while
        // deselecting always restores the normal ones.
        if (selected) {
            if (selectImage != null) {
                iconView.setImageDrawable(selectImage);
            }
            if (!TextUtils.isEmpty(selectText)) {
                textView.setText(selectText);
            }
            textView.setTextColor(selectTextColor);
        } else {
            iconView.setImageDrawable(normalImage);
            textView.setText(text);
            textView.setTextColor(normalTextColor);
        }
        // Called on every setSelect, even if the state did not change.
        if (statusChangeListener != null) {
            statusChangeListener.onSelectStatusChanged(selected);
        }
    }

    public void setImgIconVisible(boolean visible) {
        // GONE also frees the icon's space and margin in the row.
        iconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface OnSelectStatusChangeListener {
        /**
         * 选中状态改变回调方法
         */
        void onSelectStatusChanged(boolean isSelected);
    }
}
