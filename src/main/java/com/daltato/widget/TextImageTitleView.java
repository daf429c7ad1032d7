/*
 * A pager tab title made of an icon and a text, used as an IPagerTitleView. Selection swaps both
 * the text colour and the icon between a stored selected pair and a stored normal pair. Until the
 * setters run, the colours are 0, which is fully transparent ARGB, and the images are null.
 */
package com.daltato.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import navigator.IPagerTitleView;

public class TextImageTitleView extends LinearLayout implements IPagerTitleView {

  public TextView contentText;

  public ImageView iconView;

  /**
   * An ARGB colour int applied to the text by onSelected.
   */
  public int selectedColor;

  public int normalColor;

  /**
   * A null image clears the icon when it is applied.
   */
  public Drawable selectedImage;

  public Drawable normalImage;

  /**
   * Every constructor inflates the views. setText and the state methods rely on them.
   */
  public TextImageTitleView(final Context context) {
    super(context);
    initView(context);
  }

  public TextImageTitleView(final Context context, @Nullable final AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public TextImageTitleView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  /**
   * Scroll progress is ignored. Appearance changes only through onDeselected and
   * onSelected.
   */
  @Override public void onLeave(final int position, final int positionOffsetPixels, final float positionOffset,
      final boolean settled) {

  }

  @Override public void onEnter(final int position, final int positionOffsetPixels, final float positionOffset,
      final boolean settled) {

  }

  /**
   * Applies the stored normal pair, so the setters must run before this call for the values to
   * show.
   */
  @Override public void onDeselected(final int position, final int positionOffset) {
    contentText.setTextColor(normalColor);
    iconView.setImageDrawable(normalImage);
  }

  @Override public void onSelected(final int position, final int positionOffset) {
    contentText.setTextColor(selectedColor);
    iconView.setImageDrawable(selectedImage);
  }

  /**
   * This method and the next three report 0 for every content edge, whatever the view's size or
   * position.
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
    // Inflating with this view as the root attaches the icon and text directly to the title.
    View view = LayoutInflater.from(context).inflate(R.layout.widget_view_text_image_title, this);
    iconView = view.findViewById(R.id.imgIcon);
    contentText = view.findViewById(R.id.tvContent);
  }

  /**
   * The setters only store values, which take effect at the next onDeselected or
   * onSelected call.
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

  /**
   * Unlike the colour and image setters, this changes the view at once.
   */
  public void setText(String text){
    contentText.setText(text);
  }
}
