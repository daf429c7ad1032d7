/*
 * Binds a filter panel: a LinearLayout root holding a RecyclerView and two TextViews. Each of the
 * four setters stores its variable, sets its own dirty bit and requests a rebind; 0x10 stands for
 * a full rebind. executeBindings takes and clears the bits under the lock and reapplies only the
 * parts whose bits are set. Clicks on the two TextViews go through numbered OnClickListener
 * callbacks into _internalCallbackOnClick, which reads sortOption at click time, so changing
 * sortOption needs no rebind to take effect.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView;

import app.filter.FilterState;
import app.binding2.RecyclerViewBindings;

@SuppressWarnings("unchecked")
public class CoinFilterBinding4 extends CoinFilterBinding3 implements app.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no views mapped by id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Listener with source id 2; it is attached to titleText, and a click runs
     * sortOption.onReset().
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    /**
     * Listener with source id 1; it is attached to countText, and a click runs
     * sortOption.onConfirm().
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    public CoinFilterBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the bound views into a four-slot array: slot 0 is the root layout, slot 1 the
        // RecyclerView, and slots 2 and 3 the TextViews handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public CoinFilterBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing in this binding is observed for field changes.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.countText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback6 = new app.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback5 = new app.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind is 0x10 alone and replaces any pending bits; every mask tested in
                // executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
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
        // Variable ids map as follows: 4 is sortOption, 1 is filter, 10 is filterState and 18 is
        // itemDecoration. Any other id returns false, which tells the caller the variable was not
        // taken.
        if (4 == variableId) {
            setSortOption((com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView.ClickProxy) variable);
        }
        else if (1 == variableId) {
            setFilter((com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView.FilterAdapter) variable);
        }
        else if (10 == variableId) {
            setFilterState((FilterState) variable);
        }
        else if (18 == variableId) {
            setItemDecoration((androidx.recyclerview.widget.RecyclerView.ItemDecoration) variable);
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
                    return false;
                }
        }
        return false;
    }

    @Override
        public void setSortOption(@Nullable CoinFilterView.ClickProxy sortOption) {
            this.sortOption = sortOption;
            synchronized(this) {
                    // Bit 0x1 is never tested in executeBindings, because sortOption is only read
                    // inside the click callback.
                    mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
    @Override
        public void setFilter(@Nullable CoinFilterView.FilterAdapter filter) {
            this.filter = filter;
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
    @Override
        public void setFilterState(@Nullable FilterState filterState) {
            this.filterState = filterState;
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        }
    @Override
        public void setItemDecoration(@Nullable androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(18);
            super.requestRebind();
        }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during the
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // filter
        CoinFilterView.FilterAdapter filter = this.filter;
        // filterState
        FilterState filterState = this.filterState;
        // itemDecoration
        androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration = this.itemDecoration;

        // Mask 0x18 matches an itemDecoration change (0x8) or a full rebind (0x10).
        if ((dirtyFlags & 0x18L) != 0) {

            RecyclerViewBindings.setItemDecoration(this.recyclerView, itemDecoration);
        }
        // Mask 0x16 matches filter (0x2), filterState (0x4) or a full rebind. Both values feed one
        // setLayoutConfig call, so a change to either reruns it with the current values of both.
        if ((dirtyFlags & 0x16L) != 0) {

            RecyclerViewBindings.setLayoutConfig(this.recyclerView, filter, 2, null, 3, false, filterState, null, false, null, false, false, null, null, false);
        }
        // Only a full rebind reattaches the click listeners, since they are final and never change
        // after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.countText.setOnClickListener(this.mCallback5);
            this.titleText.setOnClickListener(this.mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sortOption
        com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView.ClickProxy sortOption = this.sortOption;
        // sortOption != null
        boolean sortOptionJavaLangObjectNull = false;



        // Source ids match those given to the listeners: 2 is titleText and 1 is countText. A null
        // sortOption makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // sortOption != null
                sortOptionJavaLangObjectNull = (sortOption) != (null);
                if (sortOptionJavaLangObjectNull) {



                    sortOption.onReset();
                }
                break;
            }
            case 1: {
                // sortOption != null
                sortOptionJavaLangObjectNull = (sortOption) != (null);
                if (sortOptionJavaLangObjectNull) {



                    sortOption.onConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
