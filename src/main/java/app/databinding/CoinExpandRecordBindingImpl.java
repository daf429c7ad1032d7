/*
 * Binds a coin-record screen's paged list, its empty-state card and three clickable views to a
 * view model, an adapter and a click proxy. Setters and LiveData change callbacks only OR bits
 * into mDirtyFlags and ask for a rebind. executeBindings() then snapshots and clears those bits,
 * re-registers the LiveData it reads and calls the matching XRecyclerViewBindings and
 * ViewBindingAdapters helpers. View clicks and list refresh or load-more events come back through
 * onClick and onListAction, keyed by the ids given to the listener objects in the constructor.
 * Every read and write of the flags locks on the binding instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.score.CoinRecordAdapter;
import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import talrinia.CoinRecordFragment;
import listeners.BindingClickListener;
import listeners.BindingListener;
import app.binding2.XRecyclerViewBindings;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.R;
import com.daltato.machine.machine.model.entity.CoinRecordApiInfo;
import com.daltato.machine.machine.usercenter.score.entity.CoinRecordInfoEntity;
import com.daltato.machine.machine.usercenter.score.vm.CoinExpandRecordViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Dirty bits record what has changed, and executeBindings() pushes only the affected values into the views.
 * Click ids 1, 2 and 5 go to the click proxy. Ids 3 and 4 go to the view model's list UI.
 */
