/*
 * One selectable item for MultiRowView: it inflates its layout into itself, keeps the text view
 * and tracks a selected flag. toggleSelect flips the flag and restyles the text colour and
 * background, while setSelect changes only the flag.
 */
package com.daltato.machine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltato.push.R;

import common.base.utils.ColorUtils;

public
 class MultiRowItemView extends LinearLayout {
    public boolean itemSelected = false;
    public TextView contentView;

    public MultiRowItemView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        // Passing this as the parent attaches the inflated layout to this view, so the tvMultiRow
        // lookup on the result finds the child.
        View rowItemView = LayoutInflater.from(context).inflate(2131558587, this);
        contentView = rowItemView.findViewById(R.id.tvMultiRow);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    }

    public void setContent(String content) {
    }

    /**
     * Does not restyle; MultiRowView.selectAll calls this with false and then toggleSelect, so the
     * item ends selected and styled.
     */
    public void setSelect(boolean selected) {
        this.itemSelected = selected;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void toggleSelect() {
        itemSelected = !itemSelected;
        if (itemSelected) {
            contentView.setTextColor(ColorUtils.getColor(R.color.white));
            contentView.setBackgroundResource(2131231120);
        } else {
            contentView.setTextColor(ColorUtils.getColor(R.color.colorTextGray));
            contentView.setBackgroundResource(R.drawable.shape_bg_gray);
        }

    }
}
