/*
 * A binding for a user-centre icon layout whose root and ImageView go to UserCenterIconBinding
 * with no expression bound to them. setItem only stores the item, and executeBindings only clears
 * the dirty mask, so nothing in this class writes item data to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.R;

public class UserCenterIconBinding2 extends UserCenterIconBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The icon is found by view id and stored in slot 1.
        sViewsWithIds.put(R.id.icon, 1);
    }

    public UserCenterIconBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the ConstraintLayout root, 1 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public UserCenterIconBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed LiveData fields, then the two views that the superclass holds.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // root here is the superclass field holding slot 0, whose binding tag is cleared.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Sets the full-rebind bit, although executeBindings only clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _singleLocalFieldObj, int _singleLocalFieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No binding reads the mask, so executeBindings clears it without taking a copy.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    /**
     * No dirty bit is set, no property is notified and no rebind is requested, so an item assigned
     * after the first pass does not reach the views through this class.
     */
    public void setItem(@Nullable com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity.Item Item) {
        this.mItem = Item;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (5 == variableId) {
                setItem((com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity.Item) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
