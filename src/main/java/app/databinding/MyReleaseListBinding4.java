/*
 * Binds a paged list screen to a list view model. A hasData LiveData drives visibility: layoutRoot
 * gets its value, while cardView and textFirst get its negation. Three LiveData from the view
 * model's getListUiFuc helper feed refresh data, appended data and the page index into an
 * XRecyclerView through XRecyclerViewBindings, which also receives the adapter handler and the
 * load-more and refresh listeners. Those listeners carry ids 1 and 2, the cases onListAction
 * forwards to loadMore and refresh. Setters and onFieldChange set bits in mDirtyFlags, and
 * executeBindings consumes them under the lock, running only the blocks whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import app.adapter2.ClickCallback;
import listeners.BindingClickListener;
import listeners.BindingListener;
import app.binding2.XRecyclerViewBindings;

/**
 * Implements BindingClickListener.ClickHandler through onClick(int) and BindingListener.Callback
 * through onListAction(int). The constructor builds all four listeners with this as their target.
 */
public class MyReleaseListBinding4 extends MyReleaseListBinding3 implements BindingClickListener.ClickHandler, BindingListener.Callback {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Four id-only views get slots 5 to 8, which the constructor passes to super as TextViews
        // along with slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363185, 5);
        sViewsWithIds.put(2131363186, 6);
        sViewsWithIds.put(2131363187, 7);
        sViewsWithIds.put(2131363188, 8);
    }

    /**
     * These click listeners carry ids 4 and 3 and are set on textFirst and cardView; in onClick,
     * both ids reach onReleaseClick.
     */
    @Nullable
    public final ClickCallback clickListener1;
    @Nullable
    public final ClickCallback clickListener2;
    /**
     * These hold the BindingListener objects built with ids 2 and 1. executeBindings passes
     * textListener to setOnRefresh and textListener2 to setOnLoadMore, and onListAction maps 2 to
     * refresh and 1 to loadMore.
     */
    @Nullable
    public final InverseBindingListener textListener;
    @Nullable
    public final InverseBindingListener textListener2;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final XRecyclerView recyclerView;
    /**
     * Dirty bits: 0x1 hasData (slot 0), 0x2 getRefreshData (slot 1), 0x4 getPageIndex (slot 2),
     * 0x8 getListData (slot 3), 0x10 view model, 0x20 data handler, 0x40 callback and 0x80 full
     * invalidation. After construction, the field is accessed only under synchronized (this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * mapBindings fills a 9-slot array for the root, with slots 0 to 8.
     */
    public MyReleaseListBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public MyReleaseListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed LiveData slots, matching cases 0 to 3 in onFieldChange;
        // the casts must match the slot contents or they fail at runtime.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        // Clears the tags that mapBindings used to find the bound views; setRootTag then links the
        // binding to the root.
        this.layoutRoot.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView) bindings[2];
        this.recyclerView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[3];
        this.cardView.setTag(null);
        this.textFirst.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new listeners.BindingClickListener(this, 4);
        textListener = new listeners.BindingListener(this, 2);
        clickListener2 = new listeners.BindingClickListener(this, 3);
        textListener2 = new listeners.BindingListener(this, 1);
        // This is the last step, so the first pass sees every view and listener field already
        // assigned.
        invalidateAll();
    }

    /**
     * Replaces the bits with 0x80. Every mask in executeBindings includes 0x80, so the next pass
     * rebinds visibility, list data, adapter, listeners and clicks.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is waiting for executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 33, 1 and 3 select the view model, data handler and callback setters. A mismatched
        // type throws ClassCastException, and any other id returns false.
        if (33 == variableId) {
            setViewModel((com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel) variable);
        } else if (1 == variableId) {
            setDataHandler((machine.detail.MacDetailsAdapter) variable);
        } else if (3 == variableId) {
            setCallback((machine.ui.MacReleaseListFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks 0x10, which lies inside 0x91 and 0x9e but not 0xa0. The next pass therefore re-reads
     * hasData and all three list LiveData and re-registers slots 0 to 3 on the new model's
     * objects, but it does not rerun setupAdapter.
     */
    public void setViewModel(@Nullable com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Stores the handler in releaseItem and marks 0x20. Only the 0xa0 block tests that bit, so a
     * new handler reruns setupAdapter and nothing else.
     */
    public void setDataHandler(@Nullable machine.detail.MacDetailsAdapter DataHandler) {
        this.releaseItem = DataHandler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Stores the callback in filterItem and marks 0x40, which no mask in executeBindings tests;
     * onClick reads filterItem when a click arrives.
     */
    public void setCallback(@Nullable machine.ui.MacReleaseListFragment.ClickProxy Callback) {
        this.filterItem = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls: 0 is hasData, 1 refresh data,
        // 2 page index and 3 list data. Each handler sets the bit of its slot and returns true
        // only for fieldId 0.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeItemsData((androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity>>) object, fieldId);
            case 2:
                return onChangeCountData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeListData((androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity>>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeLoadingData(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeItemsData(androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity>> ItemsData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCountData(androidx.lifecycle.LiveData<java.lang.Integer> CountData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeListData(androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity>> ListData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so changes arriving during this pass
        // schedule a new one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity> listDataValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity>> listData = null;
        boolean loadingDataValueJavaLangObjectNull = false;
        java.lang.Boolean loadingDataValue = null;
        com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel viewModel = this.viewModel;
        boolean loadingDataValueJavaLangObjectNullViewLayoutRootGoneViewCardViewVisibleViewTextFirstVisible = false;
        java.lang.Integer countDataValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> countData = null;
        java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity> itemsDataValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity>> itemsData = null;
        machine.detail.MacDetailsAdapter dataHandler = this.releaseItem;
        MacIListUIFuc<java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity>> listUiFuc = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> loadingData = null;

        // 0x9f covers every bit that a read below needs. A pass triggered only by 0x20 or 0x40
        // skips all reads.
        if ((dirtyFlags & 0x9fL) != 0) {



            // 0x91 covers the view model, invalidation or hasData.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasData
                        loadingData = viewModel.getHasData();
                    }
                    // Moves the slot-0 observer onto hasData, or drops it if hasData is null.
                    updateLiveDataRegistration(0, loadingData);


                    // safeUnbox turns a null Boolean into false, so the negated flag is true while
                    // hasData is null or false, while layoutRoot gets the raw Boolean. For
                    // example, null gives layoutRoot null and the other two true; true gives
                    // layoutRoot true and the other two false.
                    if (loadingData != null) {
                        // read viewModel.hasData.getValue()
                        loadingDataValue = loadingData.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.hasData.getValue())
                    loadingDataValueJavaLangObjectNull = ViewDataBinding.safeUnbox(loadingDataValue);
                    // read !ViewDataBinding.safeUnbox(viewModel.hasData.getValue())
                    loadingDataValueJavaLangObjectNullViewLayoutRootGoneViewCardViewVisibleViewTextFirstVisible = !loadingDataValueJavaLangObjectNull;
            }
            // 0x9e covers the view model, invalidation or any of the three list bits. getListUiFuc
            // is called once and its result is shared by the three reads below, each of which
            // stays null while the helper or the model is null.
            if ((dirtyFlags & 0x9eL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getListUiFuc()
                        listUiFuc = viewModel.getListUiFuc();
                    }


                    // 0x92 registers getRefreshData in slot 1; its value goes to setNewData.
                    if ((dirtyFlags & 0x92L) != 0) {

                            if (listUiFuc != null) {
                                // read viewModel.getListUiFuc().getRefreshData()
                                listData = listUiFuc.getRefreshData();
                            }
                            updateLiveDataRegistration(1, listData);


                            if (listData != null) {
                                // read viewModel.getListUiFuc().getRefreshData().getValue()
                                listDataValue = listData.getValue();
                            }
                    }
                    // 0x94 registers getPageIndex in slot 2; its value goes to setLoadStatus.
                    if ((dirtyFlags & 0x94L) != 0) {

                            if (listUiFuc != null) {
                                // read viewModel.getListUiFuc().getPageIndex()
                                countData = listUiFuc.getPageIndex();
                            }
                            updateLiveDataRegistration(2, countData);


                            if (countData != null) {
                                // read viewModel.getListUiFuc().getPageIndex().getValue()
                                countDataValue = countData.getValue();
                            }
                    }
                    // 0x98 registers getListData in slot 3; its value goes to setAddData.
                    if ((dirtyFlags & 0x98L) != 0) {

                            if (listUiFuc != null) {
                                // read viewModel.getListUiFuc().getListData()
                                itemsData = listUiFuc.getListData();
                            }
                            updateLiveDataRegistration(3, itemsData);


                            if (itemsData != null) {
                                // read viewModel.getListUiFuc().getListData().getValue()
                                itemsDataValue = itemsData.getValue();
                            }
                    }
            }
        }
        // All three views are set in one block from one hasData read, so layoutRoot and the
        // cardView/textFirst pair always reflect the same value.
        if ((dirtyFlags & 0x91L) != 0) {
            app.adapter2.ViewBindingAdapters.bindVisibility(this.layoutRoot, loadingDataValue, null, null);
            app.adapter2.ViewBindingAdapters.bindVisibility(this.cardView, loadingDataValueJavaLangObjectNullViewLayoutRootGoneViewCardViewVisibleViewTextFirstVisible, null, null);
            app.adapter2.ViewBindingAdapters.bindVisibility(this.textFirst, loadingDataValueJavaLangObjectNullViewLayoutRootGoneViewCardViewVisibleViewTextFirstVisible, null, null);
        }
        // On a full pass, these calls run in the order written: setupAdapter comes after
        // setAddData and setLoadStatus and before setNewData.
        if ((dirtyFlags & 0x98L) != 0) {
            XRecyclerViewBindings.setAddData(this.recyclerView, itemsDataValue);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            XRecyclerViewBindings.setLoadStatus(this.recyclerView, countDataValue);
        }
        // 0xa0 covers invalidation or a new handler; it passes dataHandler to setupAdapter along
        // with fixed remaining arguments.
        if ((dirtyFlags & 0xa0L) != 0) {
            XRecyclerViewBindings.setupAdapter(this.recyclerView, dataHandler, 0, null, null, null, 2131558636, null, null);
        }
        // Hands the refresh data to setNewData together with Boolean.TRUE.
        if ((dirtyFlags & 0x92L) != 0) {
            XRecyclerViewBindings.setNewData(this.recyclerView, listDataValue, Boolean.TRUE);
        }
        // Runs only on full invalidation: the listeners are final objects, so they are attached
        // once.
        if ((dirtyFlags & 0x80L) != 0) {
            XRecyclerViewBindings.setOnLoadMore(this.recyclerView, textListener2, null);
            XRecyclerViewBindings.setOnRefresh(this.recyclerView, textListener, null);
            // cardView and textFirst both end in onEmptyViewClick, through onClick cases 3
            // and 4.
            app.adapter2.ViewBindingAdapters.bindDoClick(this.cardView, clickListener2);
            app.adapter2.ViewBindingAdapters.bindDoClick(this.textFirst, clickListener1);
        }
    }

    /**
     * Ids 3 and 4, used by the cardView and textFirst listeners, both call onReleaseClick on
     * filterItem, which is read once into a local. A null callback makes the click do nothing, and
     * any other id is ignored.
     */
    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                machine.ui.MacReleaseListFragment.ClickProxy callback = MyReleaseListBinding4.this.filterItem;



                // Checking and calling the same local means a concurrent setCallback(null) cannot
                // cause a NullPointerException here.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onReleaseClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                machine.ui.MacReleaseListFragment.ClickProxy callback = MyReleaseListBinding4.this.filterItem;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onReleaseClick();
                }
                break;
            }
        }
    }

    @Override
    public final void onListAction(int sourceId) {
        // Id 1 calls loadMore() and id 2 calls refresh(). Nothing happens while the view model or
        // getListUiFuc() is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel viewModel = MyReleaseListBinding4.this.viewModel;
                // viewModel.getListUiFuc()
                MacIListUIFuc<java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity>> viewModelGetListUiFuc = null;



                // The view model and its helper are read into locals before use, so a concurrent
                // setViewModel cannot swap them between the null check and the call.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGetListUiFuc = viewModel.getListUiFuc();

                    if (viewModelGetListUiFuc != null) {
                        viewModelGetListUiFuc.loadMore();
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel viewModel = MyReleaseListBinding4.this.viewModel;
                // viewModel.getListUiFuc()
                MacIListUIFuc<java.util.List<com.daltato.machine.machine.model.entity.MacDetailsUpdateEntity>> viewModelGetListUiFuc = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGetListUiFuc = viewModel.getListUiFuc();

                    if (viewModelGetListUiFuc != null) {
                        viewModelGetListUiFuc.refresh();
                    }
                }
                break;
            }
        }
    }
}
