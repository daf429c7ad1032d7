/*
 * Binds a single unit row to a UnitEntity: the title text is written, and the row background and
 * title color switch between two resource pairs depending on whether the unit is selected. There
 * is no observed LiveData, so only setUnit and invalidateAll cause a refresh. Both set bits inside
 * the mask 0x3 that executeBindings checks.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class UnitItemBinding3 extends UnitDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both views carry binding expressions, so no id lookup is needed; slot 0 is the root and
        // slot 1 the name view.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameView;

    public UnitItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public UnitItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed LiveData fields.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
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
            // 0x2 is the full-rebind bit and lies inside 0x3, so a full pass rebinds the row.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _singleLocalFieldObj, int _singleLocalFieldId) {
        // With no observed fields there is nothing to react to, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String unitEntityTitle = null;
        boolean UnitEntitySelected = false;
        int unitEntitySelectedTextColor = 0;
        Drawable unitEntitySelectedBackground = null;
        // A null unit leaves the title null and selected false, so the row shows the unselected
        // background and color.
        com.daltato.machine.dialogfragment.unit.UnitEntity unit = mUnit;

        if ((dirtyFlags & 0x3L) != 0) {



                if (unit != null) {
                    // read unit.selected
                    UnitEntitySelected = unit.isSelected();
                    // read unit.title
                    unitEntityTitle = unit.getTitle();
                }
            // Records the chosen branch in the local mask only; the resource choice below tests
            // UnitEntitySelected directly.
            if((dirtyFlags & 0x3L) != 0) {
                if(UnitEntitySelected) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            // background and text color for the selected or unselected state
            unitEntitySelectedBackground = AppCompatResources.getDrawable(this.rootLayout.getContext(), UnitEntitySelected ? 2131231065 : 2131231064);
            // The color id is resolved through nameView's context and then applied with
            // setTextColor.
            unitEntitySelectedTextColor = getColorFromResource(this.nameView, UnitEntitySelected ? 2131099761 : 2131099702);
        }
        // Example: setUnit sets 0x1, and 0x1 & 0x3 is non-zero, so background, title and color are
        // all written together.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.rootLayout, unitEntitySelectedBackground);
            TextViewBindingAdapter.setText(this.nameView, unitEntityTitle);
            this.nameView.setTextColor(unitEntitySelectedTextColor);
        }
    }

    @Override
    public void setUnit(@Nullable com.daltato.machine.dialogfragment.unit.UnitEntity Unit) {
        this.mUnit = Unit;

        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (5 == variableId) {
                setUnit((com.daltato.machine.dialogfragment.unit.UnitEntity) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unit
        flag 1 (0x2L): null
        flag 2 (0x4L), flag 4 (0x10L): unit.selected is false
        flag 3 (0x8L), flag 5 (0x20L): unit.selected is true
    flag mapping end*/
}
