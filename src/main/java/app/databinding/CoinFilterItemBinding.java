/*
 * Binds one FilterOption's text into a single TextView and tracks pending work in a bit mask.
 * setFilter and invalidateAll set bits under the object's lock and ask for a rebind.
 * executeBindings then snapshots and clears the mask, and writes the text only when a relevant bit
 * is set. setVariable lets callers set the option by its numeric variable id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CoinFilterItemBinding extends CoinFilterBinding2 {

    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray includedIds = null;
    /**
     * Starts with every bit set, so pending work is reported even before invalidateAll runs. Bit
     * 0x1 marks a new filter and bit 0x2 a full refresh.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final TextView nameView;

    public CoinFilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has one bound view, so mapBindings returns a one-slot array whose slot 0
        // becomes nameView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, includedIds));
    }

    public CoinFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        nameView = (TextView) bindings[0];
        nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFilter(@Nullable com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView.FilterOption filter) {
        this.filter = filter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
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
            dirtyFlags = this.dirtyFlags;
            // Zeroing the mask inside the lock means a setFilter that runs during the update sets
            // its bit again and gets its own later pass.
            this.dirtyFlags = 0;
        }
        com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView.FilterOption filter = this.filter;
        java.lang.String filterText = null;

        // Mask 0x3 covers both bits. After invalidateAll and then setFilter the mask is 0x3 and
        // the text is set. A null filter sets the text to null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (filter != null) {
                // read filter.text
                filterText = filter.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, filterText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (30 == variableId) {
            setFilter((com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView.FilterOption) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
