/*
 * Binds one row of a single-choice list. The item's text goes into a label, and its selected state
 * picks both the label's background color and its text color. setItem marks a dirty bit and
 * requests a rebind, and executeBindings clears the bits under the lock and applies all three
 * properties together. Nothing is observed, so the row changes only through setItem or
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.bytedance.sdk.openadsdk.R;
import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder;

public class SelectorItemBinding2 extends SelectorItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no id-only views, so both tables are null and
        // mapBindings fills a 2-slot array: the root in slot 0 and the TextView in slot 1.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public SelectorItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public SelectorItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no LiveData slots are observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is the full-invalidation bit and 0x1 the item bit; the 0x3 mask in executeBindings
     * accepts either one.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((com.daltato.machine.dialogfragment.singleselect.SelectorBuilder.ItemData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item, marks 0x1, notifies property listeners and schedules the pass that repaints
     * the row.
     */
    @Override
    public void setItem(@Nullable com.daltato.machine.dialogfragment.singleselect.SelectorBuilder.ItemData Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a null item: not selected, no data and null text.
        boolean isSelected = false;
        SelectorBuilder.ItemData item = this.item;
        int colorItemSelect = 0;
        SelectorBuilder.BaseInfo data = null;
        java.lang.String dataValue = null;
        int colorItemNormal = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, isSelected stays false, so the row gets the R.color.white
                // background, the other color resource for its text and null text.
                if (item != null) {
                    // read item.isSelected()
                    isSelected = item.isSelected();
                    // read item.getData()
                    data = item.getData();
                }
                // read item.isSelected() ? dirty | 0x8L | 0x20L : dirty | 0x4L | 0x10L
                if (isSelected) {
                    dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4L | 0x10L;
                }
                // background: selected color when selected, white otherwise
                colorItemSelect = isSelected ? getColorFromResource(textLabel, 2131099761) : getColorFromResource(textLabel, R.color.white);
                // text color: white when selected, normal color otherwise
                colorItemNormal = isSelected ? getColorFromResource(textLabel, R.color.white) : getColorFromResource(textLabel, 2131099703);
                // getText is called only when getData returned non-null; otherwise the label is
                // set from null.
                if (data != null) {
                    // read item.getData().getText()
                    dataValue = data.getText();
                }
        }
        // Same 0x3 mask as the reads, so background, text and text color are always applied
        // together, on the first pass and after every setItem.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.textLabel, Converters.convertColorToDrawable(colorItemSelect));
            TextViewBindingAdapter.setText(this.textLabel, dataValue);
            this.textLabel.setTextColor(colorItemNormal);
        }
    }
}