public class CoinExpandRecordBindingImpl extends CoinExpandRecordBinding implements BindingListener.Callback, BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        // Views found by these ids land at indexes 5 and 6 of the seven-entry array that
        // mapBindings fills. Indexes 0 to 4 come from the views' tags, which is why the
        // constructor reads the recycler view at 3 and the layouts at 0, 1, 2 and 4.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.view_date, 5);
        SPARSE_VIEW_IDS.put(R.id.txt_select_date, 6);
    }
    @NonNull
    public final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout mboundView1;
    @NonNull
    public final RelativeLayout mboundView2;
    @NonNull
    public final CardView mboundView4;
    @Nullable
    public final InverseBindingListener mCallback4;
    @Nullable
    public final ClickCallback mCallback2;
    @Nullable
    public final ClickCallback mCallback1;
    @Nullable
    public final ClickCallback mCallback5;
    @Nullable
    public final InverseBindingListener mCallback3;

    public CoinExpandRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, SPARSE_VIEW_IDS));
    }
    public CoinExpandRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four is the number of LiveData slots, 0 to 3, that executeBindings() registers. The super takes slot 6
        // before slot 5.
        super(bindingComponent, root, 4
            , (XRecyclerView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Each captured view's tag is cleared once it is held in a field, and setRootTag then
        // marks the root as belonging to this binding.
        this.recyclerView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The id given here is the one that onClick or onListAction switches on.
        mCallback4 = new BindingListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingListener(this, 3);
        // This runs after all five callback fields are built, because the full-rebind pass it
        // schedules hands mCallback1 to mCallback5 to the views.
        invalidateAll();
    }

    /**
     * Any set bit counts, including 0x40 from setCallback, even though no mask in
     * executeBindings() tests it.
     */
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
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x80 is in every mask executeBindings() tests, so it alone makes
                // the next pass rebind everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings(), and each case sets
        // that slot's dirty bit. Slot 0 holds the has-records LiveData, whatever the handler is
        // called.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRecordData((LiveData<CoinRecordApiInfo>) object, fieldId);
            case 2 :
                return onChangeViewModelRecordCount((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelRecordInfo((LiveData<CoinRecordApiInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its slot only when fieldId is 0, the id a LiveData observer reports.
     * Returning true makes the base class schedule a rebind, and any other fieldId is ignored.
     */
    public final boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecordData(LiveData<CoinRecordApiInfo> ViewModelRecordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecordCount(LiveData<Integer> ViewModelRecordCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRecordInfo(LiveData<CoinRecordApiInfo> ViewModelRecordInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoinExpandRecordViewModel viewModel = mViewModel;
        CoinRecordAdapter filter = mFilter;
        List<CoinRecordInfoEntity> viewModelListListData = null;
        boolean viewModelNoRecords = false;
        Integer viewModelIndex = null;
        List<CoinRecordInfoEntity> viewModelRefreshListData = null;

        // For example, setViewModel sets 0x10, which lies in 0x91, 0x92, 0x94 and 0x98, so all
        // four LiveData are fetched again from the new view model and re-registered. A lone slot 0
        // change (0x1) passes only 0x91 and refreshes just the card's visibility.
        if ((dirtyFlags & 0x9fL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                LiveData<Boolean> viewModelHasRecords = (null != viewModel) ? viewModel.getHasRecords() : null;
                // The slot is re-pointed at whatever the current view model returns, null
                // included, so a replaced view model's old LiveData no longer feeds this binding.
                updateLiveDataRegistration(0, viewModelHasRecords);
                // safeUnbox turns a null LiveData or a null value into false, so
                // viewModelNoRecords stays true until has-records actually reports true.
                viewModelNoRecords = !safeUnbox(viewModelHasRecords != null ? viewModelHasRecords.getValue() : null);
            }
            if ((dirtyFlags & 0x9eL) != 0) {
                // The list UI is fetched once and shared by slots 1 to 3. A null view model or
                // list UI leaves all three values null, and the helpers below are still called
                // with null.
                MacIListUIFuc<CoinRecordApiInfo> viewModelListUi = (null != viewModel) ? viewModel.getListUi() : null;

                if ((dirtyFlags & 0x92L) != 0) {
                    LiveData<CoinRecordApiInfo> viewModelRecordData = (null != viewModelListUi) ? viewModelListUi.getRefreshData() : null;
                    updateLiveDataRegistration(1, viewModelRecordData);
                    CoinRecordApiInfo refreshData = (null != viewModelRecordData) ? viewModelRecordData.getValue() : null;
                    // The refresh LiveData's list feeds setNewData, while slot 3's list feeds
                    // setAddData, so these two sources are kept in separate locals.
                    viewModelRefreshListData = (null != refreshData) ? refreshData.getList() : null;
                }
                if ((dirtyFlags & 0x94L) != 0) {
                    LiveData<Integer> viewModelRecordCount = (null != viewModelListUi) ? viewModelListUi.getPageIndex() : null;
                    updateLiveDataRegistration(2, viewModelRecordCount);
                    viewModelIndex = (null != viewModelRecordCount) ? viewModelRecordCount.getValue() : null;
                }
                if ((dirtyFlags & 0x98L) != 0) {
                    LiveData<CoinRecordApiInfo> viewModelRecordInfo = (null != viewModelListUi) ? viewModelListUi.getListData() : null;
                    updateLiveDataRegistration(3, viewModelRecordInfo);
                    CoinRecordApiInfo listData = (null != viewModelRecordInfo) ? viewModelRecordInfo.getValue() : null;
                    viewModelListListData = (null != listData) ? listData.getList() : null;
                }
            }
        }
        if ((dirtyFlags & 0x98L) != 0) {
            XRecyclerViewBindings.setAddData(this.recyclerView, viewModelListListData);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            XRecyclerViewBindings.setLoadStatus(this.recyclerView, viewModelIndex);
        }
        // 0xa0 is the filter bit plus the full-rebind bit, so the adapter is set up again only
        // after setFilter or invalidateAll. View model or LiveData changes leave it alone.
        if ((dirtyFlags & 0xa0L) != 0) {
            XRecyclerViewBindings.setupAdapter(this.recyclerView, filter, 0, null, null, null, 2131558636, null, null);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            XRecyclerViewBindings.setNewData(this.recyclerView, viewModelRefreshListData, Boolean.TRUE);
        }
        // The listener objects never change after construction, so they are attached only on the
        // full-rebind bit.
        if ((dirtyFlags & 0x80L) != 0) {
            XRecyclerViewBindings.setOnLoadMore(this.recyclerView, mCallback3, null);
            XRecyclerViewBindings.setOnRefresh(this.recyclerView, mCallback4, null);
            ViewBindingAdapters.bindDoClick(this.mboundView1, this.mCallback1);
            ViewBindingAdapters.bindDoClick(this.mboundView2, this.mCallback2);
            ViewBindingAdapters.bindDoClick(this.mboundView4, this.mCallback5);
        }
        // This uses the same 0x91 mask as the has-records read, so viewModelNoRecords is applied
        // only in a pass that just computed it and never as its default false.
        if ((dirtyFlags & 0x91L) != 0) {
            ViewBindingAdapters.bindVisibility(this.mboundView4, viewModelNoRecords, null, null);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // The proxy is read when the click arrives, which is why setCallback needs no view update.
        CoinRecordFragment.ClickProxy clickProxy = mClickProxy;

        switch(sourceId) {
            // Source 1 comes from mCallback1 on mboundView1, 2 from mboundView2 and 5 from the
            // card mboundView4. With no click proxy set, the click does nothing.
            case 1: {
                if (clickProxy != null) {
                    clickProxy.onPickDate();
                }
                break;
            }
            case 2: {
                if (clickProxy != null) {
                    clickProxy.onPickSourceType();
                }
                break;
            }
            case 5: {
                if (clickProxy != null) {
                    clickProxy.onReload();
                }
                break;
            }
        }
    }

    @Override
    public final void onListAction(int sourceId) {
        // Source 3 is the load-more listener and 4 the refresh listener. A missing view model or
        // list UI turns the event into a no-op.
        CoinExpandRecordViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 3: {
                if (viewModel != null) {
                    MacIListUIFuc<CoinRecordApiInfo> viewModelListUi = viewModel.getListUi();
                    if (viewModelListUi != null) {
                        viewModelListUi.loadMore(); // the list helper's next page (refresh() reloads page 1)
                    }
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    MacIListUIFuc<CoinRecordApiInfo> viewModelListUi1 = viewModel.getListUi();
                    if (viewModelListUi1 != null) {
                        viewModelListUi1.refresh();
                    }
                }
                break;
            }
        }
    }

    /**
     * 0x20 reaches only the setupAdapter mask. notifyPropertyChanged(1) uses the same id that
     * setVariable maps to this setter.
     */
    public void setFilter(@Nullable CoinRecordAdapter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * 0x10 is in every LiveData mask and in the visibility mask, so the next pass re-reads all
     * four LiveData.
     */
    public void setViewModel(@Nullable CoinExpandRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * The pass only clears 0x40, since no mask tests it and onClick reads mClickProxy at click
     * time.
     */
    public void setCallback(@Nullable CoinRecordFragment.ClickProxy Callback) {
        this.mClickProxy = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Ids 33, 1 and 3 route to the three setters. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (33 == variableId) {
                setViewModel((CoinExpandRecordViewModel) variable);
            }
            else if (1 == variableId) {
                setFilter((CoinRecordAdapter) variable);
            }
            else if (3 == variableId) {
                setCallback((CoinRecordFragment.ClickProxy) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    // Bits 0-3: observed LiveData, 4: view model, 5: filter, 6: callback, 7: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
