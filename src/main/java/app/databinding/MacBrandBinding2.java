/*
 * Concrete binding for a layout whose root LinearLayout holds a MacBrandView; it looks up both
 * views once through mapBindings and stores a MacBrandViewModel when one is set, but binds nothing
 * into the views. The dirty flag only keeps the base class's rebind cycle consistent:
 * invalidateAll marks a pending pass, hasPendingBindings reports it and executeBindings clears it.
 * No observable fields are registered (local field count 0), so onFieldChange never asks for a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.macBrand.vm.MacBrandViewModel;
import com.daltato.machine.widget.brandview.MacBrandView;

public class MacBrandBinding2 extends MacBrandBinding {

    // Included layouts
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Pairs this key with slot 1 of the array mapBindings fills, which the second constructor
        // casts to MacBrandView; slot 0 is the root layout.
        sViewsWithIds.put(2131362494, 1);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public MacBrandBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    public MacBrandBinding2(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (MacBrandView) objects[1]);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((MacBrandViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model: no dirty bit, property notification or rebind follows, which matches
     * executeBindings binding nothing.
     */
    public void setViewModel(@Nullable MacBrandViewModel variable) {
        this.viewModel = variable;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
