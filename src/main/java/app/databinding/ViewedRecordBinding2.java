/*
 * Binds the viewed-record layout: an XRecyclerView filled from a list view model, and layoutEmpty,
 * which is shifted vertically by a distance value and takes taps. Five variables arrive through
 * setVariable and five LiveData values are observed in slots 0 to 4. Each sets one bit in
 * mDirtyFlags and requests a rebind, and executeBindings applies only the blocks whose masks meet
 * the pending bits. Two LiveData come from the SwipeDismissViewModel and three from the view
 * model's list UI helper. Refresh and load-more callbacks land in onListAction, which calls that
 * helper, while a tap on layoutEmpty goes to the retry handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.binding2.XRecyclerViewBindings;
import listeners.BindingListener;
import app.databinding.generated.callback.OnClickListener;
import machinelist3.MachineListFragment;
import app.machine.list2.MachineAdapter;
import app.viewmodel.SwipeDismissViewModel;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.machine.brohistory.vm.ViewedRecordViewModel;
import com.daltato.machine.machine.callrecord.entity.CallRecordEntity;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * The base binding holds the variable fields (presenter, viewModel, scrollListener, clickHandler,
 * itemHandler) that the setters write. The two callback interfaces bring the empty-layout click
 * and the list callbacks back into this class.
 */
