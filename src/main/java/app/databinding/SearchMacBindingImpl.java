/*
 * Binds the machine search layout to a MacSearchViewModel, two MacTypeAdapter instances and a
 * click proxy. Five view model LiveData values are observed through local slots 0 to 4; each
 * change, like each setter, sets one dirty bit, and executeBindings turns the collected bits into
 * text, visibility, list data and list configuration updates. Text typed into the search input
 * flows back into the view model through an inverse listener, while five click callbacks funnel
 * into _internalCallbackOnClick, which forwards to the click proxy by source id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding2.RecyclerViewBindings;
import app.machinetype.MacTypeAdapter;
import app.search.MacSearchFragment;
import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;

/**
 * Implementing the Lambda listener interface is what lets the callback objects built in the
 * constructor call back into _internalCallbackOnClick.
 */
public class SearchMacBindingImpl extends SearchMacBinding implements app.databinding.generated.callback.Lambda.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means every view is located through its binding tag and none by plain id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * The views below are held only here, not in the base class, because only this layout's
     * bindings touch them.
     */
    @NonNull
    public final android.widget.ImageView clearIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hotList;
    @NonNull
    public final android.widget.LinearLayout historyLayout;
    @NonNull
    public final android.widget.ImageView deleteIcon;
    @NonNull
    public final android.widget.TextView historyTitle;
    @NonNull
    public final android.widget.RelativeLayout historyContainer;
    @NonNull
    public final android.widget.TextView areaText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView historyList;
    // click callbacks, dispatched to _internalCallbackOnClick by source id
    @Nullable
    public final ClickCallback mCallback15;
    @Nullable
    public final ClickCallback mCallback13;
    @Nullable
    public final ClickCallback mCallback11;
    @Nullable
    public final ClickCallback mCallback14;
    @Nullable
    public final ClickCallback mCallback12;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change of the search input once setTextWatcher has installed this
        // listener, copying the current text into viewModel.searchText.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText.getValue()
            //         is viewModel.searchText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchText != null
            boolean viewModelSearchTextJavaLangObjectNull = false;
            // viewModel.searchText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
            // viewModel
            com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel viewModel = SearchMacBindingImpl.this.viewModel;



            // With a null view model or a null searchText LiveData, the typed text is dropped and
            // nothing is written back.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // getSearchText is read at change time rather than cached, so the text goes to
                // whichever view model is bound at that moment.
                viewModelSearchText = viewModel.getSearchText();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // setValue fires onChangeSearchText, which sets bit 0x1 and rebinds
                    // searchInput with the same string. TextViewBindingAdapter.setText skips text
                    // equal to what the view already shows, so the round trip ends there.
                    // MutableLiveData.setValue must run on the main thread, where text watchers
                    // are invoked.
                    viewModelSearchText.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    public SearchMacBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven views are mapped from binding tags into slots 0 to 10, which the second
        // constructor casts into their fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public SearchMacBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 reserves slots 0 to 4 for searchText, area, historyList, loading and
        // parentEntity.
        super(bindingComponent, root, 5
            , (com.daltato.machine.widget.ClickGetFocusEditText) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each setTag(null) clears the tag mapBindings used to find that view.
        this.searchInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearIcon = (android.widget.ImageView) bindings[1];
        this.clearIcon.setTag(null);
        this.hotList = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        this.hotList.setTag(null);
        this.historyLayout = (android.widget.LinearLayout) bindings[2];
        this.historyLayout.setTag(null);
        this.deleteIcon = (android.widget.ImageView) bindings[5];
        this.deleteIcon.setTag(null);
        this.historyTitle = (android.widget.TextView) bindings[6];
        this.historyTitle.setTag(null);
        this.historyContainer = (android.widget.RelativeLayout) bindings[7];
        this.historyContainer.setTag(null);
        this.areaText = (android.widget.TextView) bindings[8];
        this.areaText.setTag(null);
        this.historyList = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        this.historyList.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new app.databinding.generated.callback.Lambda(this, 5);
        // Each callback carries a source id from 1 to 5 that picks a case in
        // _internalCallbackOnClick. They are created before invalidateAll, so they exist when the
        // first pass attaches them.
        mCallback13 = new app.databinding.generated.callback.Lambda(this, 3);
        mCallback11 = new app.databinding.generated.callback.Lambda(this, 1);
        mCallback14 = new app.databinding.generated.callback.Lambda(this, 4);
        mCallback12 = new app.databinding.generated.callback.Lambda(this, 2);
        // Called last; it replaces the all-ones initializer value with only bit 0x200, which every
        // mask tested in executeBindings contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: a full invalidation resets the flags to bit 0x200, and
                // requestRebind schedules executeBindings rather than running it here.
                mDirtyFlags = 0x200L;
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
        // Ids 13, 33, 25 and 3 match the ids each setter passes to notifyPropertyChanged; any
        // other id returns false and changes nothing.
        if (13 == variableId) {
            setHistoryState((MacTypeAdapter) variable);
        }
        else if (33 == variableId) {
            setViewModel((com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel) variable);
        }
        else if (25 == variableId) {
            setHotState((MacTypeAdapter) variable);
        }
        else if (3 == variableId) {
            setActionHandler((MacSearchFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHistoryState(@Nullable MacTypeAdapter HistoryState) {
        this.historyState = HistoryState;
        synchronized(this) {
            // Bit 0x20 reaches only the historyList layout config, through mask 0x220.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is inside every view model mask from 0x241 to 0x250, so a new or null view
            // model re-reads and re-registers all five LiveData values.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setHotState(@Nullable MacTypeAdapter HotState) {
        this.hotState = HotState;
        synchronized(this) {
            // Bit 0x80 reaches only the hotList layout config, through mask 0x280.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setActionHandler(@Nullable MacSearchFragment.ClickProxy ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            // Bit 0x100 is in no mask, so a pass triggered by it updates no view; the handler is
            // read at click time in _internalCallbackOnClick instead.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration inside executeBindings;
        // slots 0 to 4 set dirty bits 0x1 through 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeArea((androidx.lifecycle.MutableLiveData<com.daltato.machine.machine.model.entity.AreaMacEntity>) object, fieldId);
            case 2 :
                return onChangeHistoryList((androidx.lifecycle.MutableLiveData<java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2>>) object, fieldId);
            case 3 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeParentEntity((androidx.lifecycle.LiveData<com.daltato.machine.machine.model.entity.MacParentEntity>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> SearchText, int fieldId) {
        // LiveData changes arrive with fieldId 0. Returning true lets the base class request a
        // rebind, while any other fieldId leaves the flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Area, historyList, loading and parentEntity follow the same rule with bits 0x2, 0x4, 0x8 and
     * 0x10.
     */
    public final boolean onChangeArea(androidx.lifecycle.MutableLiveData<com.daltato.machine.machine.model.entity.AreaMacEntity> Area, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHistoryList(androidx.lifecycle.MutableLiveData<java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2>> HistoryList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeParentEntity(androidx.lifecycle.LiveData<com.daltato.machine.machine.model.entity.MacParentEntity> ParentEntity, int fieldId) {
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
        // Taking and zeroing the flags under the lock means changes made while views are updated
        // set new bits and trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.daltato.machine.machine.model.entity.AreaMacEntity> viewModelArea = null;
        MacTypeAdapter historyState = this.historyState;
        com.daltato.machine.machine.model.entity.AreaMacEntity viewModelAreaGetValue = null;
        java.lang.Boolean viewModelLoadingGetValue = null;
        com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel viewModel = this.viewModel;
        java.lang.String viewModelSearchTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        java.lang.String viewModelAreaNameOrDefault = null;
        java.lang.String viewModelAreaGetValueName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSearchText = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2>> viewModelHistoryList = null;
        boolean viewModelAreaGetValueNameJavaLangObjectNull = false;
        com.daltato.machine.machine.model.entity.MacParentEntity viewModelParentEntityGetValue = null;
        androidx.lifecycle.LiveData<com.daltato.machine.machine.model.entity.MacParentEntity> viewModelParentEntity = null;
        MacTypeAdapter hotState = this.hotState;
        java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2> viewModelHotsVal = null;
        boolean viewModelLoadingGetValueJavaLangObjectNull = false;
        boolean viewModelHistoryListIsEmpty = false;
        java.util.List<com.daltato.machine.machine.model.entity.MacTypeEntityV2> viewModelHistoryListGetValue = null;

        // 0x25f combines all five LiveData bits, the view model bit and the full-invalidate bit;
        // when none is set, every view model read is skipped.
        long dirtyFlagsAndUtilAndUtil = dirtyFlags &  0x25fL;
        boolean viewModelLoadingBooleanTrue = false;

        if (dirtyFlagsAndUtilAndUtil != 0) {
            // Example: a new searchText value sets only 0x1, so 0x241 matches and the branches
            // with masks 0x242, 0x244, 0x248 and 0x250 are skipped.
            if ((dirtyFlags & 0x241L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText = viewModel.getSearchText();
                    }
                    // Registering null clears slot 0, so a replaced or null view model stops
                    // driving rebinds.
                    updateLiveDataRegistration(0, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        // read viewModel.searchText.getValue()
                        viewModelSearchTextGetValue = viewModelSearchText.getValue();
                    }
            }
            if ((dirtyFlags & 0x242L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.area
                        viewModelArea = viewModel.getArea();
                    }
                    // Slot 1 is re-registered on the same rule, so only the current area LiveData
                    // can set bit 0x2.
                    updateLiveDataRegistration(1, viewModelArea);


                    if (viewModelArea != null) {
                        // read viewModel.area.getValue()
                        viewModelAreaGetValue = viewModelArea.getValue();
                    }


                    // The name stays null when the view model, the area LiveData, its value or the
                    // name itself is null, and all four cases share the fallback below.
                    if (viewModelAreaGetValue != null) {
                        // read viewModel.area.getValue().getName()
                        viewModelAreaGetValueName = viewModelAreaGetValue.getName();
                    }
                    // read viewModel.area.getValue().getName() == null
                    viewModelAreaGetValueNameJavaLangObjectNull = (viewModelAreaGetValueName) == (null);

                if ((dirtyFlags & 0x242L) != 0) {
                    if (viewModelAreaGetValueNameJavaLangObjectNull) {
                            // 0x2000 and 0x1000 record which side of the name null test applies,
                            // only in the local copy of the flags.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x244L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.historyList
                        viewModelHistoryList = viewModel.getHistoryList();
                    }
                    updateLiveDataRegistration(2, viewModelHistoryList);


                    // After the negation below, viewModelHistoryListIsEmpty is false only for an
                    // empty non-null list. A null list gives isEmpty false, negated to true, and a
                    // list of two items also ends up true.
                    if (viewModelHistoryList != null) {
                        // read viewModel.historyList.getValue()
                        viewModelHistoryListGetValue = viewModelHistoryList.getValue();
                    }


                    // read viewModel.historyList.getValue().isEmpty(), false for a null list
                    viewModelHistoryListIsEmpty = (viewModelHistoryListGetValue != null) ? viewModelHistoryListGetValue.isEmpty() : false;
                    // read !viewModel.historyList.getValue().isEmpty()
                    viewModelHistoryListIsEmpty = !viewModelHistoryListIsEmpty;
            }
            if ((dirtyFlags & 0x248L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(3, viewModelLoading);


                    // A null view model, LiveData or value leaves viewModelLoadingGetValue null,
                    // and that null later turns into false.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }


                    // read viewModel.loading.getValue() == null
                    viewModelLoadingGetValueJavaLangObjectNull = (viewModelLoadingGetValue) == (null);

                if ((dirtyFlags & 0x248L) != 0) {
                    if (viewModelLoadingGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x250L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.parentEntity
                        viewModelParentEntity = viewModel.getParentEntity();
                    }
                    updateLiveDataRegistration(4, viewModelParentEntity);


                    // A null parentEntity value yields a null hots list, which setNewData receives
                    // as is.
                    if (viewModelParentEntity != null) {
                        // read viewModel.parentEntity.getValue()
                        viewModelParentEntityGetValue = viewModelParentEntity.getValue();
                    }


                    // read viewModel.parentEntity.getValue() != null ? viewModel.parentEntity.getValue().getHots() : null
                    viewModelHotsVal = (viewModelParentEntityGetValue != null) ? viewModelParentEntityGetValue.getHots() : null;
            }
        }

        // The null check guards the unboxing: booleanValue runs only on a non-null value, so null
        // maps to false instead of throwing.
        if ((dirtyFlags & 0x248L) != 0) {
                // read viewModel.loading.getValue() ?? false
                viewModelLoadingBooleanTrue = ((viewModelLoadingGetValueJavaLangObjectNull) ? (false) : (viewModelLoadingGetValue.booleanValue()));
        }
        // A fixed string literal stands in whenever the area name is null.
        if ((dirtyFlags & 0x242L) != 0) {
                // read viewModel.area.getValue().getName() ?? "\u5168\u56fd"
                viewModelAreaNameOrDefault = ((viewModelAreaGetValueNameJavaLangObjectNull) ? ("\u5168\u56fd") : (viewModelAreaGetValueName));
        }
        // When a new view model has no searchText LiveData, the input receives null text.
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextGetValue);
        }
        // Only the full-invalidate bit attaches the text watcher and click handlers, so they are
        // installed once per invalidateAll and are not redone on data changes.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
            ViewBindingAdapters.bindDoClick(this.clearIcon, mCallback11);
            ViewBindingAdapters.bindDoClick(this.historyLayout, mCallback12);
            ViewBindingAdapters.bindDoClick(this.deleteIcon, mCallback13);
            ViewBindingAdapters.bindDoClick(this.historyTitle, mCallback14);
            ViewBindingAdapters.bindDoClick(this.areaText, mCallback15);
        }
        // Hot list data and hot list config use separate masks, so a new parentEntity value does
        // not reconfigure the list and a new hotState does not reload its data.
        if ((dirtyFlags & 0x250L) != 0) {

            RecyclerViewBindings.setNewData(this.hotList, viewModelHotsVal);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Apart from hotState, every argument is a fixed value.
            RecyclerViewBindings.setLayoutConfig(this.hotList, hotState, 4, null, 0, false, null, null, false, null, false, false, null, null, false);
        }
        if ((dirtyFlags & 0x248L) != 0) {

            ViewBindingAdapters.bindVisibility(this.deleteIcon, viewModelLoadingBooleanTrue, null, null);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            // historyContainer and historyList take the same flag, so they change together.
            // setAddData receives the raw list value, which may be null.
            ViewBindingAdapters.bindVisibility(this.historyContainer, viewModelHistoryListIsEmpty, null, null);
            RecyclerViewBindings.setAddData(this.historyList, viewModelHistoryListGetValue);
            ViewBindingAdapters.bindVisibility(this.historyList, viewModelHistoryListIsEmpty, null, null);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            // Same fixed arguments as the hot list, with historyState as the only varying input.
            RecyclerViewBindings.setLayoutConfig(this.historyList, historyState, 4, null, 0, false, null, null, false, null, false, false, null, null, false);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, viewModelAreaNameOrDefault);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // localize variables for thread safety
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;
        // actionHandler
        MacSearchFragment.ClickProxy actionHandler = this.actionHandler;



        // The handler was copied to a local once, so the null check and the call use the same
        // reference. A null handler, or a source id outside 1 to 5, makes the click do nothing.
        switch(sourceId) {
            case 1: {
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.onBackClick();
                }
                break;
            }
            case 2: {
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.onAreaClick();
                }
                break;
            }
            case 3: {
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.onClearClick();
                }
                break;
            }
            case 4: {
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.onSearchClick();
                }
                break;
            }
            case 5: {
                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {


                    actionHandler.onRefreshClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchText
        flag 1 (0x2L): viewModel.area
        flag 2 (0x4L): viewModel.historyList
        flag 3 (0x8L): viewModel.loading
        flag 4 (0x10L): viewModel.parentEntity
        flag 5 (0x20L): historyState
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): hotState
        flag 8 (0x100L): actionHandler
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.loading.getValue() != null
        flag 11 (0x800L): viewModel.loading.getValue() == null
        flag 12 (0x1000L): viewModel.area.getValue().getName() != null
        flag 13 (0x2000L): viewModel.area.getValue().getName() == null
    flag mapping end*/
}
