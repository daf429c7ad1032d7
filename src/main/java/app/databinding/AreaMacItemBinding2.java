/*
 * Binds one AreaMacEntity to a row: the item's name goes into areaNameView, and its isSelect flag
 * picks the text colour and the background drawable. In mDirtyFlags, bit 0x1 means areaMac changed
 * and bit 0x2 means a full invalidate. The setters set bits and request a rebind; executeBindings
 * later takes and clears the bits under the lock and updates the view only when they overlap 0x3.
 * No observable fields are registered, so onFieldChange never marks anything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bytedance.sdk.openadsdk.R;
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity;
import com.daltato.machine.machine.model.entity.AreaMacEntity;

public class AreaMacItemBinding2 extends AreaMacItemBinding {

    /**
     * Both are null because the layout has no includes and no views found by id alone; mapBindings
     * locates the views through their binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS = null;
    // Pending-change bits; -1 marks everything dirty
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final LinearLayout rootLayout;

    public AreaMacItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        // The 2 is the number of views mapBindings collects: index 0 is the root layout and index
        // 1 is the name text view.
        this(bindingComponent, root0, mapBindings(bindingComponent, root0, 2, INCLUDES, VIEWS));
    }

    public AreaMacItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags were needed only for mapBindings to find the views, so they are cleared here.
        this.rootLayout.setTag(null);
        this.areaNameView.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value with bit 0x2, so the first pass fills the view
        // even if setAreaMac is never called.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies inside the 0x3 mask, so the next pass re-reads areaMac and rewrites the
            // background, text and colour.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Sets the given variable.
     *
     * @param variableId The variable id.
     * @param variable   The variable value.
     * @return Whether the variable is set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 is the only variable this binding knows; any other id leaves the binding unchanged
        // and returns false.
        if (5 == variableId) {
            setAreaMac((AreaMacEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAreaMac(@Nullable AreaMacEntity AreaMac) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 reads the new
        // value. The id given to notifyPropertyChanged matches the one setVariable checks.
        this.areaMac = AreaMac;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Process and execute the view expressions within the binding
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means that a change arriving during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectTypeEntity areaMac = this.areaMac;
        Drawable areaMacAreaNameViewAndroidBgTrueAreaMacAreaNameViewAndroidBgFalse = null;
        String areaMacName = null;
        boolean areaMacIsSelect = false;
        int areaMacAreaNameViewAndroidTextColorTrueAreaMacAreaNameViewAndroidTextColorFalse = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {

                    // A null areaMac leaves the name null and isSelect false, so the row is drawn
                    // with the unselected colour and background and a null text.
                    if (areaMac != null) {
                        // read areaMac.isSelect
                        areaMacIsSelect = areaMac.isSelect;
                        // read areaMac.name
                        areaMacName = areaMac.getName();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(areaMacIsSelect) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

                    // Example: isSelect true gives the white colour resource, and false gives the
                    // other colour resource.
                    areaMacAreaNameViewAndroidTextColorTrueAreaMacAreaNameViewAndroidTextColorFalse = ViewDataBinding.getColorFromResource(this.areaNameView, areaMacIsSelect ? R.color.white : 2131099722);

                    // The background follows the same flag, with one drawable resource for the
                    // selected state and one for the unselected state.
                    areaMacAreaNameViewAndroidBgTrueAreaMacAreaNameViewAndroidBgFalse = AppCompatResources.getDrawable(this.areaNameView.getContext(), areaMacIsSelect ? 2131231273 : 2131231274);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.areaNameView, areaMacAreaNameViewAndroidBgTrueAreaMacAreaNameViewAndroidBgFalse);
            TextViewBindingAdapter.setText(this.areaNameView, areaMacName);
            this.areaNameView.setTextColor(areaMacAreaNameViewAndroidTextColorTrueAreaMacAreaNameViewAndroidTextColorFalse);
        }
    }
}
