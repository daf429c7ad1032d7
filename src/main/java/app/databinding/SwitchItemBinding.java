/*
 * Drives the visibility of two views from two nullable Boolean variables: checkedFlag controls
 * container and enabledFlag controls indicator. Each setter sets its own dirty bit under the
 * object's lock, announces its property id and requests a rebind. executeBindings snapshots and
 * clears the mask, then updates only the view whose own bit, or the full-refresh bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.adapter2.ViewBindingAdapters;

public class SwitchItemBinding extends BooleanStateBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray includedIds = null;
    /**
     * Bit 0x1 is enabledFlag, 0x2 is checkedFlag and 0x4 is a full refresh from invalidateAll.
     * Starting at -1 keeps hasPendingBindings true until the first pass.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View indicator;

    public SwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, includedIds));
    }

    public SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        indicator = (View) bindings[1];
        indicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCheckedFlag(@Nullable Boolean checkedFlag) {
        this.checkedFlag = checkedFlag;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setEnabledFlag(@Nullable Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean enabledFlag = this.enabledFlag;
        java.lang.Boolean checkedFlag = this.checkedFlag;

        // Mask 0x6 is checkedFlag's bit plus the refresh bit. For example, after only
        // setEnabledFlag the mask is 0x1, and 0x1 & 0x6 is 0, so container keeps its current
        // visibility.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.bindVisibility(this.container, checkedFlag, null, null);
        }
        // Mask 0x5 pairs enabledFlag's bit with the refresh bit, so after invalidateAll (0x4) both
        // views are updated.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.bindVisibility(this.indicator, enabledFlag, null, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 29 and 12 are the ones the two setters announce, so setVariable and the direct
        // setters behave alike.
        if (29 == variableId) {
            setEnabledFlag((Boolean) variable);
        } else if (12 == variableId) {
            setCheckedFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
