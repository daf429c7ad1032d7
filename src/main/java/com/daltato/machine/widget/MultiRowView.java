/*
 * Flows text items left to right into horizontal rows stacked vertically, starting a new row when
 * the next item would not fit. setItemData or setItemDataString clears earlier views, builds one
 * MultiRowItemView per item into rowItemViews and sets maxRowWidth from the screen width.
 * layoutItems then places each view in currentRow or in a new padded row. For list data with the
 * toggleable attribute set, a click toggles the item's selection; otherwise it reports the item's
 * position to OnItemClickListener. getSelectItem maps selected views back to items by index.
 */
package com.daltato.machine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.daltato.push.R;

import base.ui.kit.ShowStringItem;
import app.util.ListUtils;
import app.ui.display.DensityUtils;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiRowView extends LinearLayout {
    /**
     * For list data, index i here matches index i in rowItemViews, which getSelectItem relies on.
     */
    public List<? extends ShowStringItem> items;
    public OnItemClickListener onItemClickListener;
    public boolean toggleable = false;

    public List<MultiRowItemView> rowItemViews = new ArrayList<>();
    /**
     * The row now being filled; the data setters create it before layoutItems or fitsInRow read
     * it.
     */
    public LinearLayout currentRow;
    public int maxRowWidth = 0;
    public List<String> stringItems;


    public MultiRowView(Context context) {
        super(context);
        toggleable = false;
        initOrientation(context);
    }

    public MultiRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initOrientation(context);
    }

    public MultiRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initOrientation(context);
    }

    public final void layoutItems() {
        int rowItemCount = rowItemViews.size();
        for (int i = 0; i < rowItemCount; i++) {
            MultiRowItemView itemView = rowItemViews.get(i);
            // Example: maxRowWidth 1000, a current row of 700 and an item of 320 give 1020, which
            // is not below 1000, so a new row with a 10dp top gap starts. An item wider than
            // maxRowWidth still starts a new row and sits there alone.
            if (!fitsInRow(itemView)) {
                currentRow = createRow(true);
            }
            currentRow.addView(itemView);
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getResources().obtainAttributes(attrs, com.daltato.machine.R.styleable.MultiRowView);
            // Index 0 of the MultiRowView styleable is read as the toggle flag, defaulting to
            // false.
            toggleable = attributes.getBoolean(0, false);
            attributes.recycle();
        }
    }

    public void setItemViewLayout(@LayoutRes int layout) {
    }

    public final void addListItem(final int position) {
        final MultiRowItemView itemView = new MultiRowItemView(getContext());
        itemView.setContent(items.get(position).getShowString());
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvContent = itemView.findViewById(R.id.tvMultiRow);
        tvContent.setText(items.get(position).getShowString());
        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In toggle mode the click only flips selection, and the listener is not called.
                if (toggleable) {
                    itemView.toggleSelect();
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        rowItemViews.add(itemView);
    }

    public final void addStringItem(String item, final int position) {
        // Items that fail isNotEmpty get no view, so later rowItemViews indices no longer match
        // list positions. Each click still reports the item's original position.
        if (!StringUtils.isNotEmpty(item)) return;
        final MultiRowItemView itemView = new MultiRowItemView(getContext());
        itemView.setContent(item);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvContent = itemView.findViewById(R.id.tvMultiRow);
        tvContent.setText(item);
        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        rowItemViews.add(itemView);
    }

    public final LinearLayout createRow(boolean padding) {
        LinearLayout row = new LinearLayout(getContext());
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only rows after the first get the 10dp top gap that separates rows vertically.
        if (padding) {
            row.setPadding(0, DensityUtils.dpToPx(10), 0, 0);
        }
        row.setOrientation(HORIZONTAL);
        addView(row);
        return row;
    }

    public List<ShowStringItem> getSelectItem() {
        List<ShowStringItem> selectItems = ListUtils.newArrayList();
        for (int i = 0, length = rowItemViews.size(); i < length; i++) {
            MultiRowItemView itemView = rowItemViews.get(i);
            if (itemView.isItemSelected()) {
                selectItems.add(items.get(i));
            }
        }
        return selectItems;
    }

    public final void initOrientation(Context context) {
        setOrientation(VERTICAL);
    }

    public final boolean fitsInRow(MultiRowItemView itemView) {
        // UNSPECIFIED specs give each view its natural width, so the row's measured width covers
        // what it already holds.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemView.measure(widthMeasureSpec, heightMeasureSpec);
        int itemViewWidth = itemView.getMeasuredWidth();

        currentRow.measure(widthMeasureSpec, heightMeasureSpec);
        int currentRowWidth = currentRow.getMeasuredWidth();

        int viewWidth = itemViewWidth + currentRowWidth;

        // The comparison is strict, so an item that would fill the row exactly still wraps to a
        // new row.
        return viewWidth < maxRowWidth;
    }

    public void selectAll() {
        int length = rowItemViews.size();
        for (int i = 0; i < length; i++) {
            // Clearing first makes toggleSelect always end selected, and toggleSelect applies the
            // selected style.
            rowItemViews.get(i).setSelect(false);
            rowItemViews.get(i).toggleSelect();
        }
    }

    public void layoutIfHasData() {
        // Layout is skipped only when neither kind of data is present.
        if (ListUtils.isEmpty(items) && ListUtils.isEmpty(stringItems)) {
            return;
        }
        layoutItems();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setItemData(List<? extends ShowStringItem> items) {
        // Removing views and clearing rowItemViews first keeps repeated calls from stacking old
        // rows.
        removeAllViews();
        rowItemViews.clear();
        currentRow = createRow(false);

        this.items = items;
        for (int i = 0, length = items.size(); i < length; i++) {
            addListItem(i);
        }
        int screenWidth = DensityUtils.getScreenWidth();
        // The row limit is the screen width less this view's horizontal padding, not a measured
        // width.
        maxRowWidth = screenWidth - getPaddingLeft() - getPaddingRight();
        layoutIfHasData();
    }

    public void setItemDataString(List<String> items) {
        removeAllViews();
        rowItemViews.clear();
        currentRow = createRow(false);

        this.stringItems = items;
        for (int i = 0, length = items.size(); i < length; i++) {
            addStringItem(items.get(i), i);
        }
        int screenWidth = DensityUtils.getScreenWidth();
        // Here the limit is the full screen width, with no padding subtracted.
        maxRowWidth = screenWidth;
        layoutIfHasData();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
