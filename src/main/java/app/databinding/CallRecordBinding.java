/*
 * Binds a call-record screen layout to five variables: a swipe-dismiss list model, a call-record
 * view model, a scroll listener, an adapter and a click proxy. Setters and LiveData change
 * callbacks each set one bit in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and pushes only the affected values into the recycler view and
 * the floating layout. LiveData sources are observed through slots 0 to 4, and onFieldChange
 * routes a change in a slot back to the method that sets its bit. Refresh, load-more and the
 * floating-layout click come back through onListAction and onClick with the source ids fixed in
 * the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.R;
import com.daltato.machine.machine.callrecord.entity.CallRecordEntity;
import com.daltato.machine.machine.callrecord.vm.CallRecordViewModel;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import listeners.BindingListener;
import app.adapter2.ClickCallback;
import machine.callrecord.CallRecordFragment;
import machinelist.MachineInfoAdapter;
import app.binding2.XRecyclerViewBindings;
import listeners.BindingClickListener;
import app.adapter2.ViewBindingAdapters;
import app.viewmodel.SwipeDismissViewModel;

import java.util.List;

/**
 * Serves as its own callback for the listeners built in the constructor, so list actions and
 * clicks reach whatever view model or click proxy is set when they fire, not when they were bound.
 */
public class CallRecordBinding extends AbstractCallRecordBinding implements BindingListener.Callback, BindingClickListener.ClickHandler {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat floatingLayout;

    /**
     * Created once in the constructor and handed to the recycler view only on a full rebind;
     * firing it calls onListAction with id 1, as loadMoreListener does with id 2.
     */
    @Nullable
    public final InverseBindingListener refreshListener;

    @Nullable
    public final ClickCallback doClickListener;

