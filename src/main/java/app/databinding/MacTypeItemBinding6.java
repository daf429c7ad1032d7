/*
 * Binds a list-item layout to a MacTypeEntityV2 and shows the item's name in a text view. setItem
 * sets a dirty bit and requests a rebind. executeBindings then reads getName and writes it, and
 * the text becomes null when the item is null. No field is observed, so a later change to the
 * item's name shows only after another setItem or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MacTypeItemBinding6 extends MacTypeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; both views come from layout tags, filling the 2 slots
        // requested below.
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView nameText;
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll sets it to
     * 0x2.
     */
    public long dirtyFlags_0 = -1;

    public MacTypeItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull
    View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, (View) root, 2, sIncludes, sViewsWithIds));
    }

    public MacTypeItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, so onFieldChange is never given a registered id.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags_0 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable_) {
        boolean variableSet = true;
        // 5 is the generated id for item; any other id returns false so the caller knows this
        // layout does not use it.
        if (5 == variableId) {
            setItem((com.daltato.machine.machine.model.entity.MacTypeEntityV2) variable_);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.daltato.machine.machine.model.entity.MacTypeEntityV2 Item) {
        this.item = Item;
        synchronized (this) {
                dirtyFlags_0 |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-invalidate bit; together with the item bit 0x1 it makes up the
                // 0x3 mask used in executeBindings.
                dirtyFlags_0 = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = dirtyFlags_0;
            dirtyFlags_0 = 0;
        }
        // field variables
        java.lang.String itemName = null;
        com.daltato.machine.machine.model.entity.MacTypeEntityV2 item = this.item;

        // 0x3 covers both a new item and a full invalidate, so either one refreshes the name text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemName);
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so every call returns false.
        return false;
    }
}
