/*
 * Binds a list of AddressEntity rows, each holding a nested three-column grid of SelectTypeEntity
 * cells. convert() attaches a SelectAreaAdapter to a row's grid the first time and reuses it when
 * the row is rebound. It wires cell clicks to the OnItemSelectListener with a Point whose x is the
 * row position and y the cell position. SelectAreaAdapter styles each cell by its isChoose flag
 * and gives a bottom margin to every cell except those in the last grid row.
 */
package com.daltato.machine.machine.usercenter.release;

import android.graphics.Point;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.base.BaseViewHolder;
import com.base.base.adpter.BaseMultiSelectAdapterNew;
import com.base.base.adpter.BaseQuickAdapter;
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity;
import com.daltato.machine.machine.model.entity.AddressEntity;
import com.daltato.push.R;

import common.base.utils.ColorUtils;
import app.ui.display.DensityUtils;

public
 class SelectCityAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {
    public OnItemSelectListener onItemSelectListener;
    public boolean multiSelect;

    public SelectCityAdapter() {
        super(R.layout.work_item_select_city);
        multiSelect = false;
    }

    @Override
    public void convert(final BaseViewHolder holder, AddressEntity item) {
        RecyclerView list = holder.getView(R.id.list);
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        list.setFocusableInTouchMode(false);
        list.setFocusable(false);
        // A rebound row keeps the adapter it got earlier, so multiSelect is applied only when that
        // adapter is first created.
        final SelectAreaAdapter selectAreaAdapter = (SelectAreaAdapter) list.getAdapter();
        final SelectAreaAdapter selectAdapter;
        if (selectAreaAdapter == null) {
            selectAdapter = new SelectAreaAdapter();
            selectAdapter.setMultiSelect(multiSelect);
            list.setAdapter(selectAdapter);
        } else
            selectAdapter = selectAreaAdapter;
        // The listener is set on every bind so that the click lambda captures the holder and
        // adapter of the current binding.
        selectAdapter.setOnItemClickListener((adapter1, view1, position1) -> {
            if (onItemSelectListener != null) {
                // getAdapterPosition is read at click time, so the row index reflects the row's
                // current place even if items moved after binding.
                onItemSelectListener.onItemSelected(new Point(holder.getAdapterPosition(), position1), selectAdapter.getItem(position1));
            }
        });
    }

    public void setOnItemSelectListener(SelectCityAdapter.OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public static class SelectAreaAdapter extends BaseMultiSelectAdapterNew<SelectTypeEntity, BaseViewHolder> {
        public SelectAreaAdapter() {
            super(R.layout.work_item_select_city_in_item, null);
        }

        @Override
        public void convert(BaseViewHolder helper, SelectTypeEntity item) {
            TextView tvContent = helper.getView(R.id.tvContent);
            tvContent.setText(item.getName());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int spanCount = 3;
            // last counts the grid rows below this position's row. With 7 items, positions 0–5 get
            // the 10dp bottom margin (last = 2, 1) and position 6 gets 0. spanCount
            // matches the grid's 3 columns.
            int last = (getItemCount() - 1) / spanCount - helper.getAdapterPosition() / spanCount;
            if (last > 0) {
                layoutParams.bottomMargin = DensityUtils.dpToPx(10);
            } else {
                layoutParams.bottomMargin = 0;
            }
            helper.itemView.setLayoutParams(layoutParams);

            // isChoose picks the highlighted look with white text; otherwise the cell gets the
            // cornered background and black text.
            if (item.isChoose) {
                tvContent.setBackgroundResource(2131231120);
                tvContent.setTextColor(ColorUtils.getColor(R.color.white));
            } else {
                tvContent.setBackgroundResource(R.drawable.shape_bg_corner_3);
                tvContent.setTextColor(ColorUtils.getColor(R.color.colorTextBlack));
            }
        }

        public void setMultiSelect(boolean multiSelect) {
        }
    }

    public interface OnItemSelectListener {
        /**
         * parentPosition.x is the outer row position and parentPosition.y the cell position within
         * that row's grid.
         */
        void onItemSelected(Point parentPosition, SelectTypeEntity selectTypeEntity);
    }
}
