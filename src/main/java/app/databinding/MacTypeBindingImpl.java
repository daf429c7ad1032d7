/*
 * Binds a layout holding two XRecyclerViews to a type-list view model and two adapter objects.
 * Setters store a value, set its dirty bit and request a rebind. The two LiveData lists, observed
 * through local slots 0 and 1, set bits 0x1 and 0x2 when they change. executeBindings takes and
 * clears the bits under the lock, reads only what the set bits need, and pushes adapters and list
 * data into recyclerViewType and recyclerViewItem, following the flag mapping at the end of the
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding2.XRecyclerViewBindings;

public class MacTypeBindingImpl extends MacTypeBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public MacTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped from binding tags: slot 0 is the root layout, and slots 1 and 2
        // are the two recycler views; sViewsWithIds is null, so no view is found by plain id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MacTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves slots 0 and 1 for the firstList and secondList LiveData
        // registrations.
        super(bindingComponent, root, 2
            , (com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView) bindings[1]
            , (com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView) bindings[2]
            );
        // Each setTag(null) clears the tag that mapBindings relied on to find the view.
        this.recyclerViewType.setTag(null);
        this.recyclerViewItem.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every view field is set; it replaces the all-ones initializer value
        // with only the 0x20 full-invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings (0x24, 0x28, 0x31, 0x32, 0x33) contains
                // 0x20, so a full invalidation reruns each binding.
                mDirtyFlags = 0x20L;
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
        // Ids 23, 22 and 33 match the ids the three setters pass to notifyPropertyChanged; an
        // unknown id changes nothing and returns false.
        if (23 == variableId) {
            setSelectedState((app.machine.binding.MacTypeCompactAdapter) variable);
        }
        else if (22 == variableId) {
            setTypeState((app.machine.binding.MacTypeBindingAdapter) variable);
        }
        else if (33 == variableId) {
            setViewModel((com.daltato.machine.machine.macType.vm.MacTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedState(@Nullable app.machine.binding.MacTypeCompactAdapter SelectedState) {
        // The value is stored in clickHandler, which executeBindings reads back as selectedState.
        this.clickHandler = SelectedState;
        synchronized(this) {
            // The update is synchronized because executeBindings reads and zeroes mDirtyFlags
            // under the same lock. Bit 0x4 reaches only the setupAdapter call for
            // recyclerViewItem, through mask 0x24.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property-change listeners under id 23 before the rebind is requested.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setTypeState(@Nullable app.machine.binding.MacTypeBindingAdapter TypeState) {
        // Stored in itemHandler and read back as typeState; bit 0x8 reaches only the setupAdapter
        // call for recyclerViewType, through mask 0x28.
        this.itemHandler = TypeState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.daltato.machine.machine.macType.vm.MacTypeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside both 0x31 and 0x32, so a new view model re-reads and re-registers
            // both lists.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for firstList and 1 for
        // secondList. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstList((androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2>>) object, fieldId);
            case 1 :
                return onChangeSecondList((androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstList(androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2>> FirstList, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id leaves the flags alone and returns
        // false, so nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondList(androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2>> SecondList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2> viewModelFirstListGetValue = null;
        com.daltato.machine.machine.macType.vm.MacTypeViewModel viewModel = this.viewModel;
        java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2> viewModelSecondListGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2>> viewModelFirstList = null;
        app.machine.binding.MacTypeCompactAdapter selectedState = this.clickHandler;
        androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2>> viewModelSecondList = null;
        app.machine.binding.MacTypeBindingAdapter typeState = this.itemHandler;
        // Example: after only setTypeState, dirtyFlags is 0x8, so 0x28 matches while 0x24, 0x31
        // and 0x32 do not; only recyclerViewType gets a new adapter, and no list is re-read.
        long dirtyFlagsAndUtil = dirtyFlags &  0x24L;
        long dirtyFlagsAndUtil1 = dirtyFlags &  0x28L;
        long dirtyFlagsAndUtilAndUtil = dirtyFlags &  0x33L;

        // 0x33 combines the bits that require reading the view model, so the whole block is
        // skipped when only adapter bits are set.
        if (dirtyFlagsAndUtilAndUtil != 0) {




                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.firstList
                            viewModelFirstList = viewModel.getFirstList();
                        }
                        // This runs even when the LiveData is null, which drops any earlier
                        // registration in slot 0, so a replaced view model's list no longer
                        // triggers rebinds.
                        updateLiveDataRegistration(0, viewModelFirstList);


                        // A null view model or null LiveData leaves the list value null, and that
                        // null is what setNewData receives.
                        if (viewModelFirstList != null) {
                            // read viewModel.firstList.getValue()
                            viewModelFirstListGetValue = viewModelFirstList.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.secondList
                            viewModelSecondList = viewModel.getSecondList();
                        }
                        // Same pattern as slot 0: a null secondList clears slot 1's registration.
                        updateLiveDataRegistration(1, viewModelSecondList);


                        if (viewModelSecondList != null) {
                            // read viewModel.secondList.getValue()
                            viewModelSecondListGetValue = viewModelSecondList.getValue();
                        }
                }
        }
        if (dirtyFlagsAndUtil1 != 0) {

            // The seven trailing nulls are fixed arguments; typeState is the only input that
            // varies.
            XRecyclerViewBindings.setupAdapter(this.recyclerViewType, typeState, null, null, null, null, null, null, null);
        }
        // On a full pass each list gets its setupAdapter call before its setNewData call, type
        // list first and item list second.
        if ((dirtyFlags & 0x31L) != 0) {

            XRecyclerViewBindings.setNewData(this.recyclerViewType, viewModelFirstListGetValue, null);
        }
        if (dirtyFlagsAndUtil != 0) {

            XRecyclerViewBindings.setupAdapter(this.recyclerViewItem, selectedState, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            XRecyclerViewBindings.setNewData(this.recyclerViewItem, viewModelSecondListGetValue, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.firstList
        flag 1 (0x2L): viewModel.secondList
        flag 2 (0x4L): selectedState
        flag 3 (0x8L): typeState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
