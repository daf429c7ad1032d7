/*
 * A pager tab title that pairs an image with a text label, inflated from a layout, and switches
 * both between a normal and a selected look. Callers store colors and drawables through the
 * setters, and the IPagerTitleView callbacks apply them. Only full selection changes the look;
 * scroll progress and content bounds are ignored.
 */
package com.daltato.machine.widget.indicators;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltato.machine.R;

import navigator.IPagerTitleView;

public class TextImageTitleView extends LinearLayout implements IPagerTitleView {

    public TextView textView;
    public ImageView imageView;

    /**
     * Until set, colors are 0 (fully transparent in ARGB) and drawables are null, so selecting
     * before configuring hides the text and clears the image.
     */
    public int normalColor;
    public int selectedColor;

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

    public final void initView(Context context) {
        // Inflating with this as the root attaches the layout's views as children, so view is this
        // layout and both lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_title_image_text, this);
        imageView = view.findViewById(R.id.iv_image);
        textView = view.findViewById(R.id.tv_text);
    }

    /**
     * Empty, so the title does not blend colors while swiping; the change happens at once in
     * onSelected or onDeselected.
     */
    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

    }

    /** Shows the selected color and image. */
    @Override
    public void onSelected(int index, int totalCount) {
        textView.setTextColor(selectedColor);
        imageView.setImageDrawable(selectedImage);
    }

    /** Shows the normal color and image. */
    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextColor(normalColor);
        imageView.setImageDrawable(normalImage);
    }

    /**
     * All four bounds return 0 instead of the measured edges of the text or image.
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

    public void setText(String text){
        textView.setText(text);
    }

    /**
     * Converts the CharSequence to a String, so any text styling is dropped.
     */
    public String getText() {
        return textView.getText().toString();
    }

    /**
     * Setters only store values; the shown state changes on the next call to onSelected or onDeselected.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalImage(Drawable normalImage) {
        this.normalImage = normalImage;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedImage(Drawable selectedImage) {
        this.selectedImage = selectedImage;
    }
}
