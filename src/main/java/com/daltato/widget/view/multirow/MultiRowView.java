/*
 * Lays text chips out in a vertical stack of horizontal rows, starting a new row when the next
 * chip would not fit the view's width. Data arrives through setItemData or setItemDataString, and
 * rebuild waits until onSizeChanged supplies rowWidth. It then creates one MultiRowItemView per
 * non-empty string, and layoutItems places them into rows. laidOut stops later size changes from
 * rebuilding until new data clears it. A chip either reports its position to the
 * OnItemClickListener or, in edit mode, toggles its selection, and getSelectItem maps the selected
 * chips back to their data items.
 */
package com.daltato.widget.view.multirow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.daltato.widget.view.R;

import app.ui.display.DensityUtils;
import app.util.ListUtils;
import device.info.DeviceInfo;

import showable.ShowableItem;

import java.util.ArrayList;
import java.util.List;

public class MultiRowView extends LinearLayout {
  
  public OnItemClickListener onItemClickListener;
  public int itemViewLayout;
  public LinearLayout currentRow;//当前行
  public List<String> itemDataStrings;//选项内容
  public List<? extends ShowableItem> itemData;//行内容
  public List<MultiRowItemView> itemViews = new ArrayList<>();//选项
  /**
   * Width each row may fill, in pixels; 0 until onSizeChanged or setMultiRowViewW sets it.
   */
  public int rowWidth = 0;//行总长度
  /**
   * Set once chips are built so later size changes skip rebuild; new data clears it.
   */
  public boolean laidOut = false;//动态创建
  public boolean pendingRefresh = false;
  
  public boolean inEdit = false;
  
  /**
   * -1 tells MultiRowItemView to use its own default color, background or padding.
   */
  public int textColor = -1;
  public int textBackgroundRes = -1;
  public int textSize;
  public int paddingHorizontal = -1;
  public int paddingVertical = -1;
  
  public MultiRowView(Context context) {
    super(context);
    initOrientation(context);
  }
  
