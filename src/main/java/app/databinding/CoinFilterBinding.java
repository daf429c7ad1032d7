/*
 * Binds one coin-record filter option to a single TextView. The option's text becomes the label,
 * and its selected flag picks the text colour, the shape background colour and a paint width of
 * 0.8 or 0. setFilter and setVariable(30) set dirty bit 0x1 and request a rebind; invalidateAll
 * sets bit 0x2. executeBindings then snapshots and clears those bits and, when either is set,
 * re-reads the option and pushes all four values to the view together. No observable fields are
 * tracked, so changes inside an option already set appear only after another setFilter or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.TextViewBindingAdapter2;
import app.drawable.TextDrawableBindingAdapter;

import com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView;

public class CoinFilterBinding extends AbstractCoinFilterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView filterText;

    /**
     * Bit 0x1 means the filter was replaced and bit 0x2 means a full rebind. The constructor's
     * invalidateAll replaces the -1 start value before any pass runs.
     */
    public long dirtyFlags = -1L;

    public CoinFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for one bound view in the inflated tree. With no includes and no id
        // map, that single tagged view lands at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public CoinFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are declared, which matches onFieldChange ignoring every
        // change.
        super(bindingComponent, root, 0);
        filterText = (TextView) bindings[0];
        filterText.setTag(null);
        setRootTag(root);

        // Schedules the first pass, so the view is filled with the unselected look even if no
        // filter is ever set.
        invalidateAll();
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
        // Snapshot and clear under the lock. A setFilter arriving during the pass then sets a
        // fresh bit and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int filterSelected1filterTextTextColorFilterSelectedColor0filterTextTextColorFilterUnselectedColor = 0;
        int filterSelectedFilterSelectedColor0filterTextTextColorFilterUnselectedColor = 0;
        String filterName = null;
        boolean filterSelected = false;
        float filterSelectedFloat08Float0 = 0;
        CoinFilterView.FilterOption filter = this.filter;

        // Bit 0x1 (setFilter) or 0x2 (invalidateAll) re-derives every value. With a null filter
        // the name stays null and selected stays false, so the view gets the unselected colours
        // and width 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (filter != null) {
                // read filter.text
                filterName = filter.getText();
                // read filter.selected
                filterSelected = filter.getSelected();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (filterSelected) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // text color
            filterSelected1filterTextTextColorFilterSelectedColor0filterTextTextColorFilterUnselectedColor = ViewDataBinding.getColorFromResource(this.filterText, filterSelected ? 2131099761 : 2131099703);
            // background color
            filterSelectedFilterSelectedColor0filterTextTextColorFilterUnselectedColor = ViewDataBinding.getColorFromResource(this.filterText, filterSelected ? 2131099742 : 2131099746);
            // paint width, only set when selected
            filterSelectedFloat08Float0 = filterSelected ? 0.8f : 0.0f;
        }
        // All four view writes share one mask, so the label, colours and paint width always come
        // from the same filter state.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter2.setPaintWidth(this.filterText, filterSelectedFloat08Float0);
            TextViewBindingAdapter.setText(this.filterText, filterName);
            this.filterText.setTextColor(filterSelected1filterTextTextColorFilterSelectedColor0filterTextTextColorFilterUnselectedColor);
            TextDrawableBindingAdapter.setShapeBackground(this.filterText, filterSelectedFilterSelectedColor0filterTextTextColorFilterUnselectedColor, null, null, null, null, null, null, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        }
    }

    @Override
    public void setFilter(@Nullable CoinFilterView.FilterOption Filter) {
        // The field is stored before the bit is set, so the pass requested below reads the new
        // option.
        this.filter = Filter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 30 is the only variable id this binding accepts. Any other id returns false, telling the
        // caller the value was not consumed.
        if (30 == variableId) {
            setFilter((CoinFilterView.FilterOption) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
