/*
 * Lets one adapter show several row layouts. Items report their type through MultiItemEntity, and
 * each view holder is inflated from the layout that addItemType registered for that type.
 */
package com.base.base.adpter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends
        BaseQuickAdapter<T, K> {

    /**
     * Created on the first addItemType call, so getLayoutId needs at least one registration before
     * it runs.
     */
    public SparseIntArray itemTypeLayouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    public void addItemType(int type, @LayoutRes int layoutResId) {
        if (itemTypeLayouts == null) {
            itemTypeLayouts = new SparseIntArray();
        }
        itemTypeLayouts.put(type, layoutResId);
    }

    @Override
    public int getDefItemViewType(int position) {
        Object item = mData.get(position);
        if (item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        } else {
            // Fallback type for a data item that is not a MultiItemEntity.
            return -0xff;
        }
    }

    public final int getLayoutId(int viewType) {
        // Returns -404 for a view type with no registered layout.
        return itemTypeLayouts.get(viewType, -404);
    }

    @Override
    public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

}
