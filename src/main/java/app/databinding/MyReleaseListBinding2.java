/*
 * Binds a release-list screen's views to a MyReleaseListViewModel. A has-data LiveData drives the
 * visibility of rootLayout, the card and the empty view. The view model's infoId is turned by
 * MachineTypeHelper into title and subtitle text, and three LiveData values of its MacIListUIFuc
 * feed the XRecyclerView with replacement data, appended data and load status. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later
 * snapshots and clears those bits and updates only the views whose bits are set. Refresh and
 * load-more on the list call back into the MacIListUIFuc, and clicks on the subtitle, card and
 * empty view go to the retry callback's onReleaseClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity;
import com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

import machine.detail.MacDetailsAdapter;
import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import listeners.BindingClickListener;
import listeners.BindingListener;
import ads.MachineTypeHelper;
import app.binding2.XRecyclerViewBindings;
import machine.ui.MacReleaseListFragment;

/**
 * Acts as its own click and list-action handler: each listener created in the constructor carries
 * a numeric id, and those ids are the cases switched on in onClick and onListAction.
 */
public class MyReleaseListBinding2 extends MyReleaseListBinding implements BindingClickListener.ClickHandler, BindingListener.Callback {
    /**
     * Both stay null, so mapBindings receives no included layouts and no id lookup table for this
     * layout.
     */
    @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Nullable public final ClickCallback cardClickListener;
    @Nullable public final InverseBindingListener itemListInverseA;
    @Nullable public final InverseBindingListener itemListInverseB;
    @Nullable public final ClickCallback cardClickListenerB;
    @Nullable public final ClickCallback titleClickListener;

    /**
     * Bit map: 0x1 hasData, 0x2 refreshData, 0x4 pageIndex, 0x8 moreData (LiveData slots 0 to 3),
     * 0x10 viewModel, 0x20 presenter, 0x40 retry callback, 0x80 full rebind. Every access is under
     * synchronized(this) because setters and LiveData callbacks may run outside a rebind pass.
     */
    public long mDirtyFlags = -1L;

    @NonNull public final RelativeLayout rootLayout2;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final XRecyclerView itemList;
    @NonNull public final CardView cardContainer;

