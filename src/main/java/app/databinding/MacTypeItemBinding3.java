/*
 * Binds a MacTypeEntityV2 item to a row of three views: its name goes into nameText, its select
 * flag sets selectIcon's selected state, and a text colour is picked from that flag. setMacType
 * marks bit 0x1 and invalidateAll marks bit 0x2, each under the object's lock, before asking for a
 * rebind. executeBindings snapshots and clears the mask, and refreshes all three views together
 * when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.sdk.openadsdk.R;
import com.daltato.machine.machine.model.entity.MacTypeEntityV2;

public class MacTypeItemBinding3 extends MacTypeItemBinding2 {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray includedIds = null;
    public long dirtyFlags = -1L;

    public MacTypeItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views are mapped: the root layout at slot 0, the name text at 1 and the icon
        // at 2. That is why index 2 is passed first, to match the parent constructor's parameter
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, includedIds));
    }

    public MacTypeItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        selectIcon.setTag(null);
        rootLayout.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMacType(@Nullable MacTypeEntityV2 macType) {
        this.macType = macType;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            dirtyFlags = 0x2L;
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
            // Taking and zeroing the mask under the lock lets a setMacType that runs meanwhile
            // re-mark its bit for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String macTypeName = null;
        boolean macTypeSelect = false;
        MacTypeEntityV2 macType = this.macType;
        int textColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With no item the name stays null and select stays false. The row then shows no text,
            // an unselected icon and the non-selected colour.
            if (macType != null) {
                // read macType.name
                macTypeName = macType.getName();
                // read macType.select
                macTypeSelect = macType.getSelect();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (macTypeSelect) {
                    dirtyFlags |= 0x8L;

                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // selected items use the highlight color, others black
            textColor = getColorFromResource(nameText, macTypeSelect ? 2131099761 : R.color.black);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            selectIcon.setSelected(macTypeSelect);
            TextViewBindingAdapter.setText(nameText, macTypeName);
            nameText.setTextColor(textColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 5 matches the id that setMacType announces. Any other id leaves the binding
        // unchanged and returns false.
        if (5 == variableId) {
            setMacType((MacTypeEntityV2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