  public MultiRowView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs);
    initOrientation(context);
  }
  
  public MultiRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
    initOrientation(context);
  }
  
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }
  
  /**
   * currentRow must already exist, as rebuild creates it. A chip wider than rowWidth never fits,
   * so it starts a new row even when the current row is empty.
   */
  public final void layoutItems() {
    for (int i = 0; i < itemViews.size(); i++) {
      MultiRowItemView itemView = itemViews.get(i);

      //当前行排满，新建一行
      if (!fitsInRow(itemView)) {
        currentRow = createRow(true);
      }
      currentRow.addView(itemView);
    }
  }
  
  private void onItemClick(int position, View v) {
    v1.ClickTracker.track(v);
    onItemClickListener.onItemClick(position);
  }
  
  public final void readAttributes(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray a = getResources().obtainAttributes(attrs, R.styleable.MultiRowView);
      inEdit = a.getBoolean(R.styleable.MultiRowView_multiRowView_is_select_model, false);
      // With attributes the color defaults to colorTextBlack; without them it stays -1 and the
      // chip picks its own default.
      textColor = a.getColor(R.styleable.MultiRowView_multiRowView_text_color, DeviceInfo.INSTANCE.getColor(R.color.colorTextBlack));
      textBackgroundRes = a.getResourceId(R.styleable.MultiRowView_multiRowView_text_bg, -1);
      // The default text size is 14dp converted to pixels.
      textSize = a.getDimensionPixelSize(R.styleable.MultiRowView_multiRowView_text_size, DensityUtils.INSTANCE.dpToPx(context, 14.0F));
      paddingHorizontal = a.getDimensionPixelSize(R.styleable.MultiRowView_multiRowView_text_padding_h, -1);
      paddingVertical = a.getDimensionPixelSize(R.styleable.MultiRowView_multiRowView_text_padding_v, -1);
      a.recycle();
    }
  }
  
  @Override
  public void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
  }
  
  public final void addItemView(String text, int position) {
    // Empty strings make no chip but still use up their position, so for "a", "", "b" the chips
    // are tagged 0 and 2.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    // Without a vertical padding the horizontal one is used for both
    MultiRowItemView itemView = new MultiRowItemView(getContext(), textBackgroundRes, textColor, textSize, paddingHorizontal, paddingVertical == -1 ? paddingHorizontal : paddingVertical);
    itemView.setContent(text);
    itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    TextView textView = itemView.getTvMultiRow();
    textView.setText(text);
    // A click listener wins over edit mode, and it must be set before rebuild for the chips to get
    // it.
    if (onItemClickListener != null) {
      itemView.setOnClickListener(v -> onItemClick(position, v));
    } else if (inEdit) {
      itemView.setOnClickListener(v ->
          onSelectClick(itemView, v)
      );
    }
    itemView.setTag(position);
    itemViews.add(itemView);
  }

  private void onSelectClick(MultiRowItemView itemView, View v) {
    v1.ClickTracker.track(v);
    itemView.toggleSelect(getContext());
  }

  public final LinearLayout createRow(boolean isPadding) {
    LinearLayout row = new LinearLayout(getContext());
    ViewGroup.LayoutParams rowParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    row.setLayoutParams(rowParams);
    if (isPadding){
      // Rows after the first get 10dp of top spacing.
      row.setPadding(0, DensityUtils.INSTANCE.dpToPx(getContext(), 10.0F), 0, 0);
    }
    row.setOrientation(LinearLayout.HORIZONTAL);
    addView(row);
    return row;
  }
  
  public final void initOrientation(Context context) {
    setOrientation(VERTICAL);
  }

  /**
   * Selected views are matched to itemData by the position kept in their tag. setItemData puts the
   * items' strings after the leading blanks of itemDataStrings, so that offset is taken off.
   */
  public List<ShowableItem> getSelectItem(){
    List<ShowableItem> showableItems = ListUtils.INSTANCE.newList();
    int size = itemViews.size();
    for (int i = 0; i < size; i++) {
      MultiRowItemView itemView = itemViews.get(i);
      if (itemView.isItemSelected()){
        // For example, 5 strings for 3 items give an offset of 2, so a chip tagged 3 maps to
        // itemData index 1.
        showableItems.add(itemData.get((Integer) itemView.getTag() - (itemDataStrings.size() - itemData.size())));
      }
    }
    return showableItems;
  }
  
  /**
   * Both are measured without limits, and the fit is strict: with rowWidth 300, a row of 200 and a
   * chip of 100 give 300, which is not below 300, so the chip goes to a new row.
   */
  public final boolean fitsInRow(MultiRowItemView itemView2) {
    int myUnspecifiedMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    itemView2.measure(myUnspecifiedMeasureSpec, myUnspecifiedMeasureSpec);
    int itemWidth = itemView2.getMeasuredWidth();
    
    currentRow.measure(myUnspecifiedMeasureSpec, myUnspecifiedMeasureSpec);
    int rowWidthCurrent = currentRow.getMeasuredWidth();
    
    if (itemWidth + rowWidthCurrent < rowWidth) {
      return true;
    }
    return false;
  }
  
  public final void rebuild() {
    if (ListUtils.INSTANCE.isNullOrEmpty(itemDataStrings)){
      return;
    }
    // Waits for a size before building, and builds only once per data set.
    if (laidOut || rowWidth <= 0) {
      return;
    }
    
    // Clears old rows and chips so nothing is added twice.
    removeAllViews();
    itemViews.clear();
    int count = itemDataStrings.size();
    //创建基本行
    currentRow = createRow(false);
    
    for (int i = 0; i < count; i++) {
      addItemView(itemDataStrings.get(i), i);
    }
    laidOut = true;
    pendingRefresh = false;
    refreshItems();//子布局整理
  }


  public void refreshItems() {
    if (ListUtils.INSTANCE.isNullOrEmpty(itemDataStrings)){
      return;
    }
    layoutItems();
  }
  
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // laidOut stays true after the first build, so later size changes update rowWidth without
    // laying out the chips again.
    rowWidth = w;
    rebuild();
  }
  
  public void setItemData(List<ShowableItem> strings) {
    if (ListUtils.INSTANCE.isNullOrEmpty(strings)){
      return;
    }
    laidOut = false;
    // A fresh list; the item strings are appended after whatever blankStrings returns.
    itemDataStrings = ListUtils.INSTANCE.blankStrings();
    // Kept for getSelectItem, which indexes it by each item's position.
    itemData = strings;
    for (int i=0; i<strings.size(); i++){
      itemDataStrings.add(strings.get(i).getShowString());
    }
    rebuild();
  }

  public void setItemDataString(List<String> strings) {
    if (ListUtils.INSTANCE.isNullOrEmpty(strings)){
      return;
    }
    // Stores the caller's list itself; itemData holds the same strings for getSelectItem.
    this.itemDataStrings = strings;
    List<ShowableItem> items = ListUtils.INSTANCE.newList();
    for (String string : strings) items.add(() -> string);
    itemData = items;
    laidOut = false;
    pendingRefresh = false;

    rebuild();
  }

  public void setItemViewLayout(@LayoutRes int itemViewLayout) {
    this.itemViewLayout = itemViewLayout;
  }

  public interface OnItemClickListener {
    void onItemClick(int position);
  }

  /**
   * Stores the width without rebuilding; it takes effect at the next rebuild, e.g. from
   * setItemData.
   */
  public void setMultiRowViewW(int w) {
    this.rowWidth = w;
  }

}
