/*
 * Binds a view model's list helper to one XRecyclerView. Three LiveData values from that helper
 * (refresh data, page index, list data) are observed in slots 0 to 2, and onFieldChange routes
 * each change to a handler that sets one bit in dirtyFlags; the setters for view model, adapter
 * and item decoration set bits of their own. executeBindings takes and clears the mask, then
 * pushes only the parts whose bits are set to XRecyclerViewBindings. Pull-to-refresh and load-more
 * come back through two BindingListener callbacks into onListAction, which calls refresh or
 * loadMore on the helper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.machine.model.entity.MacBaseListData;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.machine.machine.usercenter.collect.vm.CollectListViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

import app.base.MachineListAdapter;
import app.binding2.XRecyclerViewBindings;
import listeners.BindingListener;

public class CollectListBinding2 extends CollectListBinding implements BindingListener.Callback {

    /**
     * Both tables are set to null in the static block, so mapBindings has no included layouts and
     * no id-mapped views, and bindings[0] comes from the view's binding tag.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // Bit mask of pending binding updates
    public long dirtyFlags = -1L;

    /**
     * Built once in the constructor, and attached to the recycler only on a pass that has bit 0x40
     * set.
     */
    @Nullable
    public final InverseBindingListener refreshCallback;

    @Nullable
    public final InverseBindingListener loadMoreCallback;

    public CollectListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public CollectListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots: 0 for refresh data, 1 for page index and 2 for list
        // data.
        super(bindingComponent, root, 3, (XRecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 select refresh or load-more in onListAction.
        this.refreshCallback = new BindingListener(this, 1);
        this.loadMoreCallback = new BindingListener(this, 2);
        // Replaces the initial -1 mask with 0x40 alone; 0x40 is in every mask below, so the first
        // executeBindings runs every step.
        invalidateAll();
    }

    /**
     * Slot 0 change sets bit 0x1. Only field id 0, the whole-value change a LiveData observer
     * reports, counts; returning true lets the base class request a rebind.
     */
    public final boolean onCurrentDataChanged(LiveData<MacBaseListData<MachineInfoEntity>> paramLiveData, int paramInt) {
        if (paramInt != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    /**
     * Slot 2, the list data, sets bit 0x4, which reaches setAddData through mask 0x4c.
     */
    public final boolean onListDataChanged(LiveData<MacBaseListData<MachineInfoEntity>> paramLiveData, int paramInt) {
        if (paramInt != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Bit 0x2 is matched only by 0x4f and 0x4a, so a page change reruns setLoadStatus and nothing
     * else.
     */
    public final boolean onPageIndexChanged(LiveData<Integer> paramLiveData, int paramInt) {
        if (paramInt != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * The view model and helper are looked up at call time, so an action with either one missing
     * is dropped; ids other than 1 and 2 do nothing.
     */
    @Override
    public final void onListAction(int paramInt) {
        if (paramInt != 1) {
            if (paramInt == 2) {
                CollectListViewModel collectListViewModel = this.viewModel;
                if (collectListViewModel != null) {
                    MacIListUIFuc<MacBaseListData<MachineInfoEntity>> macIListUIFuc = collectListViewModel.getListUI();
                    if (macIListUIFuc != null)
                        macIListUIFuc.loadMore(); // the list helper's next page (refresh() reloads page 1)
                }
            }
        } else {
            CollectListViewModel collectListViewModel = this.viewModel;
            if (collectListViewModel != null) {
                MacIListUIFuc<MacBaseListData<MachineInfoEntity>> macIListUIFuc = collectListViewModel.getListUI();
                if (macIListUIFuc != null)
                    macIListUIFuc.refresh();
            }
        }
    }

    /**
     * Bits: 0x1 refresh data, 0x2 page index, 0x4 list data, 0x8 view model, 0x10 adapter, 0x20
     * decoration, 0x40 full rebind. The mask is copied and zeroed under the lock, so a change
     * arriving mid-pass sets a bit for the next pass.
     */
    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CollectListViewModel collectListViewModel = this.viewModel;
        MachineListAdapter machineListAdapter = this.sortItem;
        RecyclerView.ItemDecoration itemDecoration = this.itemDecoration;
        Integer pageIndex;
        List addList;
        List newList;
        // Example: setViewModel sets 0x8, which lies in 0x49, 0x4a and 0x4c, so all three slots
        // are re-registered and pushed, while 0x50 and 0x60 stay clear and the adapter and
        // decoration are left alone.
        if ((0x4fL & l) != 0L) {
            MacIListUIFuc<MacBaseListData<MachineInfoEntity>> macIListUIFuc;
            if (collectListViewModel != null) {
                macIListUIFuc = collectListViewModel.getListUI();
            } else {
                macIListUIFuc = null;
            }
            if ((l & 0x49L) != 0L) {
                LiveData<MacBaseListData<MachineInfoEntity>> refreshData;
                if (macIListUIFuc != null) {
                    refreshData = macIListUIFuc.getRefreshData();
                } else {
                    refreshData = null;
                }
                // Points slot 0 at the current refresh LiveData and drops the earlier one; null
                // unregisters the slot, so a replaced helper stops sending changes.
                updateLiveDataRegistration(0, refreshData);
                MacBaseListData<MachineInfoEntity> refreshValue;
                if (refreshData != null) {
                    refreshValue = refreshData.getValue();
                } else {
                    refreshValue = null;
                }
                if (refreshValue != null) {
                    newList = refreshValue.getList();
                } else {
                    newList = null;
                }
            } else {
                newList = null;
            }
            if ((l & 0x4aL) != 0L) {
                LiveData<Integer> pageIndexData;
                if (macIListUIFuc != null) {
                    pageIndexData = macIListUIFuc.getPageIndex();
                } else {
                    pageIndexData = null;
                }
                updateLiveDataRegistration(1, pageIndexData);
                if (pageIndexData != null) {
                    pageIndex = pageIndexData.getValue();
                } else {
                    pageIndex = null;
                }
            } else {
                pageIndex = null;
            }
            if ((l & 0x4cL) != 0L) {
                LiveData<MacBaseListData<MachineInfoEntity>> listData;
                if (macIListUIFuc != null) {
                    listData = macIListUIFuc.getListData();
                } else {
                    listData = null;
                }
                updateLiveDataRegistration(2, listData);
                MacBaseListData<MachineInfoEntity> listValue;
                if (listData != null) {
                    listValue = listData.getValue();
                } else {
                    listValue = null;
                }
                if (listValue != null) {
                    addList = listValue.getList();
                } else {
                    addList = null;
                }
            } else {
                addList = null;
            }
        } else {
            // These stay null, but each set call below is skipped as well, so the view keeps its
            // data.
            addList = null;
            pageIndex = null;
            newList = null;
        }
        long l1 = l & 0x50L;
        long l2 = l & 0x60L;
        if ((l & 0x4cL) != 0L)
            XRecyclerViewBindings.setAddData(this.recyclerView, addList);
        if (l2 != 0L)
            XRecyclerViewBindings.setItemDecoration(this.recyclerView, itemDecoration);
        if ((0x4aL & l) != 0L)
            XRecyclerViewBindings.setLoadStatus(this.recyclerView, pageIndex);
        if (l1 != 0L)
            XRecyclerViewBindings.setupAdapter(this.recyclerView, machineListAdapter, 0, null, null, null, 2131558636, null, null);
        // Only a full rebind attaches the two final callbacks; later passes have no need to attach
        // them again.
        if ((0x40L & l) != 0L) {
            XRecyclerViewBindings.setOnRefresh(this.recyclerView, this.refreshCallback, null);
            XRecyclerViewBindings.setOnLoadMore(this.recyclerView, this.loadMoreCallback, null);
        }
        if ((l & 0x49L) != 0L)
            XRecyclerViewBindings.setNewData(this.recyclerView, newList, null);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * paramInt1 is the slot id given to updateLiveDataRegistration; other ids return false, so no
     * rebind is requested.
     */
    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        if (paramInt1 != 0) {
            if (paramInt1 != 1) {
                if (paramInt1 != 2)
                    return false;
                return onListDataChanged((LiveData)paramObject, paramInt2);
            }
            return onPageIndexChanged((LiveData)paramObject, paramInt2);
        }
        return onCurrentDataChanged((LiveData)paramObject, paramInt2);
    }

    /**
     * Bit 0x20 is matched only by mask 0x60, so the rebind reruns setItemDecoration alone.
     */
    public void setItemDecoration(@Nullable RecyclerView.ItemDecoration paramItemDecoration) {
        this.itemDecoration = paramItemDecoration;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Stores the adapter in sortItem; bit 0x10 is matched only by mask 0x50, so only setupAdapter
     * reruns.
     */
    public void setPresenter(@Nullable MachineListAdapter paramMachineListAdapter) {
        this.sortItem = paramMachineListAdapter;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Unknown ids return false; an object of the wrong type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int paramInt, @Nullable Object paramObject) {
        if (33 == paramInt) {
            setViewModel((CollectListViewModel)paramObject);
        } else if (1 == paramInt) {
            setPresenter((MachineListAdapter)paramObject);
        } else if (18 == paramInt) {
            setItemDecoration((RecyclerView.ItemDecoration)paramObject);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 0x8 is in every data mask, so the next pass re-registers all three LiveData slots.
     */
    public void setViewModel(@Nullable CollectListViewModel paramCollectListViewModel) {
        this.viewModel = paramCollectListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
