/*
 * Tab title for a pager navigator that shows an icon and text. Colours and drawables for the
 * selected and normal states are stored through setters and applied only in onSelected and
 * onDeselected. The content bounds it reports to the navigator are all zero.
 */
package com.daltato.machine.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltato.push.R;

import navigator.IPagerTitleView;

public
 class TextImageTitleView extends LinearLayout implements IPagerTitleView {
    public ImageView icon;
    public TextView titleView;
    public int selectedColor;
    public int normalColor;

    public Drawable selectedImage;
    public Drawable normalImage;

    public TextImageTitleView(Context context) {
        super(context);
        initView(context);
    }

    public TextImageTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextImageTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor calls this, inflating the layout into this view and keeping its icon and
     * tvContent children.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(2131558831, this);
        icon = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.tvContent);
    }

    public void setText(String content) {
        titleView.setText(content);
    }

    @Override
    public void onDeselected(int index, int total) {
        // An unset colour defaults to 0, which is fully transparent, and an unset image is null,
        // which clears the icon.
        titleView.setTextColor(normalColor);
        icon.setImageDrawable(normalImage);
    }

    /**
     * onLeave and onEnter ignore the progress values, so the look changes only in onDeselected and onSelected, all at once.
     */
    @Override
    public void onLeave(int index, int total, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int total) {
        titleView.setTextColor(selectedColor);
        icon.setImageDrawable(selectedImage);

    }

    @Override
    public void onEnter(int index, int total, float entersPercent, boolean leftToRight) {

    }

    /**
     * The four content bounds return 0 whatever the layout, so a navigator reading them gets an
     * empty rectangle at the origin.
     */
    public int getContentLeft() {
        return 0;
    }

    public int getContentTop() {
        return 0;
    }

    public int getContentRight() {
        return 0;
    }

    public int getContentBottom() {
        return 0;
    }

    /**
     * Setters only store values; the view changes at the next onSelected or onDeselected call.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedImage(Drawable selectedImage) {
        this.selectedImage = selectedImage;
    }

    public void setNormalImage(Drawable normalImage) {
        this.normalImage = normalImage;
    }
}
