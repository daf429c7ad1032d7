/*
 * Fills one list row from a MacTypeEntityV2: the name goes into nameText, and the entity's select
 * flag sets the text view's selected state, so state-based styling can follow it. setMacType marks
 * bit 0x1 and invalidateAll marks bit 0x2. executeBindings clears the flags under the lock and
 * rebinds both values whenever either bit is set.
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
 * Binds one MacTypeEntityV2 to a model row: the name text, marked selected while the entity is
 * selected. Dirty bits: 0x1 means macType changed, 0x2 means full rebind.
 */
public class ItemMacModelBinding extends MacTypeItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameText;

    public ItemMacModelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout and slot 1 the name text, both found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemMacModelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the entity is read as a plain object and its later changes are
        // not observed; call setMacType again to show them.
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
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
        // Only id 5 is accepted; the cast throws ClassCastException if the value is not a
        // MacTypeEntityV2.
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
        // Reading and clearing under the lock keeps a concurrent setMacType from losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MacTypeEntityV2 macType = this.macType;
        String macTypeName = null;
        boolean macTypeSelect = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null macType shows an empty, unselected row.
            if (macType != null) {
                macTypeName = macType.getName();
                macTypeSelect = macType.getSelect();
            }
            TextViewBindingAdapter.setText(this.nameText, macTypeName);
            // Selection is set on the text view alone; a null entity or a false select flag clears
            // it.
            this.nameText.setSelected(macTypeSelect);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: macType
        0x2L: invalidate all
    */
}
