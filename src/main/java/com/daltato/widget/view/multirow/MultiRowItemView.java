/*
 * A single selectable chip: a LinearLayout wrapping one centered, single-line TextView whose
 * color, background, text size and padding come from the constructor, where -1 means use a
 * default. toggleSelect flips isSelected and restyles the text with the selected or unselected
 * color and background, while setSelect changes only the flag. onMeasure records the width offered
 * by the parent.
 */
package com.daltato.widget.view.multirow;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltato.widget.view.R;

import device.info.DeviceInfo;

public class MultiRowItemView extends LinearLayout {
  
  public int width;
  public TextView textView;
  public String content;
  public boolean isSelected = false;
  
  public MultiRowItemView(Context context, int bgText, int textColor, int textSize, int ph, int pv) {
    super(context);
    initView(context, bgText, textColor, textSize, ph, pv);
  }

  public final void initView(Context context, int bgText, int textColor, int textSize, int ph, int pv) {
    textView = new TextView(context);
    // -2 is WRAP_CONTENT for both width and height.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
    textView.setLayoutParams(params);
    textView.setGravity(Gravity.CENTER);
    textView.setMaxLines(1);
    // Padding is applied only when both are given; ph 8 with pv -1 leaves the TextView's own
    // padding.
    if (ph != -1 && pv != -1) {
      textView.setPadding(ph, pv, ph, pv);
    }
    if (textColor != -1) {
      textView.setTextColor(textColor);
    } else {
      textView.setTextColor(DeviceInfo.INSTANCE.getColor(R.color.colorTextBlack));
    }
    if (bgText != -1) {
      textView.setBackgroundResource(bgText);
    } else {
      textView.setBackgroundResource(R.drawable.widget_bg_common_dark_gray);
    }
    // textSize is taken as pixels, not sp.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    addView(textView);
  }
  
  public boolean isItemSelected() {
    return isSelected;
  }

  public void toggleSelect(Context context) {
    isSelected = !isSelected;
    if (isSelected) {
      textView.setTextColor(DeviceInfo.INSTANCE.getColor(R.color.white));
      textView.setBackgroundResource(R.drawable.widget_shape_btn_orange);
    } else {
      textView.setTextColor(DeviceInfo.INSTANCE.getColor(R.color.colorTextGray));
      textView.setBackgroundResource(R.drawable.widget_shape_bg_gray);
    }
  }

  public TextView getTvMultiRow() {
    return textView;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Records the offered size; under an UNSPECIFIED spec, as fitsInRow uses, that size is 0.
    this.width = MeasureSpec.getSize(widthMeasureSpec);
  }

  public void setContent(String content) {
    this.content = content;
  }

  /**
   * Only the flag changes; colors and background stay until toggleSelect runs.
   */
  public void setSelect(boolean select) {
    isSelected = select;
  }
}
