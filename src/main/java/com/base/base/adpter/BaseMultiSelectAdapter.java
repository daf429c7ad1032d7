/*
 * Base for lists whose rows carry an isChoose flag. convert shows or hides each row's checkbox
 * image and picks the chosen or unchosen drawable supplied by the subclass. selectItem turns the
 * list into a single choice.
 */
package com.base.base.adpter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.base.base.BaseViewHolder;
import com.base.entity.MultiSelectEntity;
import com.base.http.R;

import java.util.List;

public abstract class BaseMultiSelectAdapter<K extends MultiSelectEntity, B extends BaseViewHolder> extends BaseQuickAdapter<K, B> {

    /**
     * Overwritten on every bind, so it holds the checkbox of the most recently bound row.
     */
    public AppCompatImageView checkBox;

    public BaseMultiSelectAdapter(@LayoutRes int layoutResId, List<K> data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(B helper, K item) {

        // Every row layout must contain R.id.checkbox.
        checkBox = (AppCompatImageView) helper.findView(R.id.checkbox);
        checkBox.setVisibility(item.isVisible ? View.VISIBLE : View.GONE);
        checkBox.setImageResource(item.isChoose ? getChooseImageRes() : getUnchooseImageRes());
    }


    public void setChoose(MultiSelectEntity m, boolean b) {
        m.isChoose = b;
    }

    public void selectItem(int position) {
        // Every flag is cleared before one is set, so at most one row stays chosen; the full
        // refresh then redraws every checkbox.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChoose) {
                mData.get(i).isChoose = false;
            }
        }
        setChoose((MultiSelectEntity) getData().get(position), true);
        notifyDataSetChanged();
    }

    public abstract int getChooseImageRes();

    public abstract int getUnchooseImageRes();

}
