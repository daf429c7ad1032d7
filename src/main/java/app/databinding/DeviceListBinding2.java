/*
 * Binds a device list screen. An XRecyclerView is fed from the view model's list helper, a list
 * layout is offset by a progress value, a card's visibility follows the empty state and a loading
 * flag, and an included empty layout receives the handler, the loading flag and the view model.
 * Six LiveData sources are observed in local fields 0 to 5, each mapped to one bit of mDirtyFlags,
 * and six setters mark bits 0x40 to 0x800. executeBindings re-registers the LiveData that the
 * dirty bits touch and applies only the view updates whose masks overlap those bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import listeners.BindingClickListener;
import listeners.BindingListener;
import app.binding2.XRecyclerViewBindings;
import app.viewmodel.SwipeDismissViewModel;
import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.machine.device.DeviceListActivity;
import com.daltato.machine.machine.device.entity.DeviceEntity;
import com.daltato.machine.machine.device.vm.DeviceListViewModel;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;
import machinelist2.MachineListAdapter;

import java.util.List;

public class DeviceListBinding2 extends DeviceListBinding implements BindingListener.Callback, BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    @Nullable
    public static final SparseIntArray VIEWS;

    static {
        // The root (slot 0) includes layout_device_list_empty, which is stored at slot 4 and cast
        // to DeviceListBinding3 by the constructor.
        INCLUDES.setIncludes(0
                , new String[]{"layout_device_list_empty"}
                , new int[]{4}
                , new int[]{2131558623});
        VIEWS = new SparseIntArray();
        // This view has no binding tag, so it is found by id and stored at slot 5; it becomes the
        // TextView passed to the superclass.
        VIEWS.put(2131363123, 5);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is the included empty-layout binding. Every method that forwards to it calls it
     * directly, so slot 4 must hold a DeviceListBinding3.
     */
    @Nullable
    public final DeviceListBinding3 emptyLayout;
    @NonNull
    public final LinearLayoutCompat listLayout;
    @NonNull
    public final CardView cardView;
    /**
     * Ids 4 and 3 given to BindingClickListener come back to onClick; the id-3 listener is bound
     * to listLayout and the id-4 listener to cardView.
     */
    @Nullable
    public final ClickCallback actionCallbackFour;
    @Nullable
    public final ClickCallback actionCallbackThree;
    /**
     * On the full pass, refreshCallback is handed to setOnRefresh and refreshInverseListener to
     * setOnLoadMore.
     */
    @Nullable
    public final InverseBindingListener refreshCallback;
    @Nullable
    public final InverseBindingListener refreshInverseListener;
    // Pending-change bits; -1 marks everything dirty
    public long mDirtyFlags = 0xffffffffffffffffL;

    public DeviceListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        // The six slots are the root, the recycler view, the list layout, the card, the included
        // empty layout and the text view found by id.
        this(bindingComponent, root0, mapBindings(bindingComponent, root0, 6, INCLUDES, VIEWS));
    }

    /**
     * Handles local field 5, which executeBindings binds to status.getDismissed(). Field id 0
     * marks bit 0x20, which feeds setScrollTop; any other id returns false.
     */
    public final boolean onChangeEmptyState(LiveData<Boolean> EmptyState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 comes from refreshCallback and reloads page 1. Id 2 comes from refreshInverseListener
     * and asks the next page. A null viewModel or list UI makes the action a no-op.
     */
    @Override
    public final void onListAction(int id) {
        switch (id) {
            case 1: {
                DeviceListViewModel viewModel = this.viewModel;
                // Both checks matter: the view model may not be set yet, and getListUi is not
                // assumed to be non-null.
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    MacIListUIFuc<DeviceEntity> deviceEntityMac_IListUIFucViewModelListUi = viewModel.getListUi();
                    boolean viewModelListUiJavaLangObjectNull = (deviceEntityMac_IListUIFucViewModelListUi) != (null);
                    if (viewModelListUiJavaLangObjectNull) {
                        deviceEntityMac_IListUIFucViewModelListUi.refresh();
                    }
                }
                break;
            }
            case 2: {
                DeviceListViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    MacIListUIFuc<DeviceEntity> deviceEntityMac_IListUIFucViewModelListUi = viewModel.getListUi();
                    boolean viewModelListUiJavaLangObjectNull = (deviceEntityMac_IListUIFucViewModelListUi) != (null);
                    if (viewModelListUiJavaLangObjectNull) {
                        deviceEntityMac_IListUIFucViewModelListUi.loadMore(); // the list helper's next page (refresh() reloads page 1)
                    }
                }
                break;
            }
        }
    }

    /**
     * Handles local field 0, which holds status.getDistance(). Bit 0x1 re-reads the float and
     * passes it to bindTranslationY for listLayout.
     */
    public final boolean onChangeProgress(LiveData<Float> Progress, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 1, which holds viewModel.getEmptyState(). Bit 0x2 is inside mask 0x1482,
     * so a change recomputes the card's visibility.
     */
    public final boolean onChangeFlagOne(LiveData<Boolean> FlagOne, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 3, which holds listUi.getPageIndex(). Bit 0x8 re-reads it and passes the
     * value to setLoadStatus.
     */
    public final boolean onChangeCount(LiveData<Integer> Count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 4, which holds listUi.getListData(). Bit 0x10 re-reads it and passes its
     * list to setAddData.
     */
    public final boolean onChangeCurrentDevice(LiveData<DeviceEntity> CurrentDevice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 2, which holds listUi.getRefreshData(). Bit 0x4 re-reads it and passes
     * its list to setNewData.
     */
    public final boolean onChangeSelectedDevice(LiveData<DeviceEntity> SelectedDevice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    public DeviceListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 5 go to the superclass; the remaining slots are stored here.
        super(bindingComponent, root, 6, (XRecyclerView) bindings[1], (TextView) bindings[5]);
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyLayout = (DeviceListBinding3) bindings[4];
        // Registering the included binding makes rebind requests it raises go through this
        // binding.
        setContainedBinding(this.emptyLayout);
        this.listLayout = (LinearLayoutCompat) bindings[2];
        this.listLayout.setTag(null);
        this.cardView = (CardView) bindings[3];
        this.cardView.setTag(null);
        setRootTag(root);
        // The listeners are built after the views are mapped and before invalidateAll, so the
        // first full pass attaches them.
        this.refreshInverseListener = new BindingListener(this, 2);
        this.actionCallbackFour = new BindingClickListener(this, 4);
        this.actionCallbackThree = new BindingClickListener(this, 3);
        this.refreshCallback = new BindingListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Each observed slot is routed to its handler by slot number: 0 distance, 1 empty state, 2
        // refresh data, 3 page index, 4 list data, 5 dismissed.
        switch (localFieldId) {
            case 1: {
                return onChangeFlagOne((LiveData<Boolean>) variable, fieldId);
            }
            case 0: {
                return onChangeProgress((LiveData<Float>) variable, fieldId);
            }
            case 5: {
                return onChangeEmptyState((LiveData<Boolean>) variable, fieldId);
            }
            case 2: {
                return onChangeSelectedDevice((LiveData<DeviceEntity>) variable, fieldId);
            }
            case 3: {
                return onChangeCount((LiveData<Integer>) variable, fieldId);
            }
            case 4: {
                return onChangeCurrentDevice((LiveData<DeviceEntity>) variable, fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while this binding has dirty bits or the included empty layout has
            // pending work of its own.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1000 is included in every mask that guards a view update in executeBindings,
            // so one pass redoes all of them, including the listener setup that runs only under
            // 0x1000.
            mDirtyFlags = 4096L;
        }
        // The included layout is invalidated too, because executeBindingsOn at the end of a pass
        // runs only what that layout has pending.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Sets the given variable.
     *
     * @param variableId The variable id.
     * @param variable   The variable value.
     * @return Whether the variable is set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids match those each setter passes to notifyPropertyChanged; an unknown id changes
        // nothing and returns false.
        if (27 == variableId) {
            setStatus((SwipeDismissViewModel) variable);
        } else if (33 == variableId) {
            setViewModel((DeviceListViewModel) variable);
        } else if (28 == variableId) {
            setScrollListener((RecyclerView.OnScrollListener) variable);
        } else if (1 == variableId) {
            setListAdapter((MachineListAdapter) variable);
        } else if (15 == variableId) {
            setRefreshing((Boolean) variable);
        } else if (3 == variableId) {
            setActivityCallback((DeviceListActivity.DeviceClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStatus(@Nullable SwipeDismissViewModel Status) {
        // Stored in pageHandler; bit 0x40 re-reads both its distance and its dismissed LiveData.
        this.pageHandler = Status;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DeviceListViewModel ViewModel) {
        // Bit 0x80 re-reads every value taken from the view model: the empty state, the three
        // list-helper LiveData, and the view model handed to the empty layout.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setScrollListener(@Nullable RecyclerView.OnScrollListener ScrollListener) {
        this.scrollListener = ScrollListener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setListAdapter(@Nullable MachineListAdapter ListAdapter) {
        // Stored in statusHandler; bit 0x200 reinstalls the adapter on the recycler view.
        this.statusHandler = ListAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setRefreshing(@Nullable Boolean Refreshing) {
        // Stored in loading; bit 0x400 updates the empty layout's loading flag and the card's
        // visibility.
        this.loading = Refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public void setActivityCallback(@Nullable DeviceListActivity.DeviceClickHandler ActivityCallback) {
        // Stored in clickHandler, which onClick reads; bit 0x800 also passes it to the empty
        // layout.
        this.clickHandler = ActivityCallback;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout needs the same owner so its own LiveData bindings can observe.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Process and execute the view expressions within the binding
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets a change that arrives mid-pass set new bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SwipeDismissViewModel status = this.pageHandler;
        DeviceListViewModel viewModel = this.viewModel;
        RecyclerView.OnScrollListener scrollListener = this.scrollListener;
        float valueOfProgress = 0.0F;
        MachineListAdapter statusHandler = this.statusHandler;
        Boolean loading = this.loading;
        DeviceListActivity.DeviceClickHandler clickHandler = this.clickHandler;
        boolean scrollTop;
        // Mask 0x1061 covers invalidate, status and its two LiveData slots; when none of these is
        // set, scrollTop stays false and valueOfProgress stays 0.
        if ((dirtyFlags & 0x1061L) != 0L) {
            if ((dirtyFlags & 0x1041L) != 0L) {
                LiveData<Float> Progress;
                if (status != null) {
                    Progress = status.getDistance();
                } else {
                    Progress = null;
                }
                // Re-registering moves the observer to the current LiveData, or drops it when
                // status is null.
                updateLiveDataRegistration(0, Progress);
                // safeUnbox turns a null into 0.0, so a missing status or an unset value passes 0
                // to bindTranslationY.
                valueOfProgress = ViewDataBinding.safeUnbox(Progress != null ? Progress.getValue() : null);
            }
            if ((dirtyFlags & 0x1060L) != 0L) {
                LiveData<Boolean> scrollTopData;
                if (status != null) {
                    scrollTopData = status.getDismissed();
                } else {
                    scrollTopData = null;
                }
                updateLiveDataRegistration(5, scrollTopData);
                scrollTop = ViewDataBinding.safeUnbox(scrollTopData != null ? scrollTopData.getValue() : null);
            } else {
                scrollTop = false;
            }
        } else {
            scrollTop = false;
        }
        boolean StatusLoadMoreData;
        Integer valueOfPageIndex;
        List<MachineInfoEntity> addData;
        List<MachineInfoEntity> newData;
        // Mask 0x149e covers invalidate, loading, viewModel, the empty-state slot and the three
        // list-helper slots.
        if ((dirtyFlags & 0x149eL) != 0L) {
            // Example: only setRefreshing ran, so dirtyFlags is 0x400. Since 0x400 & 0x1482 is
            // non-zero, the empty state is read again; if it is false, bit 0x4000 is set so the
            // card can show. The list-helper branch is skipped because 0x400 & 0x109c is 0.
            long emptyStateFlags = dirtyFlags & 0x1482L;
            if (emptyStateFlags != 0L) {
                LiveData<Boolean> EmptyState;
                if (viewModel != null) {
                    EmptyState = viewModel.getEmptyState();
                } else {
                    EmptyState = null;
                }
                updateLiveDataRegistration(1, EmptyState);
                // read !EmptyState.getValue()
                StatusLoadMoreData = !ViewDataBinding.safeUnbox(EmptyState != null ? EmptyState.getValue() : null);
                if (emptyStateFlags != 0L) {
                    if (StatusLoadMoreData) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                StatusLoadMoreData = false;
            }
            // listUi is fetched once and shared by the three branches below; each branch
            // re-registers only when its own slot, the view model or invalidate is dirty.
            if ((dirtyFlags & 0x109cL) != 0L) {
                MacIListUIFuc<DeviceEntity> listUi;
                if (viewModel != null) {
                    listUi = viewModel.getListUi();
                } else {
                    listUi = null;
                }
                if ((dirtyFlags & 0x1084L) != 0L) {
                    LiveData<DeviceEntity> refreshData;
                    if (listUi != null) {
                        refreshData = listUi.getRefreshData();
                    } else {
                        refreshData = null;
                    }
                    updateLiveDataRegistration(2, refreshData);
                    DeviceEntity refreshValue;
                    if (refreshData != null) {
                        refreshValue = refreshData.getValue();
                    } else {
                        refreshValue = null;
                    }
                    // A null LiveData, value or entity leaves newData null, and setNewData still
                    // receives it.
                    if (refreshValue != null) {
                        newData = refreshValue.getListData();
                    } else {
                        newData = null;
                    }
                } else {
                    newData = null;
                }
                if ((dirtyFlags & 0x1088L) != 0L) {
                    LiveData<Integer> PageIndex;
                    if (listUi != null) {
                        PageIndex = listUi.getPageIndex();
                    } else {
                        PageIndex = null;
                    }
                    updateLiveDataRegistration(3, PageIndex);
                    if (PageIndex != null) {
                        valueOfPageIndex = PageIndex.getValue();
                    } else {
                        valueOfPageIndex = null;
                    }
                } else {
                    valueOfPageIndex = null;
                }
                if ((dirtyFlags & 0x1090L) != 0L) {
                    LiveData<DeviceEntity> listData;
                    if (listUi != null) {
                        listData = listUi.getListData();
                    } else {
                        listData = null;
                    }
                    updateLiveDataRegistration(4, listData);
                    DeviceEntity listValue;
                    if (listData != null) {
                        listValue = listData.getValue();
                    } else {
                        listValue = null;
                    }
                    if (listValue != null) {
                        addData = listValue.getListData();
                    } else {
                        addData = null;
                    }
                } else {
                    addData = null;
                }
            } else {
                valueOfPageIndex = null;
                addData = null;
                newData = null;
            }
        } else {
            valueOfPageIndex = null;
            addData = null;
            StatusLoadMoreData = false;
            newData = null;
        }
        // Each mask pairs one plain variable's bit with 0x1000, so its update runs on its own
        // change or on invalidate.
        long scrollListenerFlags = dirtyFlags & 0x1100L;
        long adapterFlags = dirtyFlags & 0x1200L;
        long loadingFlags = dirtyFlags & 0x1400L;
        long clickHandlerFlags = dirtyFlags & 0x1800L;
        // the card shows only when the list is not empty and loading is set
        boolean cardVisible = (dirtyFlags & 0x4000L) != 0L ? ViewDataBinding.safeUnbox(loading) : false;
        long cardFlags = dirtyFlags & 0x1482L;
        // Example: empty state false and loading true gives cardVisible true; an empty list or a
        // null loading leaves it false, and when the 0x1482 group is clean the card is not
        // touched.
        if (cardFlags == 0L || !StatusLoadMoreData) {
            cardVisible = false;
        }
        if ((dirtyFlags & 0x1090L) != 0L) {
            // Each update below runs only when its mask overlaps the dirty bits, so unrelated
            // changes leave the recycler view untouched.
            XRecyclerViewBindings.setAddData(this.recyclerView, addData);
        }
        if ((dirtyFlags & 0x1088L) != 0L) {
            XRecyclerViewBindings.setLoadStatus(this.recyclerView, valueOfPageIndex);
        }
        if ((dirtyFlags & 0x1060L) != 0L) {
            XRecyclerViewBindings.setScrollTop(this.recyclerView, scrollTop);
        }
        if (scrollListenerFlags != 0L) {
            XRecyclerViewBindings.setScrollListener(this.recyclerView, scrollListener);
        }
        if (adapterFlags != 0L) {
            // Only statusHandler varies here; the other arguments are the same on every call.
            XRecyclerViewBindings.setupAdapter(this.recyclerView, statusHandler, 0, null, null, null, 2131558636, null, null);
        }
        if ((dirtyFlags & 0x1000L) != 0L) {
            // The listeners and click handlers are fixed at construction, so they are attached
            // only on the full pass marked by 0x1000.
            XRecyclerViewBindings.setOnRefresh(this.recyclerView, refreshCallback, null);
            XRecyclerViewBindings.setOnLoadMore(this.recyclerView, refreshInverseListener, null);
            ViewBindingAdapters.bindDoClick(this.listLayout, this.actionCallbackThree);
            ViewBindingAdapters.bindDoClick(this.cardView, this.actionCallbackFour);
        }
        if ((dirtyFlags & 0x1084L) != 0L) {
            XRecyclerViewBindings.setNewData(this.recyclerView, newData, null);
        }
        if (clickHandlerFlags != 0L) {
            // The included layout only receives values here; its own views change when
            // executeBindingsOn runs below.
            this.emptyLayout.setClickHandler(clickHandler);
        }
        if (loadingFlags != 0L) {
            this.emptyLayout.setLoading(loading);
        }
        if ((dirtyFlags & 0x1080L) != 0L) {
            this.emptyLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1041L) != 0L) {
            ViewBindingAdapters.bindTranslationY(this.listLayout, valueOfProgress);
        }
        if (cardFlags != 0L) {
            ViewBindingAdapters.bindVisibility(this.cardView, cardVisible, null, null);
        }
        // Runs the included layout's pending bindings within this pass, after it has received its
        // new values.
        executeBindingsOn(this.emptyLayout);
    }

    @Override
    public final void onClick(int id) {
        // Id 3 arrives from the listLayout click and id 4 from the cardView click; with no
        // clickHandler set, either click does nothing.
        switch (id) {
            case 3: {
                DeviceListActivity.DeviceClickHandler callbackNull = this.clickHandler;
                boolean callbackJavaLangObjectNull = (callbackNull) != (null);
                if (callbackJavaLangObjectNull) {
                    callbackNull.onBackToTop();
                }
                break;
            }
            case 4: {
                DeviceListActivity.DeviceClickHandler callbackNull = this.clickHandler;
                boolean callbackJavaLangObjectNull = (callbackNull) != (null);
                if (callbackJavaLangObjectNull) {
                    callbackNull.onAddClick();
                }
                break;
            }
        }
    }
}
