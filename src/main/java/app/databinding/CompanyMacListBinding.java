/*
 * Drives a company machine-list screen. A view model supplies a title, a chosen area, a machine
 * type and a list helper whose LiveData carry page data, appended data and a page index, and a
 * separate data source supplies a boolean for scrolling to the top. Each LiveData is registered
 * under a local field id from 0 to 6. A change reaches onFieldChange, which routes it to one
 * onChange method that sets one dirty bit, and executeBindings later re-reads only the values
 * whose bits are set and pushes them to the text views and the XRecyclerView. Click and list
 * listeners, built once in the constructor, call back by source id into onClick, which forwards to
 * the selection handler, or onListAction, which asks the list helper to load more or refresh.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.XRecyclerViewBindings;
import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.machine.list.MachineListAdapter;
import app.viewmodel.SwipeDismissViewModel;
import company.auth.CompanyInfoListFragment;
import listeners.BindingClickListener;
import listeners.BindingListener;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.machine.model.entity.AreaMacEntity;
import com.daltato.machine.machine.model.entity.MacTypeEntity;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.machine.machine.provider.viewmodel.CompanyInfoListViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

public class CompanyMacListBinding extends AbstractCompanyInfoListBinding implements BindingListener.Callback, BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only this one layout id is mapped. mapBindings puts its view at index 10, which the
        // constructor hands to the superclass as a LinearLayout.
        sViewsWithIds.put(2131362409, 10);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout cityLayout;

    @NonNull
    public final TextView cityView;

    @NonNull
    public final LinearLayout machineTypeLayout;

    @NonNull
    public final TextView machineTypeView;

    @NonNull
    public final LinearLayout areaLayout;

    @NonNull
    public final TextView titleView;
    @Nullable
    public final InverseBindingListener recyclerViewAttrChanged;
    @NonNull
    public final LinearLayout listHeaderLayout;

    @Nullable
    public final ClickCallback typeClickListener;

    @NonNull
    public final XRecyclerView recyclerView;

    @NonNull
    public final ImageView iconView;

    @Nullable
    public final ClickCallback cityClickListener;

    @Nullable
    public final ClickCallback iconClickListener;

    @Nullable
    public final InverseBindingListener scrollStateListener;

    @Nullable
    public final ClickCallback areaClickListener;

    @Nullable
    public final ClickCallback backClickListener;

    // 0x1000 marks a full rebind after invalidateAll()
    public long dirtyFlags = -1L;

    public CompanyMacListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: indices 0 to 9 are the tagged views captured below, and index 10 is the view
        // found through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public CompanyMacListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed LiveData slots, ids 0 to 6, shared by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7, (LinearLayout) bindings[10]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        cityLayout = (LinearLayout) bindings[1];
        cityLayout.setTag(null);
        cityView = (TextView) bindings[2];
        cityView.setTag(null);
        machineTypeLayout = (LinearLayout) bindings[3];
        machineTypeLayout.setTag(null);
        machineTypeView = (TextView) bindings[4];
        machineTypeView.setTag(null);
        areaLayout = (LinearLayout) bindings[5];
        areaLayout.setTag(null);
        titleView = (TextView) bindings[6];
        titleView.setTag(null);
        listHeaderLayout = (LinearLayout) bindings[7];
        listHeaderLayout.setTag(null);
        recyclerView = (XRecyclerView) bindings[8];
        recyclerView.setTag(null);
        iconView = (ImageView) bindings[9];
        iconView.setTag(null);
        setRootTag(root);
        // Each listener carries the source id later passed to onListAction (5 and 6) or onClick (1
        // to 4 and 7). Go by the id, not the field name, when tracing which view triggers which
        // handler.
        recyclerViewAttrChanged = new BindingListener(this, 6);
        typeClickListener = new BindingClickListener(this, 4);
        cityClickListener = new BindingClickListener(this, 2);
        iconClickListener = new BindingClickListener(this, 7);
        scrollStateListener = new BindingListener(this, 5);
        areaClickListener = new BindingClickListener(this, 3);
        backClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1000 is set, yet every mask in executeBindings includes it. A full pass
            // therefore reads every value, re-registers every LiveData and attaches all listeners.
            dirtyFlags = 4096L;
        }
        requestRebind();
    }

    /**
     * A LiveData change arrives with field id 0, and any other id is left unclaimed. Returning
     * true tells the base class a rebind is needed. Bit 0x1 feeds only the title text (mask
     * 0x1101).
     */
    public final boolean onChangeTitle(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 feeds only the area label on cityView (mask 0x1102).
     */
    public final boolean onChangeArea(MutableLiveData<AreaMacEntity> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives setNewData from the helper's refresh data (mask 0x1104).
     */
    public final boolean onChangeList(LiveData<List<MachineInfoEntity>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives setLoadStatus from the helper's page index (mask 0x1108).
     */
    public final boolean onChangeCount(LiveData<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 drives setAddData from the helper's list data (mask 0x1110).
     */
    public final boolean onChangeFilteredList(LiveData<List<MachineInfoEntity>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives setScrollTop, together with the data source's own bit 0x80 (mask 0x10a0).
     */
    public final boolean onChangeLoadingState(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 feeds only the machine type label (mask 0x1140).
     */
    public final boolean onChangeMacType(MutableLiveData<MacTypeEntity> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the ids passed to updateLiveDataRegistration in
        // executeBindings. An id outside 0 to 6 is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeArea((MutableLiveData<AreaMacEntity>) object, fieldId);
            case 2:
                return onChangeList((LiveData<List<MachineInfoEntity>>) object, fieldId);
            case 3:
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 4:
                return onChangeFilteredList((LiveData<List<MachineInfoEntity>>) object, fieldId);
            case 5:
                return onChangeLoadingState((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeMacType((MutableLiveData<MacTypeEntity>) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a LiveData change or setter call during the pass
        // sets a fresh bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTitleString = null;
        String cityName = null;
        String viewModelMacTypeValueString = null;
        // Fields are copied to locals once, so every step of this pass works with the same view
        // model, data source and handlers.
        SwipeDismissViewModel listDataSource = this.listDataSource;
        AreaMacEntity viewModelAreaValue = null;
        MacTypeEntity viewModelMacTypeValue = null;
        CompanyInfoListViewModel viewModel = this.viewModel;
        LiveData<AreaMacEntity> viewModelArea = null;
        RecyclerView.OnScrollListener scrollListener = this.scrollListener;
        LiveData<MacTypeEntity> viewModelMacType = null;
        MachineListAdapter filterHandler = this.filterHandler;
        MacIListUIFuc<List<MachineInfoEntity>> viewModelListUIFuc = null;
        LiveData<List<MachineInfoEntity>> viewModelList = null;
        LiveData<String> viewModelTitle = null;
        List<MachineInfoEntity> viewModelListValue = null;
        LiveData<Integer> viewModelCount = null;
        Integer viewModelCountValue = null;
        LiveData<Boolean> listDataSourceLoadingState = null;
        LiveData<List<MachineInfoEntity>> viewModelFilteredList = null;
        List<MachineInfoEntity> viewModelFilteredListValue = null;
        boolean viewModelAreaValueStringEmpty = false;
        boolean viewModelMacTypeValueStringEmpty = false;
        boolean listDataSourceHasDataBoolean = false;
        Boolean listDataSourceLoadingStateBoolean = null;
        String viewModelAreaValueShowString = null;
        String viewModelMacTypeValueShowString = null;

        // Mask 0x10a0 covers a full rebind, setListDataSource (0x80) and a change of the source's
        // LiveData (0x20). A null source, a null LiveData or a null value all unbox to false, so
        // setScrollTop receives false.
        if ((dirtyFlags & 0x10a0L) != 0) {
            if (listDataSource != null) {
                // read listDataSource.loadingState
                listDataSourceLoadingState = listDataSource.getDismissed();
            }
            // Registering under id 5 observes the new LiveData. Passing null drops whatever was
            // registered under that id before, so a replaced source no longer triggers rebinds.
            updateLiveDataRegistration(5, listDataSourceLoadingState);

            if (listDataSourceLoadingState != null) {
                // read listDataSource.loadingState.getValue()
                listDataSourceLoadingStateBoolean = listDataSourceLoadingState.getValue();
            }

            listDataSourceHasDataBoolean = ViewDataBinding.safeUnbox(listDataSourceLoadingStateBoolean);
        }
        // Worked example: if only the area LiveData fires, dirtyFlags is 0x2. It passes this mask
        // and 0x1102 but fails 0x1101, 0x111c and 0x1140, so only the area label is recomputed and
        // only cityView is written. setViewModel's bit 0x100 is in all four inner masks, so it
        // re-reads everything.
        if ((dirtyFlags & 0x115fL) != 0) {

            if ((dirtyFlags & 0x1101L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Id 0 ties the title LiveData to onChangeTitle through onFieldChange.
                updateLiveDataRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleString = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1102L) != 0) {

                if (viewModel != null) {
                    // read viewModel.area
                    viewModelArea = viewModel.getArea();
                }
                updateLiveDataRegistration(1, viewModelArea);

                if (viewModelArea != null) {
                    // read viewModel.area.getValue()
                    viewModelAreaValue = viewModelArea.getValue();
                }

                // A null area value and a null show string both end in the fallback label.
                if (viewModelAreaValue != null) {
                    // read viewModel.area.getValue().getShowString()
                    viewModelAreaValueShowString = viewModelAreaValue.getShowString();
                }

                // Only null counts as empty here. An empty show string is displayed as it is
                // instead of being replaced by the fallback.
                viewModelAreaValueStringEmpty = viewModelAreaValueShowString == null;
                if ((dirtyFlags & 0x1102L) != 0) {
                    if (viewModelAreaValueStringEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // falls back to a fixed label when no area is chosen
                cityName = viewModelAreaValueStringEmpty ? "\u57ce\u5e02" : viewModelAreaValueShowString;
            }

            // The list helper is fetched once for all three of its LiveData. Each of them is then
            // re-read only under its own bit, the view model bit or a full rebind.
            if ((dirtyFlags & 0x111cL) != 0) {

                if (viewModel != null) {
                    viewModelListUIFuc = viewModel.getListUIFuc();
                }

                if ((dirtyFlags & 0x1104L) != 0) {

                    if (viewModelListUIFuc != null) {
                        viewModelList = viewModelListUIFuc.getRefreshData();
                    }
                    // Ids 2, 3 and 4 register refresh data, page index and list data, matching
                    // onChangeList, onChangeCount and onChangeFilteredList.
                    updateLiveDataRegistration(2, viewModelList);

                    if (viewModelList != null) {
                        viewModelListValue = viewModelList.getValue();
                    }
                }
                if ((dirtyFlags & 0x1108L) != 0) {

                    if (viewModelListUIFuc != null) {
                        viewModelCount = viewModelListUIFuc.getPageIndex();
                    }
                    updateLiveDataRegistration(3, viewModelCount);

                    if (viewModelCount != null) {
                        viewModelCountValue = viewModelCount.getValue();
                    }
                }
                if ((dirtyFlags & 0x1110L) != 0) {

                    if (viewModelListUIFuc != null) {
                        viewModelFilteredList = viewModelListUIFuc.getListData();
                    }
                    updateLiveDataRegistration(4, viewModelFilteredList);

                    if (viewModelFilteredList != null) {
                        viewModelFilteredListValue = viewModelFilteredList.getValue();
                    }
                }
            }
            if ((dirtyFlags & 0x1140L) != 0) {

                if (viewModel != null) {
                    // read viewModel.macType
                    viewModelMacType = viewModel.getMacType();
                }
                // Id 6 ties the machine type LiveData to onChangeMacType.
                updateLiveDataRegistration(6, viewModelMacType);

                if (viewModelMacType != null) {
                    // read viewModel.macType.getValue()
                    viewModelMacTypeValue = viewModelMacType.getValue();
                }

                if (viewModelMacTypeValue != null) {
                    // read viewModel.macType.getValue().getShowString()
                    viewModelMacTypeValueShowString = viewModelMacTypeValue.getShowString();
                }

                // As with the area, only a null show string selects the fallback label.
                viewModelMacTypeValueStringEmpty = viewModelMacTypeValueShowString == null;
                if ((dirtyFlags & 0x1140L) != 0) {
                    if (viewModelMacTypeValueStringEmpty) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // falls back to a fixed label when no machine type is chosen
                viewModelMacTypeValueString = viewModelMacTypeValueStringEmpty ? "\u673a\u68b0\u7c7b\u578b" : viewModelMacTypeValueShowString;
            }
        }
        // The listeners are final fields set in the constructor, so attaching them once per full
        // rebind is enough.
        if ((dirtyFlags & 0x1000L) != 0) {
            // By source id, cityLayout ends in showAreaPicker, machineTypeLayout in onTypeClick,
            // areaLayout in showCategoryPicker, listHeaderLayout in onPublishClick and iconView in
            // showPostInfoDialog.
            ViewBindingAdapters.bindDoClick(this.cityLayout, backClickListener);
            ViewBindingAdapters.bindDoClick(this.machineTypeLayout, cityClickListener);
            ViewBindingAdapters.bindDoClick(this.areaLayout, areaClickListener);
            ViewBindingAdapters.bindDoClick(this.listHeaderLayout, typeClickListener);
            // Load-more goes to onListAction id 5 and refresh to id 6. Both act through the view
            // model's list helper as it is at that moment.
            XRecyclerViewBindings.setOnLoadMore(this.recyclerView, scrollStateListener, null);
            XRecyclerViewBindings.setOnRefresh(this.recyclerView, recyclerViewAttrChanged, null);
            ViewBindingAdapters.bindDoClick(this.iconView, iconClickListener);
        }
        if ((dirtyFlags & 0x1102L) != 0) {
            TextViewBindingAdapter.setText(this.cityView, cityName);
        }
        if ((dirtyFlags & 0x1140L) != 0) {
            TextViewBindingAdapter.setText(this.machineTypeView, viewModelMacTypeValueString);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleString);
        }
        if ((dirtyFlags & 0x1110L) != 0) {
            // Appended data and whole-page data take separate paths into the recycler: list data
            // goes to setAddData, refresh data to setNewData.
            XRecyclerViewBindings.setAddData(this.recyclerView, viewModelFilteredListValue);
        }
        if ((dirtyFlags & 0x1108L) != 0) {
            // A null page index is passed on unchanged, because the Integer is never unboxed here.
            XRecyclerViewBindings.setLoadStatus(this.recyclerView, viewModelCountValue);
        }
        if ((dirtyFlags & 0x10a0L) != 0) {
            XRecyclerViewBindings.setScrollTop(this.recyclerView, listDataSourceHasDataBoolean);
        }
        // scrollListener and filterHandler are plain fields, not LiveData. They reach the recycler
        // only when their setters set 0x200 or 0x400, or on a full rebind.
        if ((dirtyFlags & 0x1200L) != 0) {
            XRecyclerViewBindings.setScrollListener(this.recyclerView, scrollListener);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // The adapter is set up again only when setFilterHandler runs or on a full rebind.
            XRecyclerViewBindings.setupAdapter(this.recyclerView, filterHandler, 0, null, null, null, 2131558636, null, null);
        }
        if ((dirtyFlags & 0x1104L) != 0) {
            // On a full rebind this runs after setupAdapter in the same pass, so the adapter is
            // set up before the first page data is handed over.
            XRecyclerViewBindings.setNewData(this.recyclerView, viewModelListValue, Boolean.TRUE);
        }
    }

    /**
     * Bit 0x80 makes the next pass re-read the source's LiveData and re-register it under id 5.
     */
    public void setListDataSource(@Nullable SwipeDismissViewModel ListDataSource) {
        this.listDataSource = ListDataSource;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * Bit 0x100 makes the next pass re-read and re-register every view-model LiveData, ids 0 to 4
     * and 6.
     */
    public void setViewModel(@Nullable CompanyInfoListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setScrollListener(@Nullable RecyclerView.OnScrollListener ScrollListener) {
        this.scrollListener = ScrollListener;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setFilterHandler(@Nullable MachineListAdapter FilterHandler) {
        this.filterHandler = FilterHandler;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x800 is not tested by executeBindings. The handler is read when a click arrives, so a
     * new handler takes effect on the next click without any view update.
     */
    public void setSelectionHandler(@Nullable CompanyInfoListFragment.ClickProxy SelectionHandler) {
        this.selectionHandler = SelectionHandler;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Ids 27, 33, 28, 1 and 3 match the notifyPropertyChanged ids in the setters. Unknown ids
     * return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setListDataSource((SwipeDismissViewModel) variable);
        } else if (33 == variableId) {
            setViewModel((CompanyInfoListViewModel) variable);
        } else if (28 == variableId) {
            setScrollListener((RecyclerView.OnScrollListener) variable);
        } else if (1 == variableId) {
            setFilterHandler((MachineListAdapter) variable);
        } else if (3 == variableId) {
            setSelectionHandler((CompanyInfoListFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onListAction(int sourceId) {
        switch (sourceId) {
            case 5: {
                CompanyInfoListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    MacIListUIFuc<List<MachineInfoEntity>> viewModelRefresh = viewModel.getListUIFuc();
                    if (viewModelRefresh != null) {
                        viewModelRefresh.loadMore(); // the list helper's next page (refresh() reloads page 1)
                    }
                }
                break;
            }
            case 6: {
                CompanyInfoListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    MacIListUIFuc<List<MachineInfoEntity>> viewModelRefresh = viewModel.getListUIFuc();
                    if (viewModelRefresh != null) {
                        viewModelRefresh.refresh();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onClick(int sourceId) {
        switch (sourceId) {
            case 4: {
                CompanyInfoListFragment.ClickProxy selectionHandler = this.selectionHandler;
                boolean selectionHandlerJavaLangObjectNull = (selectionHandler) != (null);
                if (selectionHandlerJavaLangObjectNull) {
                    selectionHandler.onPublishClick();
                }
                break;
            }
            case 2: {
                CompanyInfoListFragment.ClickProxy selectionHandler = this.selectionHandler;
                boolean selectionHandlerJavaLangObjectNull = (selectionHandler) != (null);
                if (selectionHandlerJavaLangObjectNull) {
                    selectionHandler.onTypeClick();
                }
                break;
            }
            case 7: {
                CompanyInfoListFragment.ClickProxy selectionHandler = this.selectionHandler;
                boolean selectionHandlerJavaLangObjectNull = (selectionHandler) != (null);
                if (selectionHandlerJavaLangObjectNull) {
                    selectionHandler.showPostInfoDialog();
                }
                break;
            }
            case 1: {
                CompanyInfoListFragment.ClickProxy selectionHandler = this.selectionHandler;
                boolean selectionHandlerJavaLangObjectNull = (selectionHandler) != (null);
                if (selectionHandlerJavaLangObjectNull) {
                    selectionHandler.showAreaPicker();
                }
                break;
            }
            case 3: {
                CompanyInfoListFragment.ClickProxy selectionHandler = this.selectionHandler;
                boolean selectionHandlerJavaLangObjectNull = (selectionHandler) != (null);
                if (selectionHandlerJavaLangObjectNull) {
                    selectionHandler.showCategoryPicker();
                }
                break;
            }
        }
    }
}
