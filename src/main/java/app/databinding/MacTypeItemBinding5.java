/*
 * Renders one machine type as a TextView whose text, text color and background come from a
 * MacTypeEntityV2: its name and whether it is selected. setMacType sets bit 0x1, and invalidateAll
 * sets 0x2. executeBindings treats either bit the same way: it reads name and select once and
 * applies all three view properties together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.daltato.machine.machine.model.entity.MacTypeEntityV2;

@SuppressWarnings("unchecked")
public class MacTypeItemBinding5 extends MacTypeItemBinding4  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameText;

    public MacTypeItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: 0 is the root layout and 1 the name TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public MacTypeItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the entity is read once per pass and not observed. A
        // later change to its select flag shows only after setMacType or invalidateAll.
        super(bindingComponent, root, 0
            );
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
                // Replaces any pending bits with the full-rebind bit alone. executeBindings() treats 0x2 the
                // same as a macType change.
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
        // Only id 5 is accepted; other ids return false.
        if (5 == variableId) {
            setMacType((MacTypeEntityV2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
                {
                    // There are no observed fields, so nothing here ever triggers a rebind.
                    return false;
                }
        }
        return false;
    }

    @Override
        public void setMacType(@Nullable MacTypeEntityV2 macType) {
            this.macType = macType;
            synchronized(this) {
                    // Any call sets the bit, even one that passes the same entity again, so each
                    // call refreshes the row.
                    mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setMacType call during the pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // macType
        MacTypeEntityV2 macType = this.macType;
        // macType.select
        boolean macTypeSelect = false;
        // macType.select ? selected text color : normal text color
        int macTypeSelectNameTextColorAndroidColorBlue1d82e7NameTextColorAndroidColorText66 = 0;
        // macType.select ? selected background : normal background
        android.graphics.drawable.Drawable macTypeSelectNameTextAndroidDrawableShapeRoundFf1d82e7NameTextAndroidDrawableShapeRoundFff6f7fa = null;
        // macType.name
        java.lang.String macTypeName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null entity leaves the name null and select false, so the row shows empty text
                // in the unselected style.
                if(macType != null) {
                    // read macType.name
                    macTypeName = macType.getName();
                    // read macType.select
                    macTypeSelect = macType.getSelect();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // For example, select true picks color id 2131099761 and drawable id 2131231065,
                // while select false picks 2131099702 and 2131231064.
                if(macTypeSelect) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read macType.select ? selected text color : normal text color
                macTypeSelectNameTextColorAndroidColorBlue1d82e7NameTextColorAndroidColorText66 = ((macTypeSelect) ? (ViewDataBinding.getColorFromResource(nameText, 2131099761)) : (ViewDataBinding.getColorFromResource(nameText, 2131099702)));
                // read macType.select ? selected background : normal background
                macTypeSelectNameTextAndroidDrawableShapeRoundFf1d82e7NameTextAndroidDrawableShapeRoundFff6f7fa = AppCompatResources.getDrawable(nameText.getContext(), macTypeSelect ? 2131231065 : 2131231064);

        }
        // The background, text and color are set under one mask from a single read of the entity,
        // so the text and the style always agree.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.nameText, macTypeSelectNameTextAndroidDrawableShapeRoundFf1d82e7NameTextAndroidDrawableShapeRoundFff6f7fa);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, macTypeName);
            this.nameText.setTextColor(macTypeSelectNameTextColorAndroidColorBlue1d82e7NameTextColorAndroidColorText66);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