    public MyReleaseListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array; the other constructor reads indices 0 to 6, with 1
        // and 6 going to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public MyReleaseListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange and the
        // updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            );
        // Each mapped view has its tag cleared after mapBindings has used it to locate the view.
        this.rootLayout.setTag(null);
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.itemList = (XRecyclerView) bindings[4];
        this.itemList.setTag(null);
        this.cardContainer = (CardView) bindings[5];
        this.cardContainer.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // listeners
        cardClickListener = new BindingClickListener(this, 5);
        itemListInverseA = new BindingListener(this, 3);
        itemListInverseB = new BindingListener(this, 2);
        cardClickListenerB = new BindingClickListener(this, 4);
        titleClickListener = new BindingClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 lies in every mask tested in executeBindings, so a
                // full rebind already covers any bits it replaces.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit, including a full-rebind bit not yet executed, is still
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 2 (pageIndex), so it sets 0x4.
     */
    public final boolean onPageCountChanged(LiveData<Integer> PageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 3 (moreData), so it sets 0x8.
     */
    public final boolean onItemsChanged(LiveData<List<MacDetailsUpdateEntity>> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 1 (refreshData), so it sets 0x2.
     */
    public final boolean onSecondaryItemsChanged(LiveData<List<MacDetailsUpdateEntity>> SecondaryItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 33, 1 and 3 select the view model, presenter and retry callback; an unknown id
        // returns false without changing anything.
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((MyReleaseListViewModel) variable);
        }
        else if (1 == variableId) {
            setPresenter((MacDetailsAdapter) variable);
        }
        else if (3 == variableId) {
            setRetryCallback((MacReleaseListFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * 0x10 appears in every conditional mask except 0xa0, so a new view model rereads infoId,
     * hasData and all three list LiveData and re-registers their observers.
     */
    public void setViewModel(@Nullable MyReleaseListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * 0x20 is tested only by the 0xa0 mask, so a new presenter only reruns setupAdapter.
     */
    public void setPresenter(@Nullable MacDetailsAdapter Presenter) {
        this.itemHandler = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * No mask in executeBindings tests 0x40; the callback is read from stateHandler when a click
     * arrives in onClick.
     */
    public void setRetryCallback(@Nullable MacReleaseListFragment.ClickProxy RetryCallback) {
        this.stateHandler = RetryCallback;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a LiveData change by its registration slot: 0 hasData, 1 refreshData, 2
        // pageIndex, 3 moreData.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onSecondaryItemsChanged((LiveData<List<MacDetailsUpdateEntity>>) object, fieldId);
            case 2 :
                return onPageCountChanged((LiveData<Integer>) object, fieldId);
            case 3 :
                return onItemsChanged((LiveData<List<MacDetailsUpdateEntity>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change arriving while views are
        // updated sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyReleaseListViewModel viewModel = this.viewModel;
        MacDetailsAdapter presenter = this.itemHandler;
        String ViewModelInfoIdValue = null;
        String ViewModelInfoIdValueTitle = null;
        Boolean ViewModelHasDataValue = null;
        boolean ViewModelHasDataGetValue = false;
        Integer ViewModelListUiFucPageIndexValue = null;
        List<MacDetailsUpdateEntity> ViewModelListUiFucRefreshDataValue = null;
        List<MacDetailsUpdateEntity> ViewModelListUiFucMoreDataValue = null;

        // 0x9f covers every source of computed values (slots, view model, full rebind); a
        // presenter-only or callback-only change skips all reads.
        if ((dirtyFlags & 0x9fL) != 0) {
            if ((dirtyFlags & 0x90L) != 0) {
                String ViewModelInfoId = null;
                if (viewModel != null) {
                    // read viewModel.infoId
                    ViewModelInfoId = viewModel.getInfoId();
                }
                // With a null view model, a null infoId is still passed to both MachineTypeHelper
                // calls; the tip becomes the title text and the publish-type text the subtitle.
                MachineTypeHelper typeHelper = MachineTypeHelper.INSTANCE;
                ViewModelInfoIdValue = typeHelper.getPublishTypeText(ViewModelInfoId);
                ViewModelInfoIdValueTitle = typeHelper.getFreePublishTip(ViewModelInfoId);
            }
            if ((dirtyFlags & 0x91L) != 0) {
                LiveData<Boolean> ViewModelHasData = null;
                if (viewModel != null) {
                    // read viewModel.hasData
                    ViewModelHasData = viewModel.getHasData();
                }
                // Moves slot 0's observer to the current hasData LiveData; passing null drops the
                // old registration so a replaced view model stops triggering rebinds.
                updateLiveDataRegistration(0, ViewModelHasData);
                // Example: a null LiveData or null value leaves ViewModelHasDataValue null,
                // safeUnbox gives false and the negation gives true; a value of true gives false.
                if (ViewModelHasData != null) {
                    // read viewModel.hasData.getValue()
                    ViewModelHasDataValue = ViewModelHasData.getValue();
                }
                // read !viewModel.hasData.getValue().booleanValue()
                ViewModelHasDataGetValue = !ViewDataBinding.safeUnbox(ViewModelHasDataValue);
            }
            if ((dirtyFlags & 0x9eL) != 0) {
                // Read once and shared by the three nested blocks below, each of which runs only
                // when its own slot bit, the view model bit or the full-rebind bit is set.
                MacIListUIFuc<List<MacDetailsUpdateEntity>> ViewModelListUiFuc = null;
                if (viewModel != null) {
                    // read viewModel.listUiFuc
                    ViewModelListUiFuc = viewModel.getListUiFuc();
                }
                if ((dirtyFlags & 0x92L) != 0) {
                    LiveData<List<MacDetailsUpdateEntity>> ViewModelListUiFucRefreshData = null;
                    if (ViewModelListUiFuc != null) {
                        // read viewModel.listUiFuc.refreshData
                        ViewModelListUiFucRefreshData = ViewModelListUiFuc.getRefreshData();
                    }
                    // Registers slot 1 so later refreshData changes reach onSecondaryItemsChanged
                    // and set 0x2.
                    updateLiveDataRegistration(1, ViewModelListUiFucRefreshData);
                    if (ViewModelListUiFucRefreshData != null) {
                        // read viewModel.listUiFuc.refreshData.value
                        ViewModelListUiFucRefreshDataValue = ViewModelListUiFucRefreshData.getValue();
                    }
                }
                if ((dirtyFlags & 0x94L) != 0) {
                    LiveData<Integer> ViewModelListUiFucPageIndex = null;
                    if (ViewModelListUiFuc != null) {
                        // read viewModel.listUiFuc.pageIndex
                        ViewModelListUiFucPageIndex = ViewModelListUiFuc.getPageIndex();
                    }
                    // Registers slot 2 so later pageIndex changes reach onPageCountChanged and set
                    // 0x4.
                    updateLiveDataRegistration(2, ViewModelListUiFucPageIndex);
                    if (ViewModelListUiFucPageIndex != null) {
                        // read viewModel.listUiFuc.pageIndex.value
                        ViewModelListUiFucPageIndexValue = ViewModelListUiFucPageIndex.getValue();
                    }
                }
                if ((dirtyFlags & 0x98L) != 0) {
                    LiveData<List<MacDetailsUpdateEntity>> ViewModelListUiFucMoreData = null;
                    if (ViewModelListUiFuc != null) {
                        // read viewModel.listUiFuc.moreData
                        ViewModelListUiFucMoreData = ViewModelListUiFuc.getMoreData();
                    }
                    // Registers slot 3 so later moreData changes reach onItemsChanged and set 0x8.
                    updateLiveDataRegistration(3, ViewModelListUiFucMoreData);
                    if (ViewModelListUiFucMoreData != null) {
                        // read viewModel.listUiFuc.moreData.value
                        ViewModelListUiFucMoreDataValue = ViewModelListUiFucMoreData.getValue();
                    }
                }
            }
        }
        // rootLayout receives the raw Boolean, possibly null, while the card and empty view
        // receive its negation, so for a true value the first gets true and the other two false.
        if ((dirtyFlags & 0x91L) != 0) {
            ViewBindingAdapters.bindVisibility(this.rootLayout, ViewModelHasDataValue, null, null);
            ViewBindingAdapters.bindVisibility(this.cardContainer, ViewModelHasDataGetValue, null, null);
            ViewBindingAdapters.bindVisibility(this.emptyView, ViewModelHasDataGetValue, null, null);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ViewModelInfoIdValueTitle);
            TextViewBindingAdapter.setText(this.subtitleText, ViewModelInfoIdValue);
        }
        // The listeners are final fields set once in the constructor, so they are attached only on
        // a full rebind and never on later partial passes.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewBindingAdapters.bindDoClick(this.subtitleText, this.titleClickListener);
            XRecyclerViewBindings.setOnLoadMore(this.itemList, this.itemListInverseB, null);
            XRecyclerViewBindings.setOnRefresh(this.itemList, this.itemListInverseA, null);
            ViewBindingAdapters.bindDoClick(this.cardContainer, this.cardClickListenerB);
            ViewBindingAdapters.bindDoClick(this.emptyView, this.cardClickListener);
        }
        // Appends the moreData value; a view model change or full rebind also passes it, even when
        // null.
        if ((dirtyFlags & 0x98L) != 0) {
            XRecyclerViewBindings.setAddData(this.itemList, ViewModelListUiFucMoreDataValue);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            XRecyclerViewBindings.setLoadStatus(this.itemList, ViewModelListUiFucPageIndexValue);
        }
        // Runs for a new presenter or a full rebind; on a full rebind it comes after setAddData
        // and setLoadStatus but before setNewData.
        if ((dirtyFlags & 0xa0L) != 0) {
            // 2131558636: item layout resource
            XRecyclerViewBindings.setupAdapter(this.itemList, presenter, 0, null, null, null, 2131558636, null, null);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            // Passes Boolean.TRUE with the refreshData value, which replaces the list contents
            // rather than appending to them.
            XRecyclerViewBindings.setNewData(this.itemList, ViewModelListUiFucRefreshDataValue, Boolean.TRUE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onListAction(int sourceId) {
        // Both cases reach the list functions through viewModel.getListUiFuc(), so nothing happens
        // while the view model or its MacIListUIFuc is null.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                MyReleaseListViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    MacIListUIFuc<List<MacDetailsUpdateEntity>> listUiFuc = viewModel.getListUiFuc();
                    if (listUiFuc != null) {
                        listUiFuc.loadMore();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MyReleaseListViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    MacIListUIFuc<List<MacDetailsUpdateEntity>> listUiFuc = viewModel.getListUiFuc();
                    if (listUiFuc != null) {
                        listUiFuc.refresh();
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void onClick(int sourceId) {
        // Ids 1, 4 and 5 all end in onReleaseClick; a null retry callback makes each click a
        // no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                MacReleaseListFragment.ClickProxy stateHandler = this.stateHandler;
                boolean stateHandlerJavaLangObjectNull = false;
                // stateHandler != null
                stateHandlerJavaLangObjectNull = (stateHandler) != (null);
                if (stateHandlerJavaLangObjectNull) {
                    stateHandler.onReleaseClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                MacReleaseListFragment.ClickProxy stateHandler = this.stateHandler;
                boolean stateHandlerJavaLangObjectNull = false;
                // stateHandler != null
                stateHandlerJavaLangObjectNull = (stateHandler) != (null);
                if (stateHandlerJavaLangObjectNull) {
                    stateHandler.onReleaseClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                MacReleaseListFragment.ClickProxy stateHandler = this.stateHandler;
                boolean stateHandlerJavaLangObjectNull = false;
                // stateHandler != null
                stateHandlerJavaLangObjectNull = (stateHandler) != (null);
                if (stateHandlerJavaLangObjectNull) {
                    stateHandler.onReleaseClick();
                }
                break;
            }
        }
    }
}
