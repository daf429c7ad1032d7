/*
 * Binds one UnitEntity to a row. setUnit stores the entity and sets bit 1, and invalidateAll sets
 * bit 2. When either bit is set, executeBindings writes the unit's title into nameText and colours
 * it from one of two colour resources, depending on isSelected. The binding observes no LiveData
 * or observable fields, so a rebind comes only from those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bytedance.sdk.openadsdk.R;
import com.daltato.machine.dialogfragment.unit.UnitEntity;

public class UnitItemBinding2 extends UnitItemBinding {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Bit 1 means the unit changed and bit 2 means a full rebind; executeBindings treats both the
     * same through mask 3.
     */
    public long dirtyFlags;

    @Nullable
    public static final SparseIntArray viewIds = null;

    public UnitItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: 0 is the root LinearLayout, and 1 is the TextView passed to the
        // superclass as nameText. viewIds is null, so both views come from view tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }

    @Override
    public void setUnit(@Nullable UnitEntity unit) {
        this.unit = unit;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nameStr = null;
        UnitEntity unitEntity = this.unit;
        int nameTextColor = 0;
        long l0 = dirtyFlags & 3L;
        int nameTextColor2 = 0;
        // A null unit leaves selected false and nameStr null, so the text is cleared and the
        // unselected colour is applied.
        if (l0 != 0L) {

            boolean selected = false;
            if (unitEntity != null) {
                selected = unitEntity.isSelected();
                nameStr = unitEntity.getTitle();
            }
            if (l0 != 0L) {
                if (selected) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // A selected unit uses the first resource and any other unit uses black;
            // getColorFromResource turns the resource into a colour int through nameText's
            // context.
            nameTextColor2 = selected ? 2131099761 : R.color.black;
            nameTextColor = getColorFromResource(this.nameText, nameTextColor2);
        }
        if ((dirtyFlags & 3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, nameStr);
            this.nameText.setTextColor(nameTextColor);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setUnit((UnitEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public UnitItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // This -1 is replaced by invalidateAll below, which leaves bit 2 only.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