    @Nullable
    public final InverseBindingListener loadMoreListener;
    /**
     * Bits: 1 distance, 2 refresh data, 4 page index, 8 list data, 16 dismissed, 32 list model, 64
     * view model, 128 scroll listener, 256 presenter, 512 click handler, 1024 full rebind. Every
     * mask tested in executeBindings includes 1024, so a full rebind updates everything.
     */
    public long dirtyFlags;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // Gives the id'd views fixed indexes 3 to 5 in the array that mapBindings fills, which the
        // three-argument constructor reads back by index.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.refreshException, 3);
        sparseIntArray.put(R.id.click_update, 4);
        sparseIntArray.put(R.id.count, 5);
    }

    public CallRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are collected: index 0 is the root layout, 1 the recycler view, 2 the floating
        // layout and 3 to 5 the views listed in viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    @Override
    public final void onListAction(int sourceId) {
        // Id 1 asks the list helper to refresh and id 2 to load more. A missing view model or list
        // helper makes either action do nothing.
        if (sourceId == 1) {
            CallRecordViewModel callRecordViewModel = this.mViewModel;
            if (callRecordViewModel != null) {
                MacIListUIFuc<CallRecordEntity> listUi = callRecordViewModel.getListUi();
                if (listUi != null) {
                    listUi.refresh();
                }
            }
        } else if (sourceId == 2) {
            CallRecordViewModel callRecordViewModel2 = this.mViewModel;
            if (callRecordViewModel2 != null) {
                MacIListUIFuc<CallRecordEntity> listUi2 = callRecordViewModel2.getListUi();
                if (listUi2 != null) {
                    listUi2.loadMore(); // the list helper's next page (refresh() reloads page 1)
                }
            }
        }
    }

    @Override
    public final void onClick(int sourceId) {
        CallRecordFragment.ClickProxy clickProxy = this.mItemCallback;
        if (clickProxy != null) {
            clickProxy.onRefreshClick();
        }
    }

    public final boolean onChangeListModelDismissed(LiveData<Boolean> liveData, int i2) {
        // Only a change reported with field id 0, a whole-value change, counts. It sets bit 16, so
        // the next pass re-reads dismissed and reapplies scroll-to-top. The other onChange methods
        // below follow the same pattern, each with its own bit.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeListModelDistance(LiveData<Float> liveData, int i2) {
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeListUiPageIndex(LiveData<Integer> liveData, int i2) {
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings, because the
            // constructor ends with bit 1024 set.
            return this.dirtyFlags != 0;
        }
    }

    public final boolean onChangeListUiListData(LiveData<CallRecordEntity> liveData, int i2) {
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeListUiRefreshData(LiveData<CallRecordEntity> liveData, int i2) {
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 1024 alone selects every branch in executeBindings.
            this.dirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long j2;
        List<MachineInfoEntity> refreshList;
        Integer num;
        List<MachineInfoEntity> addList;
        MacIListUIFuc<CallRecordEntity> macIListUIFuc;
        LiveData<Boolean> liveData;
        LiveData<Float> liveData2;
        LiveData<CallRecordEntity> liveData3;
        LiveData<Integer> liveData4;
        LiveData<CallRecordEntity> liveData5;
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SwipeDismissViewModel swipeDismissViewModel = this.mListModel;
        CallRecordViewModel callRecordViewModel = this.mViewModel;
        RecyclerView.OnScrollListener onScrollListener = this.mScrollListener;
        float f2 = 0.0f;
        MachineInfoAdapter machineInfoAdapter = this.mPresenter;
        boolean z2 = false;
        // 1073 = 1024 + 32 + 16 + 1. Example: a distance change alone gives j2 = 1, so only the
        // 1057 branch runs. z2 stays false, but setScrollTop is gated by the same 1072 mask and is
        // skipped.
        long j3 = j2 & 1073;
        if (j3 != 0) {
            if ((j2 & 1057) != 0) {
                if (swipeDismissViewModel != null) {
                    liveData2 = swipeDismissViewModel.getDistance();
                } else {
                    liveData2 = null;
                }
                // Re-registering slot 0 on each pass moves the observer to the current list
                // model's LiveData, or removes it when the source is null. safeUnbox turns a
                // missing value into 0.0f.
                updateLiveDataRegistration(0, liveData2);
                f2 = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
            }
            if ((j2 & 1072) != 0) {
                if (swipeDismissViewModel != null) {
                    liveData = swipeDismissViewModel.getDismissed();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                z2 = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            }
        }
        // 1102 = 1024 + 64 + 8 + 4 + 2. A new view model re-reads all three list-helper LiveData,
        // while a change in one of them re-reads only that one.
        long j4 = 1102 & j2;
        if (j4 != 0) {
            if (callRecordViewModel != null) {
                macIListUIFuc = callRecordViewModel.getListUi();
            } else {
                macIListUIFuc = null;
            }
            if ((j2 & 1090) != 0) {
                if (macIListUIFuc != null) {
                    liveData5 = macIListUIFuc.getRefreshData();
                } else {
                    liveData5 = null;
                }
                // Slot 1 holds the refresh data. Its entity's list becomes refreshList for
                // setNewData, and it is null if the view model, list helper, LiveData or value is
                // missing.
                updateLiveDataRegistration(1, liveData5);
                CallRecordEntity value;
                if (liveData5 != null) {
                    value = liveData5.getValue();
                } else {
                    value = null;
                }
                if (value != null) {
                    refreshList = value.getListData();
                } else {
                    refreshList = null;
                }
            } else {
                refreshList = null;
            }
            if ((j2 & 1092) != 0) {
                if (macIListUIFuc != null) {
                    liveData4 = macIListUIFuc.getPageIndex();
                } else {
                    liveData4 = null;
                }
                // Slot 2 holds the page index. It passes to setLoadStatus as a possibly null
                // Integer, with no unboxing.
                updateLiveDataRegistration(2, liveData4);
                if (liveData4 != null) {
                    num = liveData4.getValue();
                } else {
                    num = null;
                }
            } else {
                num = null;
            }
            if ((j2 & 1096) != 0) {
                if (macIListUIFuc != null) {
                    liveData3 = macIListUIFuc.getListData();
                } else {
                    liveData3 = null;
                }
                // Slot 3 holds the list data. Like slot 1 it carries a CallRecordEntity, but its
                // list goes to setAddData instead of setNewData.
                updateLiveDataRegistration(3, liveData3);
                CallRecordEntity value2;
                if (liveData3 != null) {
                    value2 = liveData3.getValue();
                } else {
                    value2 = null;
                }
                if (value2 != null) {
                    addList = value2.getListData();
                } else {
                    addList = null;
                }
            } else {
                addList = null;
            }
        } else {
            addList = null;
            num = null;
            refreshList = null;
        }
        // 1152 = 1024 + 128 and 1280 = 1024 + 256. The scroll listener and the adapter are applied
        // only when they are set or on a full rebind.
        boolean z3 = (1152 & j2) != 0;
        boolean z4 = (j2 & 1280) != 0;
        if ((j2 & 1096) != 0) {
            XRecyclerViewBindings.setAddData(this.recyclerView, addList);
        }
        if ((1092 & j2) != 0) {
            XRecyclerViewBindings.setLoadStatus(this.recyclerView, num);
        }
        // The hint text, the refresh and load-more listeners and the click binding never change
        // after construction, so they are applied only on a full rebind.
        if ((1024 & j2) != 0) {
            this.recyclerView.setNoMoreDataHint("- 近7天暂无更多拨打记录 -");
            XRecyclerViewBindings.setOnRefresh(this.recyclerView, this.refreshListener, null);
            XRecyclerViewBindings.setOnLoadMore(this.recyclerView, this.loadMoreListener, null);
            ViewBindingAdapters.bindDoClick(this.floatingLayout, this.doClickListener);
        }
        if ((1072 & j2) != 0) {
            XRecyclerViewBindings.setScrollTop(this.recyclerView, z2);
        }
        if (z3) {
            XRecyclerViewBindings.setScrollListener(this.recyclerView, onScrollListener);
        }
        if (z4) {
            // Installs machineInfoAdapter with the item_list_machine row layout. It reruns only
            // when setPresenter is called or on a full rebind.
            XRecyclerViewBindings.setupAdapter(this.recyclerView, machineInfoAdapter, 0, null, null, null, R.layout.item_list_machine, null, null);
        }
        if ((j2 & 1090) != 0) {
            XRecyclerViewBindings.setNewData(this.recyclerView, refreshList, null);
        }
        if ((j2 & 1057) != 0) {
            // Moves the floating layout by the list model's distance, which is 0 when there is no
            // list model or no value.
            ViewBindingAdapters.bindTranslationY(this.floatingLayout, f2);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeListModelDismissed((LiveData) object, fieldId);
                    }
                    return onChangeListUiListData((LiveData) object, fieldId);
                }
                return onChangeListUiPageIndex((LiveData) object, fieldId);
            }
            return onChangeListUiRefreshData((LiveData) object, fieldId);
        }
        return onChangeListModelDistance((LiveData) object, fieldId);
    }

    /**
     * Each setter stores its value, sets its bit, notifies the same property id that setVariable
     * maps to it, and requests a rebind.
     */
    public void setClickHandler(@Nullable CallRecordFragment.ClickProxy clickProxy) {
        this.mItemCallback = clickProxy;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 32 makes the next pass re-read both distance and dismissed from the new list model and
     * re-register slots 0 and 4.
     */
    public void setListModel(@Nullable SwipeDismissViewModel swipeDismissViewModel) {
        this.mListModel = swipeDismissViewModel;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setPresenter(@Nullable MachineInfoAdapter machineInfoAdapter) {
        this.mPresenter = machineInfoAdapter;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setScrollListener(@Nullable RecyclerView.OnScrollListener onScrollListener) {
        this.mScrollListener = onScrollListener;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CallRecordViewModel callRecordViewModel) {
        this.mViewModel = callRecordViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (27 == variableId) {
            setListModel((SwipeDismissViewModel) value);
        } else if (33 == variableId) {
            setViewModel((CallRecordViewModel) value);
        } else if (28 == variableId) {
            setScrollListener((RecyclerView.OnScrollListener) value);
        } else if (1 == variableId) {
            setPresenter((MachineInfoAdapter) value);
        } else if (3 == variableId) {
            setClickHandler((CallRecordFragment.ClickProxy) value);
        } else {
            return false;
        }
        return true;
    }

    public CallRecordBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // 5 is the number of observed LiveData slots. The casts rely on the index order produced
        // by mapBindings and viewsWithIds.
        super(bindingComponent, root, 5, (XRecyclerView) objArr[1], (View) objArr[4], (TextView) objArr[5], (View) objArr[3]);
        // -1 marks every bit dirty during construction. invalidateAll at the end replaces it with
        // 1024.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views.
        this.recyclerView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) objArr[2];
        this.floatingLayout = linearLayoutCompat;
        linearLayoutCompat.setTag(null);
        setRootTag(root);
        // The ids given here are the sourceId values that onListAction and onClick
        // receive.
        this.refreshListener = new BindingListener(this, 1);
        this.doClickListener = new BindingClickListener(this, 3);
        this.loadMoreListener = new BindingListener(this, 2);
        invalidateAll();
    }
}
