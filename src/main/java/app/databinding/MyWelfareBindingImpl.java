/*
 * Binds a welfare list screen: a root LinearLayout holding one XRecyclerView, driven by a view
 * model's list UI and an adapter handler. Setters and LiveData callbacks OR bits into mDirtyFlags
 * and request a rebind. executeBindings() then takes and clears the bits, re-registers the three
 * LiveData it reads and pushes data, page index, adapter and listeners into the recycler view.
 * Refresh and load-more events come back through onListAction with the ids given to the two
 * BindingListener objects.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import listeners.BindingListener;
import app.binding2.XRecyclerViewBindings;
import welfare.WelfareListAdapter;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.machine.model.entity.MyWelfareListData;
import com.daltato.machine.machine.welfare.vm.MyWelfareViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

public class MyWelfareBindingImpl extends MyWelfareBinding implements BindingListener.Callback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * With no id-only views, mapBindings fills just the two tagged views: the root at index 0 and
     * the recycler view at index 1.
     */
    @Nullable
    public static final SparseIntArray SPARSE_VIEW_IDS = null;
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final XRecyclerView mboundView1;
    @Nullable
    public final InverseBindingListener mCallback1;
    @Nullable
    public final InverseBindingListener mCallback2;

    public MyWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, SPARSE_VIEW_IDS));
    }
    public MyWelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three is the number of LiveData slots, 0 to 2, that executeBindings() registers.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (XRecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Id 1 is handed to setOnLoadMore and id 2 to setOnRefresh, and onListAction switches on
        // those same numbers.
        mCallback1 = new BindingListener(this, 1);
        mCallback2 = new BindingListener(this, 2);
        // This is the last step, so the first pass finds both listener fields set.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 is in every mask executeBindings() tests, so it alone
                // rebinds everything, including the listeners that no other bit sets.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot from updateLiveDataRegistration in executeBindings(). Slot 0 is the refresh
        // data, 1 the page index and 2 the list data.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWelfareData((LiveData<List<MyWelfareListData>>) object, fieldId);
            case 1 :
                return onChangeViewModelPageIndex((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelWelfareList((LiveData<List<MyWelfareListData>>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its slot only when fieldId is 0, the id a LiveData observer reports, and
     * returning true makes the base class request a rebind. Slot 0's bit 0x1 reaches masks 0x2f
     * and 0x29, so only the refresh data is re-read and setNewData runs.
     */
    public final boolean onChangeViewModelWelfareData(LiveData<List<MyWelfareListData>> ViewModelWelfareData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 passes only the 0x2a mask, so the page index is re-read and setLoadStatus runs.
     */
    public final boolean onChangeViewModelPageIndex(LiveData<Integer> ViewModelPageIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 passes only the 0x2c mask, so the list data is re-read and setAddData runs.
     */
    public final boolean onChangeViewModelWelfareList(LiveData<List<MyWelfareListData>> ViewModelWelfareList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // mid-pass sets fresh bits for another pass.
            mDirtyFlags = 0;
        }
        MyWelfareViewModel viewModel = mViewModel;
        WelfareListAdapter handler = mHandler;
        Integer viewModelIndex = null;
        List<MyWelfareListData> viewModelListData = null;
        List<MyWelfareListData> viewModelRefreshData = null;

        // For example, setViewModel sets 0x8, which lies in 0x29, 0x2a and 0x2c, so all three
        // LiveData are fetched again from the new view model and re-registered. setHandler's 0x10
        // misses all three masks and reaches only 0x30.
        if ((dirtyFlags & 0x2fL) != 0) {
            // The list UI is read once and shared by the three blocks. A null view model or list
            // UI yields null for each value, and registering null drops whatever that slot
            // observed.
            MacIListUIFuc<List<MyWelfareListData>> viewModelListUi = (null != viewModel) ? viewModel.getListUi() : null;

            if ((dirtyFlags & 0x29L) != 0) {
                LiveData<List<MyWelfareListData>> viewModelWelfareData = (null != viewModelListUi) ? viewModelListUi.getRefreshData() : null;
                updateLiveDataRegistration(0, viewModelWelfareData);
                viewModelRefreshData = (null != viewModelWelfareData) ? viewModelWelfareData.getValue() : null;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData<Integer> viewModelPageIndex = (null != viewModelListUi) ? viewModelListUi.getPageIndex() : null;
                updateLiveDataRegistration(1, viewModelPageIndex);
                viewModelIndex = (null != viewModelPageIndex) ? viewModelPageIndex.getValue() : null;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                LiveData<List<MyWelfareListData>> viewModelWelfareList = (null != viewModelListUi) ? viewModelListUi.getListData() : null;
                updateLiveDataRegistration(2, viewModelWelfareList);
                viewModelListData = (null != viewModelWelfareList) ? viewModelWelfareList.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            XRecyclerViewBindings.setAddData(this.mboundView1, viewModelListData);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            XRecyclerViewBindings.setLoadStatus(this.mboundView1, viewModelIndex);
        }
        // Only the handler bit or a full rebind sets up the adapter again, so LiveData updates
        // never replace it.
        if ((dirtyFlags & 0x30L) != 0) {
            XRecyclerViewBindings.setupAdapter(this.mboundView1, handler, 0, null, null, null, 2131558636, null, null);
        }
        // The two listener objects are fixed after construction, so they are attached only on the
        // full-rebind bit.
        if ((dirtyFlags & 0x20L) != 0) {
            XRecyclerViewBindings.setOnLoadMore(this.mboundView1, mCallback1, null);
            XRecyclerViewBindings.setOnRefresh(this.mboundView1, mCallback2, null);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            XRecyclerViewBindings.setNewData(this.mboundView1, viewModelRefreshData, null);
        }
    }

    /**
     * Source 1 is load-more and 2 is refresh, matching the constructor's ids. A missing view model
     * or list UI turns the event into a no-op.
     */
    @Override
    public final void onListAction(int sourceId) {
        MyWelfareViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    MacIListUIFuc<List<MyWelfareListData>> viewModelListUi1 = viewModel.getListUi();
                    if ((viewModelListUi1) != (null)) {
                        viewModelListUi1.loadMore();
                    }
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    MacIListUIFuc<List<MyWelfareListData>> viewModelListUi = viewModel.getListUi();
                    if ((viewModelListUi) != (null)) {
                        viewModelListUi.refresh();
                    }
                }
                break;
            }
        }
    }

    /**
     * 0x10 is only in the 0x30 mask, so only setupAdapter reruns. notifyPropertyChanged(1) uses
     * the id that setVariable maps here.
     */
    public void setHandler(@Nullable WelfareListAdapter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * 0x8 sits in every LiveData mask, so the next pass re-reads all three from the new view
     * model.
     */
    public void setViewModel(@Nullable MyWelfareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Id 33 routes to setViewModel and id 1 to setHandler. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (33 == variableId) {
                setViewModel((MyWelfareViewModel) variable);
            }
            else if (1 == variableId) {
                setHandler((WelfareListAdapter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    // Bits 0-2: observed LiveData, 3: view model, 4: handler, 5: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
