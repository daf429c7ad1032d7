/*
 * Binds a subscription screen layout to five variables: a MySubscriptionModel, a scroll listener,
 * a MachineListAdapter, a SwipeDismissViewModel and a SubscribeListFragment.ClickHandler. Setters
 * and LiveData change callbacks only OR bits into dirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits, reads only the values whose bits are set, re-registers the
 * LiveData it reads, and pushes the results to the views. Bit 0x8000, set by invalidateAll, is in
 * every mask, so the first pass binds everything, including the click wiring and the subscribe
 * button background. User actions flow back the other way: BindingClickListener ids reach onClick
 * and are forwarded to the ClickHandler, while BindingListener ids 6 and 7 reach onListAction to
 * page or refresh the view model's list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.XRecyclerViewBindings;
import app.machine.list.MachineListAdapter;
import app.viewmodel.SwipeDismissViewModel;
import area.cache.SubscribeListFragment;
import app.adapter2.ClickCallback;
import app.adapter2.LayoutBindingAdapter;
import app.adapter2.ViewBindingAdapters;
import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity;
import com.daltato.machine.machine.model.entity.MacTypeEntity;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.machine.machine.subscription.vm.MySubscriptionModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;
import listeners.BindingClickListener;
import listeners.BindingListener;

import java.util.List;

public class MachineSubscriptionBinding extends MySubscriptionBinding implements BindingListener.Listener, BindingClickListener.ClickHandler {

    /**
     * Passed to mapBindings as the included-layout table; null means the root is mapped with no
     * included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps three view resource ids to binding slots 14, 15 and 16; the constructor hands those
     * three views to the superclass rather than keeping them in this class's own fields.
     */
    @Nullable
    public static final SparseIntArray sparseIdMap = new SparseIntArray();

    static {
        sparseIdMap.put(2131363234, 14);
        sparseIdMap.put(2131362842, 15);
        sparseIdMap.put(2131363124, 16);
    }

    /**
     * Pending-work bits. Bits 0x1 to 0x200 are LiveData slots 0 to 9, and 0x400 to 0x4000 are the
     * five variables in setVariable order of bits. 0x8000 means invalidate everything. It starts
     * at -1 only until the constructor's invalidateAll overwrites it, and it is always read and
     * written under synchronized(this).
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout layoutPriceInfo;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final XRecyclerView recyclerList;
    @NonNull
    public final TextView textEmptyHint;
    @NonNull
    public final LinearLayoutCompat layoutFilterBar;
    @NonNull
    public final TextView textSubscribeAction;
    @NonNull
    public final LinearLayout layoutStatus;
    @NonNull
    public final LinearLayout layoutTypeSelect;
    @NonNull
    public final TextView textTypeName;
    @NonNull
    public final LinearLayout layoutSearch;
    @NonNull
    public final TextView textSearchHint;
    @NonNull
    public final LinearLayout layoutCategory;
    @NonNull
    public final TextView textCategoryName;
    // Listeners
    @Nullable
    public final InverseBindingListener scrollInverseListener;
    @Nullable
    public final ClickCallback searchClickCallback;
    @Nullable
    public final ClickCallback emptyHintClickCallback;
    @Nullable
    public final ClickCallback categoryClickCallback;
    @Nullable
    public final ClickCallback containerClickCallback;
    @Nullable
    public final ClickCallback subscribeClickCallback;
    @Nullable
    public final ClickCallback filterBarClickCallback;
    @Nullable
    public final InverseBindingListener lengthInverseListener;
    @Nullable
    public final ClickCallback typeSelectClickCallback;

    /**
     * mapBindings walks the root view into a 17-slot array: indices 0 to 13 fill this class's view
     * fields, and 14 to 16 come from sparseIdMap.
     */
    public MachineSubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, sparseIdMap));
    }

    public MachineSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observed LiveData slots, matching local field ids 0 to 9 in
        // onFieldChange and updateLiveDataRegistration. Slots 15, 16 and 14 go to the superclass
        // in that order.
        super(bindingComponent, root, 10
            , (View) bindings[15], (TextView) bindings[16], (View) bindings[14]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each mapped view has its tag cleared once it has been located, so the views carry no
        // mapping tag after construction.
        this.rootLayout.setTag(null);
        this.layoutFilterBar = (LinearLayoutCompat) bindings[13];
        this.layoutFilterBar.setTag(null);
        this.layoutPriceInfo = (LinearLayout) bindings[1];
        this.layoutPriceInfo.setTag(null);
        this.layoutStatus = (LinearLayout) bindings[3];
        this.layoutStatus.setTag(null);
        this.layoutTypeSelect = (LinearLayout) bindings[4];
        this.layoutTypeSelect.setTag(null);
        this.textCategoryName = (TextView) bindings[9];
        this.textCategoryName.setTag(null);
        this.textEmptyHint = (TextView) bindings[12];
        this.textEmptyHint.setTag(null);
        this.textSearchHint = (TextView) bindings[7];
        this.textSearchHint.setTag(null);
        this.textSubscribeAction = (TextView) bindings[2];
        this.textSubscribeAction.setTag(null);
        this.textTypeName = (TextView) bindings[5];
        this.textTypeName.setTag(null);
        this.layoutContainer = (LinearLayout) bindings[10];
        this.layoutContainer.setTag(null);
        this.layoutSearch = (LinearLayout) bindings[6];
        this.layoutSearch.setTag(null);
        this.layoutCategory = (LinearLayout) bindings[8];
        this.layoutCategory.setTag(null);
        this.recyclerList = (XRecyclerView) bindings[11];
        this.recyclerList.setTag(null);
        // Attaches this binding to the root view, so the root can later be resolved back to this
        // binding.
        setRootTag(root);
        // listeners
        this.scrollInverseListener = new BindingListener(this, 7);
        this.searchClickCallback = new BindingClickListener(this, 3);
        this.emptyHintClickCallback = new BindingClickListener(this, 8);
        this.categoryClickCallback = new BindingClickListener(this, 4);
        this.containerClickCallback = new BindingClickListener(this, 5);
        this.subscribeClickCallback = new BindingClickListener(this, 1);
        this.filterBarClickCallback = new BindingClickListener(this, 9);
        this.lengthInverseListener = new BindingListener(this, 6);
        this.typeSelectClickCallback = new BindingClickListener(this, 2);
        // Runs last so that every final field is assigned before a rebind can read it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8000 is in every mask in executeBindings and
                // so already covers any other pending bit.
                dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment any setter or LiveData change has set a bit until
            // executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each recognised variable id casts the value and calls its setter. Any other id returns
        // false and leaves the binding untouched, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((MySubscriptionModel) variable);
        }
        else if (28 == variableId) {
            setScrollListener((RecyclerView.OnScrollListener) variable);
        }
        else if (1 == variableId) {
            setPresenter((MachineListAdapter) variable);
        }
        else if (27 == variableId) {
            setScrollState((SwipeDismissViewModel) variable);
        }
        else if (3 == variableId) {
            setCallback((SubscribeListFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 appears in every view-model mask, so a new model re-reads all nine view-model
     * LiveData and moves their observers from the old model to the new one.
     */
    public void setViewModel(@Nullable MySubscriptionModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setScrollListener(@Nullable RecyclerView.OnScrollListener ScrollListener) {
        // Bit 0x800 re-applies only setScrollListener on the list; null is passed through
        // unchanged.
        this.scrollListener = ScrollListener;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setPresenter(@Nullable MachineListAdapter Presenter) {
        // Stored in pageTheme. executeBindings reads it back as the presenter for setupAdapter
        // under bit 0x1000.
        this.pageTheme = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setScrollState(@Nullable SwipeDismissViewModel ScrollState) {
        // Bit 0x2000 is in masks 0xa202, 0xa002 and 0xa200, so a new state re-reads both its
        // distance and dismissed LiveData.
        this.dataState = ScrollState;
        synchronized(this) {
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setCallback(@Nullable SubscribeListFragment.ClickHandler Callback) {
        // Bit 0x4000 is in no executeBindings mask, so setting the handler changes no view.
        // onClick reads the listener field each time a click arrives.
        this.listener = Callback;
        synchronized(this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onProgressChanged((LiveData<Float>) object, fieldId);
            case 2 :
                return onItemsChanged((LiveData<List<MachineInfoEntity>>) object, fieldId);
            case 3 :
                return onCountChanged((LiveData<Integer>) object, fieldId);
            case 4 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 5 :
                return onListChanged((LiveData<List<MachineInfoEntity>>) object, fieldId);
            case 6 :
                return onMacTypeChanged((MutableLiveData<MacTypeEntity>) object, fieldId);
            case 7 :
                return onSelectedTypeChanged((MutableLiveData<SelectTypeEntity>) object, fieldId);
            case 8 :
                return onFlagChanged((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, a change of the whole LiveData value, by setting bit
     * 1 << slot. For example, slot 3 sets 0x8. Any other fieldId returns false, so no rebind
     * follows.
     */
    public final boolean onTitleChanged(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProgressChanged(LiveData<Float> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemsChanged(LiveData<List<MachineInfoEntity>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCountChanged(LiveData<Integer> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChanged(LiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onListChanged(LiveData<List<MachineInfoEntity>> List, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMacTypeChanged(MutableLiveData<MacTypeEntity> MacType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedTypeChanged(MutableLiveData<SelectTypeEntity> SelectedType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onFlagChanged(LiveData<Boolean> Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied to a local and then zeroed under the lock. A change that lands
        // while views are being updated therefore sets fresh bits and triggers another pass
        // instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each variable is read into a local once, so a setter racing with this pass cannot change
        // a value midway through it.
        MySubscriptionModel viewModel = this.viewModel;
        RecyclerView.OnScrollListener scrollListener = this.scrollListener;
        MachineListAdapter presenter = this.pageTheme;
        SwipeDismissViewModel dataState = this.dataState;
        boolean buttonTextNull;
        boolean selectedTypeNameNull;
        String macTypeName;
        boolean macTypeNameNull;
        String selectTypeName;
        boolean selectTypeNameNull;
        boolean subscribedStateNull;
        Boolean subscribedState;
        Integer pageIndex;
        List<MachineInfoEntity> loadMoreData;
        boolean notSubscribed;
        List<MachineInfoEntity> refreshData;
        String buttonText;
        String selectedTypeName;
        // 0x85fd is 0x8000, the view model's 0x400, and slots 0, 2 to 8. These are every
        // view-model-derived LiveData except the two owned by the SwipeDismissViewModel.
        if ((dirtyFlags & 0x85fdL) != 0L) {
            long buttonTextDirty = dirtyFlags & 0x8401L;
            if (buttonTextDirty != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getButtonText() : null;
                // Moves the slot 0 observer to the current LiveData, or drops it when there is no
                // model. Worked example: after setViewModel the flags hold 0x400, and 0x400 &
                // 0x8401 is non-zero, so this branch runs.
                updateLiveDataRegistration(0, data);
                buttonText = data != null ? data.getValue() : null;
                buttonTextNull = buttonText == null;
                if (buttonTextDirty != 0L) {
                    dirtyFlags |= buttonTextNull ? 0x200000L : 0x100000L;
                }
            } else {
                buttonText = null;
                buttonTextNull = false;
            }
            long selectedTypeNameDirty = dirtyFlags & 0x8410L;
            if (selectedTypeNameDirty != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getSelectedTypeName() : null;
                updateLiveDataRegistration(4, data);
                selectedTypeName = data != null ? data.getValue() : null;
                selectedTypeNameNull = selectedTypeName == null;
                if (selectedTypeNameDirty != 0L) {
                    dirtyFlags |= selectedTypeNameNull ? 0x20000L : 0x10000L;
                }
            } else {
                selectedTypeName = null;
                selectedTypeNameNull = false;
            }
            long macTypeDirty = dirtyFlags & 0x8440L;
            if (macTypeDirty != 0L) {
                // The value is cast to MacTypeEntity and held as SelectTypeEntity, which compiles
                // because MacTypeEntity is assignable to SelectTypeEntity; only getName is used.
                LiveData data = viewModel != null ? viewModel.getSelectedMacType() : null;
                updateLiveDataRegistration(6, data);
                SelectTypeEntity macType = data != null ? (MacTypeEntity) data.getValue() : null;
                macTypeName = macType != null ? macType.getName() : null;
                macTypeNameNull = macTypeName == null;
                if (macTypeDirty != 0L) {
                    dirtyFlags |= macTypeNameNull ? 0x800000L : 0x400000L;
                }
            } else {
                macTypeName = null;
                macTypeNameNull = false;
            }
            long selectTypeDirty = dirtyFlags & 0x8480L;
            if (selectTypeDirty != 0L) {
                LiveData data = viewModel != null ? viewModel.getSelectedType() : null;
                updateLiveDataRegistration(7, data);
                SelectTypeEntity selectType = data != null ? (SelectTypeEntity) data.getValue() : null;
                selectTypeName = selectType != null ? selectType.getName() : null;
                selectTypeNameNull = selectTypeName == null;
                if (selectTypeDirty != 0L) {
                    dirtyFlags |= selectTypeNameNull ? 0x2000000L : 0x1000000L;
                }
            } else {
                selectTypeName = null;
                selectTypeNameNull = false;
            }
            long subscribedStateDirty = dirtyFlags & 0x8500L;
            if (subscribedStateDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getSubscribedState() : null;
                updateLiveDataRegistration(8, data);
                subscribedState = data != null ? data.getValue() : null;
                // safeUnbox turns null into false, so notSubscribed is true when the state is
                // false, null, or there is no model.
                boolean subscribed = safeUnbox(subscribedState);
                subscribedStateNull = subscribedState == null;
                if (subscribedStateDirty != 0L) {
                    dirtyFlags |= subscribedStateNull ? 0x80000L : 0x40000L;
                }
                notSubscribed = !subscribed;
            } else {
                subscribedState = null;
                notSubscribed = false;
                subscribedStateNull = false;
            }
            // 0x842c covers the model bit, invalidate-all and list slots 2, 3 and 5. getListUI is
            // fetched once and shared by the three list LiveData, and a null listUI yields nulls
            // for all three.
            if ((dirtyFlags & 0x842cL) != 0L) {
                MacIListUIFuc<List<MachineInfoEntity>> listUI = viewModel != null ? viewModel.getListUI() : null;
                if ((dirtyFlags & 0x8404L) != 0L) {
                    LiveData<List<MachineInfoEntity>> data = listUI != null ? listUI.getRefreshData() : null;
                    updateLiveDataRegistration(2, data);
                    refreshData = data != null ? data.getValue() : null;
                } else {
                    refreshData = null;
                }
                if ((dirtyFlags & 0x8408L) != 0L) {
                    LiveData<Integer> data = listUI != null ? listUI.getPageIndex() : null;
                    updateLiveDataRegistration(3, data);
                    pageIndex = data != null ? data.getValue() : null;
                } else {
                    pageIndex = null;
                }
                if ((dirtyFlags & 0x8420L) != 0L) {
                    LiveData<List<MachineInfoEntity>> data = listUI != null ? listUI.getListData() : null;
                    updateLiveDataRegistration(5, data);
                    loadMoreData = data != null ? data.getValue() : null;
                } else {
                    loadMoreData = null;
                }
            } else {
                loadMoreData = null;
                pageIndex = null;
                refreshData = null;
            }
        } else {
            loadMoreData = null;
            pageIndex = null;
            refreshData = null;
            notSubscribed = false;
            buttonText = null;
            buttonTextNull = false;
            selectedTypeName = null;
            selectedTypeNameNull = false;
            macTypeName = null;
            macTypeNameNull = false;
            selectTypeName = null;
            selectTypeNameNull = false;
            subscribedStateNull = false;
            subscribedState = null;
        }
        long scrollListenerDirty = dirtyFlags & 0x8800L;
        long presenterDirty = dirtyFlags & 0x9000L;
        boolean subscribedVisible = true;
        boolean dismissed;
        float distance;
        // 0xa202 covers the state bit, invalidate-all and slots 1 and 9. A null dataState or a
        // null value unboxes to 0.0F distance and false dismissed.
        if ((dirtyFlags & 0xa202L) != 0L) {
            if ((dirtyFlags & 0xa002L) != 0L) {
                LiveData<Float> data = dataState != null ? dataState.getDistance() : null;
                updateLiveDataRegistration(1, data);
                distance = safeUnbox(data != null ? data.getValue() : null);
            } else {
                distance = 0.0F;
            }
            if ((dirtyFlags & 0xa200L) != 0L) {
                LiveData<Boolean> data = dataState != null ? dataState.getDismissed() : null;
                updateLiveDataRegistration(9, data);
                dismissed = safeUnbox(data != null ? data.getValue() : null);
            } else {
                dismissed = false;
            }
        } else {
            dismissed = false;
            distance = 0.0F;
        }
        long categoryTextDirty = dirtyFlags & 0x8410L;
        String categoryText;
        if (categoryTextDirty != 0L) {
            // A fixed fallback label is used whenever the name is null, including when there is no
            // view model.
            categoryText = selectedTypeNameNull ? "\u4fe1\u606f\u7c7b\u578b" : selectedTypeName;
        } else {
            categoryText = null;
        }
        long subscribedDirty = dirtyFlags & 0x8500L;
        // Trace: with the state bit set and a null state, subscribedVisible keeps its initial
        // true. With false it becomes false, and with true it stays true. If the bit is not set,
        // it is false but never applied.
        if (subscribedDirty != 0L) {
            if (!subscribedStateNull) {
                subscribedVisible = subscribedState;
            }
        } else {
            subscribedVisible = false;
        }
        long subscribeTextDirty = dirtyFlags & 0x8401L;
        String subscribeText;
        if (subscribeTextDirty != 0L) {
            subscribeText = buttonTextNull ? "\u53bb\u8ba2\u9605" : buttonText;
        } else {
            subscribeText = null;
        }
        long searchTextDirty = dirtyFlags & 0x8440L;
        String searchText;
        if (searchTextDirty != 0L) {
            searchText = macTypeNameNull ? "\u673a\u68b0\u7c7b\u578b" : macTypeName;
        } else {
            searchText = null;
        }
        long typeTextDirty = dirtyFlags & 0x8480L;
        String typeText;
        if (typeTextDirty != 0L) {
            typeText = selectTypeNameNull ? "\u5168\u90e8" : selectTypeName;
        } else {
            typeText = null;
        }
        if (subscribedDirty != 0L) {
            // The price-info layout follows subscribedVisible, while the list, empty hint and
            // status layout follow notSubscribed. All four are rebound together only when slot 8
            // or the model changes.
            ViewBindingAdapters.bindVisibility(layoutPriceInfo, subscribedVisible, null, null);
            ViewBindingAdapters.bindVisibility(recyclerList, notSubscribed, null, null);
            ViewBindingAdapters.bindVisibility(textEmptyHint, notSubscribed, null, null);
            ViewBindingAdapters.bindVisibility(layoutStatus, notSubscribed, null, null);
        }
        // Runs only on full invalidation, because none of these calls depend on bound data.
        // Clicks, the load-more and refresh listeners, and the background are wired once.
        if ((dirtyFlags & 0x8000L) != 0L) {
            ViewBindingAdapters.bindDoClick(layoutContainer, containerClickCallback);
            // Load-more fires listener id 6 and refresh fires id 7, both of which arrive in
            // onListAction.
            XRecyclerViewBindings.setOnLoadMore(recyclerList, lengthInverseListener, null);
            XRecyclerViewBindings.setOnRefresh(recyclerList, scrollInverseListener, null);
            ViewBindingAdapters.bindDoClick(textEmptyHint, emptyHintClickCallback);
            ViewBindingAdapters.bindDoClick(layoutFilterBar, filterBarClickCallback);
            ViewBindingAdapters.bindDoClick(textSubscribeAction, subscribeClickCallback);
            // shape background built from the colour resource
            Integer color = getColorFromResource(textSubscribeAction, 2131099761);
            // The background colour comes from a colour resource. This happens only on the full
            // pass, so a later configuration-independent rebind keeps the shape already set.
            LayoutBindingAdapter.setShapeBackground(textSubscribeAction, 0, color, 0, 0.0F, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
                    null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    null, null, null, null);
            ViewBindingAdapters.bindDoClick(layoutTypeSelect, typeSelectClickCallback);
            ViewBindingAdapters.bindDoClick(layoutSearch, searchClickCallback);
            ViewBindingAdapters.bindDoClick(layoutCategory, categoryClickCallback);
        }
        if ((dirtyFlags & 0x8420L) != 0L) {
            // Slot 5's list data goes to setAddData. In a full pass this runs before setupAdapter,
            // which in turn runs before setNewData.
            XRecyclerViewBindings.setAddData(recyclerList, loadMoreData);
        }
        if ((dirtyFlags & 0x8408L) != 0L) {
            // The page index from slot 3 goes to setLoadStatus as is, including null when there is
            // no model or listUI.
            XRecyclerViewBindings.setLoadStatus(recyclerList, pageIndex);
        }
        if ((dirtyFlags & 0xa200L) != 0L) {
            // dismissed is rebound on the state bit, slot 9 or full invalidation; its default
            // false is passed when the state is null.
            XRecyclerViewBindings.setScrollTop(recyclerList, dismissed);
        }
        if (scrollListenerDirty != 0L) {
            XRecyclerViewBindings.setScrollListener(recyclerList, scrollListener);
        }
        if (presenterDirty != 0L) {
            // Only the presenter is supplied; the remaining adapter arguments are fixed at 0 and
            // null.
            XRecyclerViewBindings.setupAdapter(recyclerList, presenter, 0, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x8404L) != 0L) {
            // Slot 2's refresh data is passed with Boolean.TRUE as the third argument, and null
            // reaches setNewData when there is no model.
            XRecyclerViewBindings.setNewData(recyclerList, refreshData, Boolean.TRUE);
        }
        if ((dirtyFlags & 0xa002L) != 0L) {
            // The filter bar's translationY follows the swipe distance and resets to 0.0F when the
            // state or its value is null.
            ViewBindingAdapters.bindTranslationY(layoutFilterBar, distance);
        }
        if (subscribeTextDirty != 0L) {
            // Each text is set only when its own mask is dirty, so an unrelated LiveData change
            // leaves these labels as they are.
            TextViewBindingAdapter.setText(this.textSubscribeAction, subscribeText);
        }
        if (typeTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.textTypeName, typeText);
        }
        if (searchTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.textSearchHint, searchText);
        }
        if (categoryTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.textCategoryName, categoryText);
        }
    }

    // Listener Stub Implementations
    // 6: load more, 7: refresh
    @Override
    public final void onListAction(int sourceId) {
        // Ids other than 6 and 7 do nothing. A null view model or a null listUI silently drops the
        // action, since the user gesture has nothing to drive.
        if (sourceId != 6) {
            if (sourceId == 7) {
                MySubscriptionModel model = viewModel;
                if (model != null) {
                    MacIListUIFuc<List<MachineInfoEntity>> listUI = model.getListUI();
                    if (listUI != null) {
                        listUI.refresh();
                    }
                }
            }
        } else {
            MySubscriptionModel model = viewModel;
            if (model != null) {
                MacIListUIFuc<List<MachineInfoEntity>> listUI = model.getListUI();
                if (listUI != null) {
                    listUI.loadMore(); // the list helper's next page (refresh() reloads page 1)
                }
            }
        }
    }

    // click callbacks, keyed by the source id given to each BindingClickListener
    @Override
    public final void onClick(int sourceId) {
        // The handler is read at click time and a null handler swallows the click. The container
        // (id 5) and the subscribe action (id 1) both end in onSubscribeClick.
        SubscribeListFragment.ClickHandler handler;
        switch (sourceId) {
            case 1:
                handler = listener;
                if (handler != null) {
                    handler.onSubscribeClick();
                }
                break;
            case 2:
                handler = listener;
                if (handler != null) {
                    handler.onTypeSelectClick();
                }
                break;
            case 3:
                handler = listener;
                if (handler != null) {
                    handler.onSearchClick();
                }
                break;
            case 4:
                handler = listener;
                if (handler != null) {
                    handler.onCategoryClick();
                }
                break;
            case 5:
                handler = listener;
                if (handler != null) {
                    handler.onSubscribeClick();
                }
                break;
            case 8:
                handler = listener;
                if (handler != null) {
                    handler.onEmptyHintClick();
                }
                break;
            case 9:
                handler = listener;
                if (handler != null) {
                    handler.onFilterClick();
                }
                break;
            default:
                break;
        }
    }
}
