/*
 * Binds one SelectAreaEntity to an area row. setSelectArea stores the entity and marks bit 0x1,
 * and executeBindings writes its address and title into two text views. No LiveData is observed,
 * so only a new entity or a full invalidation refreshes the row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daltato.map.model.SelectAreaEntity;

public class SelectAreaItemBinding extends SelectAreaBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_icon has no binding expression and is found by id into slot 3.
        sViewsWithIds.put(app.databinding.R.id.view_icon, 3);
    }

    public SelectAreaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests a 4-slot array: slots 0 to 2 come from tagged views, and slot 3 is found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SelectAreaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves zero observable slots; slots 2, 3 and 1 fill the base class's three TextView
        // fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewProvince.setTag(null);
        this.textViewDistrict.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelectArea(@Nullable SelectAreaEntity selectArea) {
        this.selectAreaEntity = selectArea;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 lies inside the 0x3 mask, which forces a first pass even before an entity is
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String selectAreaTitle = null;
        SelectAreaEntity selectArea = this.selectAreaEntity;
        String selectAreaAddress = null;

        // With a null entity both texts stay null, so the row is cleared.
        if((dirtyFlags & 0x3L) != 0) {
                if(selectArea != null) {
                        selectAreaTitle = selectArea.getTitle();
                        selectAreaAddress = selectArea.getAddress();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The address goes to textViewProvince and the title goes to textViewDistrict.
            TextViewBindingAdapter.setText(this.textViewProvince, selectAreaAddress);
            TextViewBindingAdapter.setText(this.textViewDistrict, selectAreaTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setSelectArea((SelectAreaEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