public class ViewedRecordBinding2 extends ViewedRecordBinding implements OnClickListener.Listener, BindingListener.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so all three views are found by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // pending binding bits; 0x400 rebinds everything
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final XRecyclerView recyclerView;
    @NonNull
    public final LinearLayoutCompat layoutEmpty;
    // listeners
    @Nullable
    public final ClickCallback emptyClick;
    @Nullable
    public final InverseBindingListener refreshListener;
    @Nullable
    public final InverseBindingListener loadMoreListener;

    /**
     * mapBindings returns a 3-slot array: root at 0, recycler at 1, empty layout at 2.
     */
    public ViewedRecordBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewedRecordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observer slots, 0 to 4, match the LiveData registrations in executeBindings. No
        // views are passed to the base class.
        super(bindingComponent, root, 5
            );
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.layoutEmpty = (LinearLayoutCompat) bindings[2];
        this.layoutEmpty.setTag(null);
        // The listeners are created after the views and before invalidateAll, so every final field
        // is set when the first rebind is requested.
        setRootTag(root);
        // listeners
        emptyClick = new OnClickListener(this, 3);
        // BindingListener ids 1 and 2 route to onListAction as refresh and load more.
        // The click listener id 3 routes to _internalCallbackOnClick.
        refreshListener = new BindingListener(this, 1);
        loadMoreListener = new BindingListener(this, 2);
    // Requests the first pass with bit 0x400, which every mask in executeBindings includes.
    invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any partial bits and replaces the initial -1L. Nothing is
                // missed, since 0x400 opens every binding block.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits; only executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Go by the cast types: 27 SwipeDismissViewModel, 33 ViewedRecordViewModel, 28 scroll
        // listener, 1 MachineAdapter, 3 ClickProxy. Unknown ids return false, and a wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (27 == variableId) {
            setRecordState((SwipeDismissViewModel) variable);
        }
        else if (33 == variableId) {
            setViewModel((ViewedRecordViewModel) variable);
        }
        else if (28 == variableId) {
            setScrollListener((RecyclerView.OnScrollListener) variable);
        }
        else if (1 == variableId) {
            setFooterState((MachineAdapter) variable);
        }
        else if (3 == variableId) {
            setRetryHandler((MachineListFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 reaches both presenter blocks (masks 0x421 and 0x430), so a new presenter
     * re-registers slots 0 and 4.
     */
    public void setRecordState(@Nullable SwipeDismissViewModel RecordState) {
        this.presenter = RecordState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in all three list-helper masks (0x442, 0x444, 0x448), so a new view model
     * re-reads its list helper and re-registers slots 1 to 3.
     */
    public void setViewModel(@Nullable ViewedRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Overrides a supertype method, so callers holding the base type can set it. Bit 0x80 reaches
     * only the recycler's setScrollListener.
     */
    @Override
    public void setScrollListener(@Nullable RecyclerView.OnScrollListener ScrollListener) {
        this.scrollListener = ScrollListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Stores the MachineAdapter in clickHandler. Bit 0x100 makes the recycler's adapter setup run
     * again (mask 0x500).
     */
    public void setFooterState(@Nullable MachineAdapter FooterState) {
        this.clickHandler = FooterState;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in no mask. The click callback reads itemHandler at tap time, so a new handler
     * applies to the next tap.
     */
    public void setRetryHandler(@Nullable MachineListFragment.ClickProxy RetryHandler) {
        this.itemHandler = RetryHandler;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot to bit: 0 distance 0x1, 1 refresh data 0x2, 2 page index 0x4, 3 list data 0x8, 4
        // dismissed 0x10. Returning true schedules a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressData((LiveData<Float>) object, fieldId);
            case 1 :
                return onChangeRecordListData((LiveData<CallRecordEntity>) object, fieldId);
            case 2 :
                return onChangeTotalCountData((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeRecordItemData((LiveData<CallRecordEntity>) object, fieldId);
            case 4 :
                return onChangeLoadingData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeProgressData(LiveData<Float> ProgressData, int fieldId) {
        // Only fieldId 0, which a LiveData emission carries, marks the bit. Other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecordListData(LiveData<CallRecordEntity> RecordListData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTotalCountData(LiveData<Integer> TotalCountData, int fieldId) {
        // Slot 2 is registered to the list helper's page index LiveData, and setLoadStatus
        // receives its Integer value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRecordItemData(LiveData<CallRecordEntity> RecordItemData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingData(LiveData<Boolean> LoadingData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit map: 0x1 distance, 0x2 refresh data, 0x4 page index, 0x8 list data, 0x10 dismissed, 0x20
     * presenter, 0x40 view model, 0x80 scroll listener, 0x100 adapter, 0x200 retry handler, 0x400
     * everything.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step, so a change arriving mid-pass
        // schedules another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwipeDismissViewModel presenter = this.presenter;
        ViewedRecordViewModel viewModel = this.viewModel;
        RecyclerView.OnScrollListener scrollListener = this.scrollListener;
        // Given a default here because the 0x421 block has no else branch. The default is applied
        // only under that same mask, so it never reaches the view.
        float progressDataValueUnboxed = 0f;
        MachineAdapter clickHandler = this.clickHandler;
        boolean loadingDataValueUnboxed;

        // 0x431 unites the two presenter masks. Example: a dismissed emission sets 0x10, which
        // passes 0x431 and 0x430 but not 0x421, so only setScrollTop runs.
        if ((dirtyFlags & 0x431L) != 0) {
            if ((dirtyFlags & 0x421L) != 0) {
                LiveData<Float> progressData = presenter != null ? presenter.getDistance() : null;
                updateLiveDataRegistration(0, progressData);
                progressDataValueUnboxed = ViewDataBinding.safeUnbox(progressData != null ? progressData.getValue() : null);
            }
            if ((dirtyFlags & 0x430L) != 0) {
                LiveData<Boolean> loadingData = presenter != null ? presenter.getDismissed() : null;
                updateLiveDataRegistration(4, loadingData);
                // A null presenter, LiveData or value unboxes to false.
                loadingDataValueUnboxed = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            } else {
                loadingDataValueUnboxed = false;
            }
        } else {
            loadingDataValueUnboxed = false;
        }
        Integer totalCountDataValue;
        List<MachineInfoEntity> recordItemDataListData;
        List<MachineInfoEntity> recordListDataGetListData;
        // 0x44e unites the three list-helper masks. The helper is fetched once and shared by all
        // three reads, and a null view model or helper leaves each value null and registers null
        // in its slot.
        if ((dirtyFlags & 0x44eL) != 0) {
            MacIListUIFuc<CallRecordEntity> listUi = viewModel != null ? viewModel.getListUi() : null;
            if ((dirtyFlags & 0x442L) != 0) {
                LiveData<CallRecordEntity> recordListData = listUi != null ? listUi.getRefreshData() : null;
                updateLiveDataRegistration(1, recordListData);
                CallRecordEntity recordListDataValue = recordListData != null ? recordListData.getValue() : null;
                // Only the entity's inner list is passed on; a null entity gives a null list.
                recordListDataGetListData = recordListDataValue != null ? recordListDataValue.getListData() : null;
            } else {
                recordListDataGetListData = null;
            }
            if ((dirtyFlags & 0x444L) != 0) {
                LiveData<Integer> totalCountData = listUi != null ? listUi.getPageIndex() : null;
                updateLiveDataRegistration(2, totalCountData);
                totalCountDataValue = totalCountData != null ? totalCountData.getValue() : null;
            } else {
                totalCountDataValue = null;
            }
            if ((dirtyFlags & 0x448L) != 0) {
                LiveData<CallRecordEntity> recordItemData = listUi != null ? listUi.getListData() : null;
                updateLiveDataRegistration(3, recordItemData);
                CallRecordEntity recordItemDataValue = recordItemData != null ? recordItemData.getValue() : null;
                recordItemDataListData = recordItemDataValue != null ? recordItemDataValue.getListData() : null;
            } else {
                recordItemDataListData = null;
            }
        } else {
            recordItemDataListData = null;
            totalCountDataValue = null;
            recordListDataGetListData = null;
        }

        // Items from the list-data LiveData go through setAddData, while the refresh LiveData
        // feeds setNewData further down. They sit in different slots, so an emission on one does
        // not re-apply the other.
        if ((dirtyFlags & 0x448L) != 0) {
            XRecyclerViewBindings.setAddData(this.recyclerView, recordItemDataListData);
        }
        if ((dirtyFlags & 0x444L) != 0) {
            XRecyclerViewBindings.setLoadStatus(this.recyclerView, totalCountDataValue);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // The hint text, refresh and load-more listeners and empty-layout click never change,
            // so they are applied only on a full rebind.
            this.recyclerView.setNoMoreDataHint("- \u5df2\u5c55\u793a\u60a8\u6700\u8fd115\u5929\u7684\u6d4f\u89c8\u8bb0\u5f55 -");
            XRecyclerViewBindings.setOnRefresh(this.recyclerView, refreshListener, null);
            XRecyclerViewBindings.setOnLoadMore(this.recyclerView, loadMoreListener, null);
            ViewBindingAdapters.bindDoClick(this.layoutEmpty, emptyClick);
        }
        if ((dirtyFlags & 0x430L) != 0) {
            // Re-applied when the dismissed LiveData emits (0x10) or a new presenter is set
            // (0x20).
            XRecyclerViewBindings.setScrollTop(this.recyclerView, loadingDataValueUnboxed);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            XRecyclerViewBindings.setScrollListener(this.recyclerView, scrollListener);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // Re-runs only when the MachineAdapter variable changes (0x100) or on a full rebind.
            // Every other argument is a constant.
            XRecyclerViewBindings.setupAdapter(this.recyclerView, clickHandler, 0, null, null, null, 2131558636, null, null);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            XRecyclerViewBindings.setNewData(this.recyclerView, recordListDataGetListData, null);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            // Shifts layoutEmpty by the presenter's distance, or by 0f when that distance is
            // unset.
            ViewBindingAdapters.bindTranslationY(this.layoutEmpty, progressDataValueUnboxed);
        }
    }
    // callback impls
    @Override
    public final void onListAction(int sourceId) {
        // The view model and its list helper are read at call time and null-checked, so a callback
        // before setViewModel does nothing. Ids other than 1 and 2 are ignored.
        switch(sourceId) {
            case 1:
                {
                    ViewedRecordViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        MacIListUIFuc<CallRecordEntity> viewModelListUi = viewModel.getListUi();
                        if (viewModelListUi != null) {
                            viewModelListUi.refresh();
                        }
                    }
                }
                break;
            case 2:
                {
                    ViewedRecordViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        MacIListUIFuc<CallRecordEntity> viewModelListUi = viewModel.getListUi();
                        if (viewModelListUi != null) {
                            viewModelListUi.loadMore(); // the list helper's next page (refresh() reloads page 1)
                        }
                    }
                }
                break;
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because emptyClick is the only OnClickListener created here. A
        // missing retry handler makes the tap a no-op.
        MachineListFragment.ClickProxy itemHandler = this.itemHandler;
        if (itemHandler != null) {
            itemHandler.onClick();
        }
    }
}
