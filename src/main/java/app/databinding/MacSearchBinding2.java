/*
 * Binds a search results screen: an XRecyclerView whose adapter, data, load status, scroll
 * listener and scroll-to-top follow the bound variables and five observed LiveData values, plus a
 * bar whose vertical offset follows a distance value and whose click reaches the action handler.
 * Setters and LiveData observers set bits in mDirtyFlags and request a rebind. executeBindings
 * consumes the bits, re-registers only the LiveData whose sources changed and calls the matching
 * adapters. Load-more, refresh and the bar's click come back through onListAction and onClick,
 * which look up the list helper or the action handler when the event arrives.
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

import app.binding2.XRecyclerViewBindings;
import app.machine.list.MachineListAdapter;
import app.search.MacSearchFragment2;
import app.viewmodel.SwipeDismissViewModel;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

import listeners.BindingClickListener;
import listeners.BindingListener;

public class MacSearchBinding2 extends MacSearchBinding implements BindingListener.Callback, BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 distance, 0x2 refresh data, 0x4 page index, 0x8 list data, 0x10 dismissed
     * (LiveData slots 0 to 4); 0x20 filter state, 0x40 view model, 0x80 scroll listener, 0x100
     * search state, 0x200 action handler, 0x400 full rebind.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final LinearLayoutCompat mboundView2;

    // list callbacks, source ids 1 and 2
    @Nullable
    public final InverseBindingListener firstListener;
    @Nullable
    public final InverseBindingListener secondListener;
    // click callback, source id 3
    @Nullable
    public final ClickCallback mCallback5;

    public MacSearchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root, 1 is the recycler view handed to the
        // superclass, and 2 is the bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MacSearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 reserves LiveData observer slots 0 to 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (XRecyclerView) bindings[1]
            );
        this.recyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayoutCompat) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source ids are fixed. 1 reaches onListAction as load more, 2 as refresh, and 3 reaches
        // onClick.
        this.firstListener = new BindingListener(this, 1);
        this.secondListener = new BindingListener(this, 2);
        this.mCallback5 = new BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is in every mask tested by executeBindings, so on its own it causes a
                // complete pass, including the one-time listener and click wiring.
                mDirtyFlags = 0x400L;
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
            // Each recognised id routes to its setter and unknown ids return false. A value for a
            // matched id must be of that setter's type, or the cast fails.
            if (27 == variableId) {
                setFilterState((SwipeDismissViewModel) variable);
            }
            else if (33 == variableId) {
                setViewModel((MacSearchViewModel) variable);
            }
            else if (28 == variableId) {
                setScrollListener((RecyclerView.OnScrollListener) variable);
            }
            else if (1 == variableId) {
                setSearchState((MachineListAdapter) variable);
            }
            else if (3 == variableId) {
                setActionHandler((MacSearchFragment2.ClickProxy) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setFilterState(@Nullable SwipeDismissViewModel FilterState) {
        this.mFilterState = FilterState;
        synchronized(this) {
            // Bit 0x20 makes the next pass re-read both distance and dismissed from the new filter
            // state, moving observer slots 0 and 4 to its LiveData.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setViewModel(@Nullable MacSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 makes the next pass fetch the list helper again and re-register slots 1 to
            // 3 on its refresh data, page index and list data.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setScrollListener(@Nullable RecyclerView.OnScrollListener ScrollListener) {
        this.mScrollListener = ScrollListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setSearchState(@Nullable MachineListAdapter SearchState) {
        this.mSearchState = SearchState;
        synchronized(this) {
            // Bit 0x100 triggers setupAdapter with this object on the next pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setActionHandler(@Nullable MacSearchFragment2.ClickProxy ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // No binding tests 0x200; onClick reads mActionHandler at click time.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; an
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRatio((LiveData<Float>) object, fieldId);
            case 1 :
                return onChangeList((LiveData<List<MachineInfoEntity>>) object, fieldId);
            case 2 :
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeItems((LiveData<List<MachineInfoEntity>>) object, fieldId);
            case 4 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeRatio(LiveData<Float> Ratio, int fieldId) {
        // Each onChange method accepts only fieldId 0, sets its slot's bit and returns true; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeList(LiveData<List<MachineInfoEntity>> List, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCount(LiveData<Integer> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeItems(LiveData<List<MachineInfoEntity>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 is registered to filterState.getDismissed(), so this bit drives setScrollTop.
     */
    public final boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so changes made during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwipeDismissViewModel filterState = mFilterState;
        MacSearchViewModel viewModel = mViewModel;
        RecyclerView.OnScrollListener scrollListener = mScrollListener;
        float filterStateRatioValue = 0f;
        MachineListAdapter searchState = mSearchState;
        boolean filterStateScrollTopValue = false;
        Integer viewModelListStateLoadStatusGetValue = null;
        List<MachineInfoEntity> viewModelListItemsGetValue = null;
        List<MachineInfoEntity> viewModelListStateUiListListGetValue = null;

        // The outer mask is the union of the two inner ones, so each inner block still runs only
        // for its own bits. Example: only dismissed changes, giving 0x10. That misses 0x421 and
        // hits 0x430, so slot 4 is re-read and setScrollTop runs, while the bar's translation is
        // left alone.
        if ((dirtyFlags & 0x431L) != 0) {
                if ((dirtyFlags & 0x421L) != 0) {
                        LiveData<Float> viewModelRatio = null;
                        if (filterState != null) {
                            viewModelRatio = filterState.getDistance();
                        }
                        // With a null filter state, null is registered, which drops the earlier
                        // slot-0 observer, and safeUnbox turns the missing value into 0f.
                        updateLiveDataRegistration(0, viewModelRatio);

                        filterStateRatioValue = ViewDataBinding.safeUnbox(viewModelRatio != null ? viewModelRatio.getValue() : null);
                }
                if ((dirtyFlags & 0x430L) != 0) {
                        LiveData<Boolean> filterStateScrollTop = null;
                        if (filterState != null) {
                            filterStateScrollTop = filterState.getDismissed();
                        }
                        // Likewise, a null filter state unregisters slot 4, and the scroll-top
                        // value becomes false.
                        updateLiveDataRegistration(4, filterStateScrollTop);

                        filterStateScrollTopValue = ViewDataBinding.safeUnbox(filterStateScrollTop != null ? filterStateScrollTop.getValue() : null);
                }
        }
        // 0x44e joins the view model bit, the full bit and slots 1 to 3. getListUiFuc is called
        // once, and the result is shared by the three inner blocks, each limited to its own slot
        // bit.
        if ((dirtyFlags & 0x44eL) != 0) {
                MacIListUIFuc<List<MachineInfoEntity>> viewModelListUiFuc = null;
                if (viewModel != null) {
                    viewModelListUiFuc = viewModel.getListUiFuc();
                }

                if ((dirtyFlags & 0x442L) != 0) {
                        LiveData<List<MachineInfoEntity>> viewModelListStateUiList = null;
                        if (viewModelListUiFuc != null) {
                            viewModelListStateUiList = viewModelListUiFuc.getRefreshData();
                        }
                        // A null helper registers null here, which unregisters slot 1 and leaves
                        // the refresh data value null for setNewData.
                        updateLiveDataRegistration(1, viewModelListStateUiList);

                        if (viewModelListStateUiList != null) {
                            viewModelListStateUiListListGetValue = viewModelListStateUiList.getValue();
                        }
                }
                if ((dirtyFlags & 0x444L) != 0) {
                        LiveData<Integer> viewModelListStateLoadStatus = null;
                        if (viewModelListUiFuc != null) {
                            viewModelListStateLoadStatus = viewModelListUiFuc.getPageIndex();
                        }
                        updateLiveDataRegistration(2, viewModelListStateLoadStatus);

                        if (viewModelListStateLoadStatus != null) {
                            viewModelListStateLoadStatusGetValue = viewModelListStateLoadStatus.getValue();
                        }
                }
                if ((dirtyFlags & 0x448L) != 0) {
                        LiveData<List<MachineInfoEntity>> viewModelListItems = null;
                        if (viewModelListUiFuc != null) {
                            viewModelListItems = viewModelListUiFuc.getListData();
                        }
                        updateLiveDataRegistration(3, viewModelListItems);

                        if (viewModelListItems != null) {
                            viewModelListItemsGetValue = viewModelListItems.getValue();
                        }
                }
        }

        // On a full pass the calls run in this order: appended data, load status, scroll top,
        // scroll listener, adapter setup, new data, then the one-time list listeners and click,
        // then the translation.
        if ((dirtyFlags & 0x448L) != 0) {
                XRecyclerViewBindings.setAddData(this.recyclerView, viewModelListItemsGetValue);
        }
        if ((dirtyFlags & 0x444L) != 0) {
                XRecyclerViewBindings.setLoadStatus(this.recyclerView, viewModelListStateLoadStatusGetValue);
        }
        if ((dirtyFlags & 0x430L) != 0) {
                XRecyclerViewBindings.setScrollTop(this.recyclerView, filterStateScrollTopValue);
        }
        if ((dirtyFlags & 0x480L) != 0) {
                XRecyclerViewBindings.setScrollListener(this.recyclerView, scrollListener);
        }
        if ((dirtyFlags & 0x500L) != 0) {
                // Only the search state varies; the other arguments, including the fixed resource
                // id, are constants.
                XRecyclerViewBindings.setupAdapter(this.recyclerView, searchState, 0, null, null, null, 2131558636, null, null);
        }
        if ((dirtyFlags & 0x442L) != 0) {
                XRecyclerViewBindings.setNewData(this.recyclerView, viewModelListStateUiListListGetValue, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x400L) != 0) {
                // These run only on a full pass, because the listeners and the click callback are
                // final fields created in the constructor.
                XRecyclerViewBindings.setOnLoadMore(this.recyclerView, this.firstListener, null);
                XRecyclerViewBindings.setOnRefresh(this.recyclerView, this.secondListener, null);
                ViewBindingAdapters.bindDoClick(this.mboundView2, this.mCallback5);
        }
        if ((dirtyFlags & 0x421L) != 0) {
                // A null filter state or distance value gives a translation of 0f.
                ViewBindingAdapters.bindTranslationY(this.mboundView2, filterStateRatioValue);
        }
    }

    // Callback implementations
    @Override
    public final void onListAction(int methodIndex) {
        // methodIndex is the source id given to each BindingListener, and ids other than 1 and 2
        // do nothing. Both cases look up the helper when the event arrives, so a missing view
        // model or helper drops the event.
        switch(methodIndex) {
            case 2: {
                MacSearchViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    MacIListUIFuc<List<MachineInfoEntity>> viewModelList = viewModel.getListUiFuc();
                    if (viewModelList != null) {
                        viewModelList.refresh();
                    }
                }
                break;
            }
            case 1: {
                MacSearchViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    MacIListUIFuc<List<MachineInfoEntity>> viewModelList = viewModel.getListUiFuc();
                    if (viewModelList != null) {
                        viewModelList.loadMore(); // the list helper's next page (refresh() reloads page 1)
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void onClick(int methodIndex) {
        // There is a single click source (id 3), so methodIndex is not checked; a null handler
        // drops the click.
        MacSearchFragment2.ClickProxy actionHandler = this.mActionHandler;
        if (actionHandler != null) {
            actionHandler.onResetClick();
        }
    }
}
