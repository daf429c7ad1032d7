/*
 * Base adapter for MultiSelectEntity rows that adds nothing to BaseQuickAdapter except this bound
 * on the item type.
 */
package com.base.base.adpter;

import androidx.annotation.LayoutRes;

import com.base.base.BaseViewHolder;
import com.base.entity.MultiSelectEntity;

import java.util.List;

public abstract class BaseMultiSelectAdapterNew<K extends MultiSelectEntity, B extends BaseViewHolder> extends BaseQuickAdapter<K, B> {


    public BaseMultiSelectAdapterNew(@LayoutRes int layoutResId, List<K> data) {
        super(layoutResId, data);
    }


}
