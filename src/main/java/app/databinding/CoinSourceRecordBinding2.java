/*
 * Binds the coin source record layout to a CoinSourceRecordViewModel, a CoinRecordAltAdapter and a
 * CoinSourceFragment.ClickProxy, and keeps a paged XRecyclerView and three clickable areas in step
 * with them. Setters and LiveData callbacks only OR bits into mDirtyFlags under the object's lock
 * and ask for a rebind. executeBindings later swaps the flags for zero and refreshes just the
 * views whose bits were set. Four LiveData objects, reached through the view model and its list
 * helper, are observed in local slots 0 to 3 and routed back through onFieldChange. Refresh and
 * load-more events arrive in onListAction, and taps arrive in onClick, both keyed by the ids given
 * to the listener objects.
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

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.binding2.XRecyclerViewBindings;
import app.score.CoinRecordAltAdapter;
import talrinia.CoinSourceFragment;
import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.machine.model.entity.CoinRecordApiInfo;
import com.daltato.machine.machine.usercenter.score.entity.CoinRecordInfoEntity;
import com.daltato.machine.machine.usercenter.score.vm.CoinSourceRecordViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;
import listeners.BindingClickListener;
import listeners.BindingListener;

import java.util.List;

public class CoinSourceRecordBinding2 extends CoinSourceRecordBinding
        implements BindingListener.Callback, BindingClickListener.ClickHandler {

    /**
     * Null because the layout includes no other layouts; it is passed to mapBindings together with
     * sViewsWithIds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the tab and date_desc view ids to binding slots 5 and 6, so mapBindings finds these
     * views, which carry no binding expressions, by id rather than by tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout centerLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final RelativeLayout leftLayout;
    @NonNull
    public final RelativeLayout rightLayout;
    /**
     * Sends id 4 to onListAction, which asks the list helper to refresh; it is handed to
     * setOnRefresh on the first binding pass.
     */
    @Nullable
    public final InverseBindingListener inverseListener;
    /**
     * Sends id 2 to onClick, which calls showSourceTypePicker; it is bound to rightLayout.
     */
    @Nullable
    public final ClickCallback clickListener2;
    /**
     * Bound to cardView, so a tap there leads onClick to call openCoinGuide.
     */
    @Nullable
    public final ClickCallback clickListener3;
    /**
     * Sends id 3 to onListAction, which asks the list helper to load more; it is handed to
     * setOnLoadMore on the first pass.
     */
    @Nullable
    public final InverseBindingListener inverseListener3;
    /**
     * Sends id 1 to onClick, which calls showDatePicker; it is bound to centerLayout.
     */
    @Nullable
    public final ClickCallback clickListener1;
    /**
     * Holds the pending-change bits that executeBindings reads and clears. It starts with every
     * bit set, and the constructor's invalidateAll replaces that with 0x80 so the first pass binds
     * everything.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.databinding.R.id.tab, 5);
        sViewsWithIds.put(app.databinding.R.id.date_desc, 6);
    }

    public CoinSourceRecordBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 7-slot array: slots 0 to 4 come from tagged views, and slots 5
        // and 6 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CoinSourceRecordBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves the observable local slots 0 to 3 used by updateLiveDataRegistration in
        // executeBindings. Slots 3, 6 and 5 fill the inherited recyclerView and the two text
        // views.
        super(bindingComponent, root, 4
            , (XRecyclerView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clears the tag that the layout used to locate this view, now that the view is held in a
        // field.
        this.recyclerView.setTag(null);
        this.leftLayout = (RelativeLayout) bindings[0];
        this.leftLayout.setTag(null);
        this.centerLayout = (RelativeLayout) bindings[1];
        this.centerLayout.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[2];
        this.rightLayout.setTag(null);
        this.cardView = (CardView) bindings[4];
        this.cardView.setTag(null);
        setRootTag(root);
        // Ids 3 and 4 reach onListAction, while ids 1, 2 and 5 reach onClick.
        // clickListener3 carries id 5.
        this.inverseListener = new BindingListener(this, 4);
        this.clickListener2 = new BindingClickListener(this, 2);
        this.clickListener3 = new BindingClickListener(this, 5);
        this.inverseListener3 = new BindingListener(this, 3);
        this.clickListener1 = new BindingClickListener(this, 1);
        // Runs after every listener exists, because the first binding pass wires the listeners
        // onto the views; it sets 0x80 and requests a rebind.
        invalidateAll();
    }

    /**
     * Handles slot 0, the view model's hasRecords LiveData. Only fieldId 0 sets bit 0x1 and
     * returns true, which lets the base class schedule a rebind; any other fieldId returns false
     * and leaves the flags alone.
     */
    public final boolean onLoadingChanged(LiveData<Boolean> loadingChanged, int j) {
        if (j == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onListAction(int callbackId) {
        switch(callbackId) {
            case 3: {
                CoinSourceRecordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    MacIListUIFuc<CoinRecordApiInfo> viewModelListUi = viewModel.getListUi();
                    if (viewModelListUi != null) {
                        viewModelListUi.loadMore(); // the list helper's next page (refresh() reloads page 1)
                    }
                }
                break;
            }
            case 4: {
                CoinSourceRecordViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    MacIListUIFuc<CoinRecordApiInfo> viewModelListUi = viewModel.getListUi();
                    if (viewModelListUi != null) {
                        viewModelListUi.refresh();
                    }
                }
                break;
            }
        }
    }

    /**
     * Handles slot 2, the list helper's page index; bit 0x4 makes only setLoadStatus rerun.
     */
    public final boolean onCountChanged(LiveData<Integer> countChanged, int j) {
        if (j == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, the list helper's more-data LiveData; bit 0x8 makes setAddData rerun.
     */
    public final boolean onLastItemChanged(LiveData<CoinRecordApiInfo> lastItemChanged, int j) {
        if (j == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the list helper's refresh-data LiveData; bit 0x2 makes setNewData rerun.
     */
    public final boolean onItemChanged(LiveData<CoinRecordApiInfo> subscriptionChanged, int j) {
        if (j == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        CoinSourceFragment.ClickProxy listener = this.listener;

        switch (sourceId) {
            case 1: {
                if (listener != null) {
                    listener.showDatePicker();
                }
                break;
            }
            case 2: {
                if (listener != null) {
                    listener.showSourceTypePicker();
                }
                break;
            }
            case 5: {
                if (listener != null) {
                    listener.openCoinGuide();
                }
                break;
            }
        }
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
        synchronized (this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Bit 0x20 is covered only by the 0xa0 presenter mask, so a new handler reruns setupAdapter
     * and nothing else. Property id 1 is the same id that setVariable routes to this setter.
     */
    public void setHandler(@Nullable CoinRecordAltAdapter handler) {
        this.presenter = handler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1: hasRecords, 0x2: refresh data, 0x4: page index, 0x8: more data,
        // 0x10: viewModel, 0x20: handler, 0x40: listener, 0x80: first binding
        CoinSourceRecordViewModel viewModel = this.viewModel;
        CoinRecordAltAdapter presenter = this.presenter;
        List<CoinRecordInfoEntity> moreDataList;
        boolean viewModelNoRecords;
        Integer viewModelCountDataValue;
        List<CoinRecordInfoEntity> refreshDataList;

        // 0x9f is every source bit plus 0x80. Example: a page index change alone gives 0x4. Then
        // 0x9f and 0x9e match while 0x91, 0x92 and 0x98 do not, so only the page index LiveData is
        // read and only setLoadStatus runs below.
        if ((dirtyFlags & 0x9fL) != 0) {
            if ((dirtyFlags & 0x91L) != 0) {
                LiveData<Boolean> viewModelHasRecords;
                if (viewModel != null) {
                    viewModelHasRecords = viewModel.getHasRecords();
                } else {
                    viewModelHasRecords = null;
                }
                // Points slot 0 at the current hasRecords LiveData, so after the view model is
                // replaced the observation follows the new one.
                updateLiveDataRegistration(0, viewModelHasRecords);
                // safeUnbox turns a missing view model, LiveData or value into false, which makes
                // viewModelNoRecords true.
                viewModelNoRecords = !ViewDataBinding.safeUnbox(viewModelHasRecords != null ? viewModelHasRecords.getValue() : null);
            } else {
                viewModelNoRecords = false;
            }
            // The list helper is fetched only when one of its three LiveData bits, the view model
            // bit or the first-pass bit is set.
            if ((dirtyFlags & 0x9eL) != 0) {
                MacIListUIFuc<CoinRecordApiInfo> viewModelListUi;
                if (viewModel != null) {
                    viewModelListUi = viewModel.getListUi();
                } else {
                    viewModelListUi = null;
                }
                if ((dirtyFlags & 0x92L) != 0) {
                    LiveData<CoinRecordApiInfo> viewModelRefreshData;
                    if (viewModelListUi != null) {
                        viewModelRefreshData = viewModelListUi.getRefreshData();
                    } else {
                        viewModelRefreshData = null;
                    }
                    updateLiveDataRegistration(1, viewModelRefreshData);
                    CoinRecordApiInfo refreshData;
                    if (viewModelRefreshData != null) {
                        refreshData = viewModelRefreshData.getValue();
                    } else {
                        refreshData = null;
                    }
                    if (refreshData != null) {
                        // A null refresh value leaves refreshDataList null, and that null is still
                        // passed to setNewData below.
                        refreshDataList = refreshData.getList();
                    } else {
                        refreshDataList = null;
                    }
                } else {
                    refreshDataList = null;
                }
                if ((dirtyFlags & 0x94L) != 0) {
                    LiveData<Integer> viewModelCountData;
                    if (viewModelListUi != null) {
                        viewModelCountData = viewModelListUi.getPageIndex();
                    } else {
                        viewModelCountData = null;
                    }
                    updateLiveDataRegistration(2, viewModelCountData);
                    if (viewModelCountData != null) {
                        viewModelCountDataValue = viewModelCountData.getValue();
                    } else {
                        viewModelCountDataValue = null;
                    }
                } else {
                    viewModelCountDataValue = null;
                }
                if ((dirtyFlags & 0x98L) != 0) {
                    LiveData<CoinRecordApiInfo> viewModelMoreData;
                    if (viewModelListUi != null) {
                        viewModelMoreData = viewModelListUi.getMoreData();
                    } else {
                        viewModelMoreData = null;
                    }
                    updateLiveDataRegistration(3, viewModelMoreData);
                    CoinRecordApiInfo moreData;
                    if (viewModelMoreData != null) {
                        moreData = viewModelMoreData.getValue();
                    } else {
                        moreData = null;
                    }
                    if (moreData != null) {
                        moreDataList = moreData.getList();
                    } else {
                        moreDataList = null;
                    }
                } else {
                    moreDataList = null;
                }
            } else {
                moreDataList = null;
                viewModelCountDataValue = null;
                refreshDataList = null;
            }
        } else {
            moreDataList = null;
            viewModelCountDataValue = null;
            refreshDataList = null;
            viewModelNoRecords = false;
        }
        // 0xa0 is the handler bit plus the first-pass bit, so a view model change alone never
        // rebuilds the adapter.
        long presenterDirtyFlags = dirtyFlags & 0xa0L;
        if ((dirtyFlags & 0x98L) != 0) {
            XRecyclerViewBindings.setAddData(this.recyclerView, moreDataList);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            XRecyclerViewBindings.setLoadStatus(this.recyclerView, viewModelCountDataValue);
        }
        if (presenterDirtyFlags != 0) {
            XRecyclerViewBindings.setupAdapter(this.recyclerView, presenter, 0, null, null, null, 2131558636, null, null);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            XRecyclerViewBindings.setNewData(this.recyclerView, refreshDataList, Boolean.TRUE);
        }
        // Listener wiring happens only on 0x80 because the listener fields are final and never
        // change after construction.
        if ((dirtyFlags & 0x80L) != 0) {
            XRecyclerViewBindings.setOnLoadMore(this.recyclerView, this.inverseListener3, null);
            XRecyclerViewBindings.setOnRefresh(this.recyclerView, this.inverseListener, null);
            ViewBindingAdapters.bindDoClick(this.centerLayout, this.clickListener1);
            ViewBindingAdapters.bindDoClick(this.rightLayout, this.clickListener2);
            ViewBindingAdapters.bindDoClick(this.cardView, this.clickListener3);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // Uses the same 0x91 mask as the hasRecords read above, so the false default from a
            // pass that skipped the read is never applied.
            ViewBindingAdapters.bindVisibility(this.cardView, viewModelNoRecords, null, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onItemChanged((LiveData<CoinRecordApiInfo>) object, fieldId);
            case 2 :
                return onCountChanged((LiveData<Integer>) object, fieldId);
            case 3 :
                return onLastItemChanged((LiveData<CoinRecordApiInfo>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((CoinSourceRecordViewModel) variable);
        }
        else if (1 == variableId) {
            setHandler((CoinRecordAltAdapter) variable);
        }
        else if (3 == variableId) {
            setCallbacks((CoinSourceFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 appears in no mask of executeBindings, so the requested rebind updates no view.
     * onClick picks up the new listener when a tap arrives.
     */
    public void setCallbacks(@Nullable CoinSourceFragment.ClickProxy callbacks) {
        this.listener = callbacks;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 0x10 lies inside the 0x9f group, so the next pass rereads all four LiveData objects and
     * moves slots 0 to 3 onto the new view model's objects.
     */
    public void setViewModel(@Nullable CoinSourceRecordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
}
