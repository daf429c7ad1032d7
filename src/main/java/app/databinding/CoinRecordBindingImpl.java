/*
 * Keeps the coin-record screen in step with its view model through Android data binding. Setters
 * and LiveData callbacks only set bits in dir and request a rebind. executeBindings later takes
 * and clears those bits, reads the view model's list UI and filter items, re-registers the
 * observed LiveData, and pushes only the changed values into the filter view and XRecyclerView.
 * Clicks and list gestures come back through the BindingClickListener and BindingListener fields,
 * whose ids route them in onClick and onListAction to the current click handler or list UI.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;

import com.daltato.data.net.daltato.BaseListData;
import com.daltato.feature_common.list.api.daltato.IListUIFuc;
import com.daltato.machine.machine.usercenter.coin_record.CoinRecordActivity;
import com.daltato.machine.machine.usercenter.coin_record.vm.CoinRecordViewModel;
import com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.binding2.XRecyclerViewBindings;
import coinrecord3.CoinRecordAdapter;
import listeners.BindingClickListener;
import listeners.BindingListener;
import machinebase.MachineService;
import sticky.StickyHeaderDecoration;

public class CoinRecordBindingImpl extends CoinRecordBinding implements BindingListener.Callback, BindingClickListener.ClickHandler {

    @Nullable
    public final InverseBindingListener pageChangeListener;

    @Nullable
    public final ClickCallback summaryClickListener;

    @Nullable
    public final InverseBindingListener dataChangeListener;

    @Nullable
    public final ClickCallback imageClickListener;

    /**
     * Null means the layout has no included layouts, so mapBindings collects only this layout's
     * own views.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = null;

    /**
     * Each key maps to a slot in the bindings array: slots 5 to 9 become contentLayout, divider,
     * emptyLayout, leftTextView and middleTextView in the constructor. Slots 0 to 4 are absent
     * from this table and are found from view tags instead.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(2131361915, 5);
        viewIdToIndex.put(2131362842, 6);
        viewIdToIndex.put(2131362401, 7);
        viewIdToIndex.put(2131362902, 8);
        viewIdToIndex.put(2131362999, 9);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Dirty bits: 0x01 moreData, 0x02 page index, 0x04 filter items and 0x08 list data are the
     * four observed LiveData (local fields 0 to 3); 0x10 is viewModel, 0x20 pageConfig, 0x40
     * clickListener and 0x80 a full rebind. Every read and write of this field happens inside
     * synchronized(this).
     */
    public long dir;

    public CoinRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of binding slots, indexes 0 to 9, that the second constructor casts
        // into views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdToIndex));
    }

    public CoinRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four LiveData slots that executeBindings
        // registers and onFieldChange dispatches.
        super(bindingComponent, root, 4 , (LinearLayout) bindings[5], (CoinFilterView) bindings[4], (LinearLayout) bindings[7], (XRecyclerView) bindings[3], (View) bindings[6], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[2]);
        // This -1 is overwritten by invalidateAll at the end of the constructor, which leaves only
        // the 0x80 bit.
        this.dir = -1;


        // The views in slots 0 to 4 were located by tag; their tags are cleared once the
        // references are kept.
        this.filterView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);

        this.recyclerView.setTag(null);
        this.rightTextView.setTag(null);
        setRootTag(root);
        // Ids 3 and 4 are the values onListAction switches on, and ids 1 and 2 are the values
        // onClick switches on.
        this.pageChangeListener = new BindingListener(this, 4);
        this.summaryClickListener = new BindingClickListener(this, 2);
        this.dataChangeListener = new BindingListener(this, 3);
        this.imageClickListener = new BindingClickListener(this, 1);
        // Schedules the first executeBindings with 0x80 set, so the one-time click and
        // list-callback wiring happens.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dir != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask that executeBindings tests, so one full pass refreshes
            // every view and re-registers every LiveData.
            this.dir = 128;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((CoinRecordViewModel) variable);
        } else if (1 == variableId) {
            setPageConfig((CoinRecordAdapter) variable);
        } else if (3 == variableId) {
            setClickListener((CoinRecordActivity.CoinRecordClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0: {
                return onItemsChanged((LiveData<List<MachineService>>) object, fieldId);
            }
            case 1: {
                return onCountChanged((LiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onFilterChanged((LiveData<ArrayList<CoinFilterView.FilterOption>>) object, fieldId);
            }
            case 3: {
                return onRecordsChanged((LiveData<List<MachineService>>) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onItemsChanged(LiveData<List<MachineService>> Live, int variableId) {
        // Only fieldId 0 sets the bit; any other id returns false and no rebind follows. The other
        // three handlers work the same way with their own bits.
        if (variableId == 0) {
            synchronized (this) {
                this.dir |= 0x01;
            }
            return true;
        }
        return false;
    }

    public final boolean onCountChanged(LiveData<Integer> LiveDataInt, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dir |= 0x02;
            }
            return true;
        }
        return false;
    }

    public final boolean onFilterChanged(LiveData<ArrayList<CoinFilterView.FilterOption>> LiveDataMachineArrayL, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dir |= 0x04;
            }
            return true;
        }
        return false;
    }

    public final boolean onRecordsChanged(LiveData<List<MachineService>> Live, int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                this.dir |= 0x08;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the value, sets 0x20 so the next pass calls setupAdapter again, notifies observers of
     * property 1, then schedules a rebind. The other two setters follow the same order with bits
     * 0x40 and 0x10.
     */
    public void setPageConfig(@Nullable CoinRecordAdapter pageConfig) {
        this.pageConfig = pageConfig;
        synchronized (this) {
            this.dir |= 0x20;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setClickListener(@Nullable CoinRecordActivity.CoinRecordClickHandler clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dir |= 0x40;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setViewModel(@Nullable CoinRecordViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dir |= 0x10;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        long dir = 0;
        synchronized (this) {
            dir = this.dir;
            this.dir = 0;
        }
        CoinRecordViewModel vm = this.viewModel;
        CoinRecordAdapter pageHandle = this.pageConfig;
        // Each mask is one input's bit plus 0x80 and, for values read through the view model,
        // 0x10. For example, 0x92 is page index 0x02 plus viewModel 0x10 plus full 0x80, and 0xA0
        // is pageConfig 0x20 plus 0x80.
        boolean flag1 = (dir & 0xA0L) != 0;
        CoinRecordActivity.CoinRecordClickHandler clickHandle = this.clickListener;
        long l = dir & 0x9FL;
        StickyHeaderDecoration decoration2 = null;
        Integer pageIndex = null;
        List<MachineService> list1 = null;
        List<MachineService> list2 = null;
        ArrayList<CoinFilterView.FilterOption> filterOptions = null;
        IListUIFuc<MachineService, BaseListData<MachineService>> listUI = null;
        if (l != 0) {
            // The sticky-header decoration depends only on the view model. It is applied only
            // under 0x90 below, so a pure LiveData change never pushes it, while a null view model
            // pushes a null decoration.
            boolean flag3 = (dir & 0x90L) != 0 && vm != null;
            StickyHeaderDecoration decoration = flag3 ? vm.getPager() : null;
            decoration2 = decoration;
        }

        boolean flag5 = (dir & 0x92L) != 0;
        boolean flag6 = (dir & 0x91L) != 0;
        boolean flag7 = (dir & 0x98L) != 0;
        long l0 = dir & 0x9BL;
        LiveData<List<MachineService>> Live = null;
        if (l0 != 0) {
            l = dir & 0x98L;
            if (vm != null) {
                listUI = vm.getListUi();
            }
            if ((dir & 0x91L) != 0) {
                if (listUI != null) {
                    Live = listUI.getMoreData();
                }

                // Registration runs even when Live is null, replacing or clearing the observer in
                // slot 0, so after the view model changes, updates come only from the new list UI.
                updateLiveDataRegistration(0, Live);
                if (Live != null) {
                    list1 = Live.getValue();
                }
            }
            if ((dir & 0x92L) != 0) {
                LiveData<Integer> LiveDataInt = null;
                if (listUI != null) {
                    LiveDataInt = listUI.getPageIndex();
                }

                updateLiveDataRegistration(1, LiveDataInt);
                if (LiveDataInt != null) {
                    pageIndex = LiveDataInt.getValue();
                }
            }
            if (l != 0) {
                LiveData<List<MachineService>> Live0 = null;
                if (listUI != null) {
                    Live0 = listUI.getListData();
                }

                updateLiveDataRegistration(3, Live0);
                if (Live0 != null) {
                    list2 = Live0.getValue();
                }
            }
        }


        // Filter items come straight from the view model, not from the list UI; the same 0x94 test
        // below passes them to filterView, or null when either is absent.
        if ((dir & 0x94L) != 0) {
            LiveData<ArrayList<CoinFilterView.FilterOption>> liveDataMachineArrayL = null;
            if (vm != null) {
                liveDataMachineArrayL = vm.getFilterItems();
            }

            updateLiveDataRegistration(2, liveDataMachineArrayL);
            if (liveDataMachineArrayL != null) {
                filterOptions = liveDataMachineArrayL.getValue();
            }
        }
        if ((dir & 0xC0L) != 0) {

            this.filterView.setClickProxy(clickHandle);
        }
        if ((dir & 0x94L) != 0) {

            this.filterView.setDataSources(filterOptions);
        }


        // Only a full rebind wires the fixed callbacks: image click (id 1), summary text click (id
        // 2), load-more (id 3) and refresh (id 4). A later change to clickListener or viewModel
        // needs no rewiring, because onClick and onListAction read those fields when the event
        // happens.
        if ((dir & 0x80L) != 0) {

            ViewBindingAdapters.bindDoClick(this.imageView, this.imageClickListener);
            this.recyclerView.setNoMoreDataHint("- 已为您展示最近三个月的记录 -");
            XRecyclerViewBindings.setOnLoadMore(this.recyclerView, this.dataChangeListener, null);
            XRecyclerViewBindings.setOnRefresh(this.recyclerView, this.pageChangeListener, null);
            ViewBindingAdapters.bindDoClick(this.rightTextView, this.summaryClickListener);
        }
        if ((dir & 0x90L) != 0) {

            XRecyclerViewBindings.setItemDecoration(this.recyclerView, decoration2);
        }
        // Pushes run in this order: list data through setAddData, page index through
        // setLoadStatus, adapter setup, then moreData through setNewData. If only the page index
        // changed (dir 0x02), only setLoadStatus runs.
        if (flag7) {

            XRecyclerViewBindings.setAddData(this.recyclerView, list2);
        }
        if (flag5) {

            XRecyclerViewBindings.setLoadStatus(this.recyclerView, pageIndex);
        }
        if (flag1) {

            XRecyclerViewBindings.setupAdapter(this.recyclerView, pageHandle, 0, null, null, null, null, null, null);
        }
        if (flag6) {

            XRecyclerViewBindings.setNewData(this.recyclerView, list1, null);
        }
    }

    @Override
    public final void onClick(int Id) {
        if (Id == 1) {
            CoinRecordActivity.CoinRecordClickHandler handle = this.clickListener;
            boolean flag1 = handle != null;
            if (flag1) {
                handle.closeActivity();
            }
        } else if (Id == 2) {

            CoinRecordActivity.CoinRecordClickHandler handle = this.clickListener;
            boolean flag2 = handle != null;
            if (flag2) {
                handle.toggleFilterPanel();
            }
        }
    }

    @Override
    public final void onListAction(int id) {
        // Id 3 belongs to dataChangeListener and calls loadMore, while id 4 belongs to
        // pageChangeListener and calls refresh. Nothing happens without a view model or list UI.
        if (id == 3) {
            CoinRecordViewModel vm = this.viewModel;
            boolean flag1 = vm != null;
            if (flag1) {
                IListUIFuc<MachineService, BaseListData<MachineService>> listUI = vm.getListUi();
                boolean flag2 = listUI != null;
                if (flag2) {
                    listUI.loadMore();
                }
            }
        } else if (id == 4) {
            CoinRecordViewModel vm = this.viewModel;
            boolean flag4 = vm != null;
            if (flag4) {
                IListUIFuc<MachineService, BaseListData<MachineService>> listUI = vm.getListUi();
                boolean flag5 = listUI != null;
                if (flag5) {
                    listUI.refresh();
                }
            }
        }
    }
}
