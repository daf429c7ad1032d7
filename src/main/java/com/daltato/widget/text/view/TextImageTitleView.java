/*
 * Shows a text and an icon, inflated from one layout, as a title in a pager indicator, and
 * switches both between a normal and a selected look. Callers store the two colors and two
 * drawables through the setters, and onSelected and onDeselected then push the matching pair onto
 * the views. Scroll progress passed to onLeave and onEnter is ignored, and the content bounds are
 * all reported as 0.
 */
package com.daltato.widget.text.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daltato.widget.text.R;

import navigator.IPagerTitleView;

public class TextImageTitleView extends LinearLayout implements IPagerTitleView {

  public TextView contentView;
  public ImageView iconView;
  public int normalColor;
  public int selectedColor;
  public Drawable normalImage;
  public Drawable selectedImage;

  public TextImageTitleView(Context context) {
    super(context);

    initView(context);
  }

  @Override
  public void onSelected(int index, int totalCount) {
    // Until setSelectedColor runs, selectedColor is the int default 0, which gives fully
    // transparent text; a null selectedImage clears the icon.
    contentView.setTextColor(selectedColor);
    iconView.setImageDrawable(selectedImage);
  }

  @Override
  public void onDeselected(int index, int totalCount) {
    contentView.setTextColor(normalColor);
    iconView.setImageDrawable(normalImage);
  }

  @Override
  public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {

  }

  @Override
  public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

  }

  /**
   * All four content bounds are 0 whatever the view's size.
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

  public final void initView(Context context) {
    // Passing this as root attaches the layout's children to this view and returns this, so the
    // lookups below search its children.
    View view = LayoutInflater.from(context).inflate(R.layout.widget_view_text_image_title, this);
    iconView = view.findViewById(R.id.imgIcon);
    contentView = view.findViewById(R.id.tvContent);
  }

  /**
   * The setters only store values. Nothing changes on screen until onSelected or onDeselected runs next.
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

  public void setText(String text) {
    contentView.setText(text);
  }

  public TextImageTitleView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public TextImageTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }
}
