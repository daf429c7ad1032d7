/*
 * Shows one MacTypeEntityV2 as a first-level type row: its name goes in nameView, the parent name
 * from getPName goes in typeView, and its select flag is applied to both the row and nameView. The
 * base holds the row, the two texts and a divider. setMacType marks bit 0x1 and invalidateAll
 * marks 0x2, and executeBindings rewrites all three values when either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daltato.machine.machine.model.entity.MacTypeEntityV2;

/**
 * Binds one first-level machine type: its name, the parent type's name, and the selected state of
 * the row. Dirty bits: 0x1 means macType changed, 0x2 means full rebind.
 */
public class ItemMacTypeOneBinding extends AbstractMacTypeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemMacTypeOneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 3 are the name, the type and the divider, found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemMacTypeOneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the entity's own changes are not observed, so a changed select flag
        // shows only after setMacType or invalidateAll.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.typeView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id but 5 returns false, so the caller knows the value was not used here.
        if (5 == variableId) {
            setMacType((MacTypeEntityV2) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMacType(@Nullable MacTypeEntityV2 macType) {
        this.macType = macType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are swapped to zero under the lock, so a setMacType arriving during the bind sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MacTypeEntityV2 macType = this.macType;
        String macTypeName = null;
        String macTypePName = null;
        boolean macTypeSelect = false;
        // Only 0x1 and 0x2 exist, so any pending rebind takes this branch.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null macType shows an empty, unselected row.
            if (macType != null) {
                macTypeName = macType.getName();
                macTypePName = macType.getPName();
                macTypeSelect = macType.getSelect();
            }
            TextViewBindingAdapter.setText(this.nameView, macTypeName);
            TextViewBindingAdapter.setText(this.typeView, macTypePName);
            // Row and name are both marked so either can style its selected state; for example,
            // setting select to true on a later item and false on the earlier one moves the
            // highlight once each row rebinds.
            this.rootLayout.setSelected(macTypeSelect);
            this.nameView.setSelected(macTypeSelect);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: macType
        0x2L: invalidate all
    */
}
