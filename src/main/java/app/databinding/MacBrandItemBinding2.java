/*
 * Binds a brand list entry to a row showing its icon, its name and a selected mark. setEntity
 * stores the entity and sets bit 0x1, invalidateAll sets 0x2, and each asks for a rebind.
 * executeBindings then reads the entity once under the 0x3 mask and updates all three views
 * together. The flags are shared state guarded by the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter2.ImageBindingAdapters;
import app.adapter2.ViewBindingAdapters;
import com.daltato.machine.R;
import com.daltato.machine.machine.macBrand.entity.MacBrandPinyinEntity;

public class MacBrandItemBinding2 extends MacBrandItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the selected view is found by id, in slot 4; slots 0 to 3 come from binding tags.
        sViewsWithIds.put(R.id.selectedView, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView selectedView;

    public MacBrandItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5
                , sIncludes, sViewsWithIds));
    }
    public MacBrandItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is handed to the superclass, while the subclass field selectedView takes slot 3.
        super(bindingComponent, root, 0
                , (View) bindings[4]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.selectedView = (ImageView) bindings[3];
        this.selectedView.setTag(null);
        setRootTag(root);
        // Runs last, so every field that executeBindings reads is already assigned.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable this row takes; other ids return false.
        if (5 == variableId) {
            setEntity((MacBrandPinyinEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable MacBrandPinyinEntity Entity) {
        this.entity = Entity;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared atomically, so a setEntity call during binding still
            // schedules another pass.
            mDirtyFlags = 0;
        }
        String entityIcon = null;
        MacBrandPinyinEntity entity = this.entity;
        String entityName = null;
        boolean entitySelected = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity the name and icon stay null and selected stays false, so the
                // row is blanked and the mark is passed false.
                if (entity != null) {
                    // read entity.selected
                    entitySelected = entity.isSelected();
                    // read entity.name
                    entityName = entity.getName();
                    // read entity.icon
                    entityIcon = entity.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Unlike the benefits row, no fallback drawable is given, so a null icon string
                // reaches the adapter alongside only nulls.
                ImageBindingAdapters.bindImage(this.iconView, entityIcon, null, null, null, null, null, null, null);
                TextViewBindingAdapter.setText(this.nameView, entityName);
                // The selected flag alone drives the mark's visibility.
                ViewBindingAdapters.bindVisibility(this.selectedView, entitySelected, null, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: entity
        0x2L: invalidate all
    */
}
