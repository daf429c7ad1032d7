/*
 * Binds a list screen's views to a view model, a filter model, a slide model, a list adapter, a
 * scroll listener and a click handler. Setters and LiveData change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and
 * pushes only the affected values into the views: search text, area and type labels, list data,
 * load status and translations. Clicks and pull-to-refresh or load-more events arrive as numbered
 * ids. onClick forwards them to the click handler, and onListAction forwards them to the view
 * model's list helper.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.binding2.XRecyclerViewBindings;
import app.home4.SlideViewModel;
import app.machine.list.MachineListAdapter;
import app.machine.publish.DriverListFragment;
import app.viewmodel.SwipeDismissViewModel;
import listeners.BindingClickListener;
import listeners.BindingListener;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity;
import com.daltato.machine.machine.driver.viewmodel.DriverViewModel;
import com.daltato.machine.machine.model.entity.AreaMacEntity;
import com.daltato.machine.machine.model.entity.MacTypeEntityV2;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.machine.widget.ClickGetFocusEditText;
import com.daltato.machine.widget.pick.FilterSortView;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * Implements both callback interfaces so that one instance receives every numbered click and list
 * event that its listener objects report, and dispatches on the id.
 */
public class MachineDriverBinding extends DriverFragmentBinding implements BindingClickListener.ClickHandler, BindingListener.Callback {

    /**
     * Null means the layout pulls in no included sub-layouts, so mapBindings has nothing extra to
     * expand.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of plain views that carry no binding expressions to their slots in the bindings
     * array; it is filled in the static block below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Each mboundViewN field holds the view found at slot N of the bindings array; the constructor
     * casts every one, so a layout change that moves a view to another slot breaks the cast.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView mboundView12;
    @NonNull
    public final LinearLayoutCompat mboundView13;
    @NonNull
    public final ImageView mboundView4;
    @NonNull
    public final TextView mboundView5;
    @NonNull
    public final LinearLayout mboundView6;
    @NonNull
    public final TextView mboundView7;
    @NonNull
    public final ImageView mboundView8;
    @NonNull
    public final ImageView mboundView9;
    // listeners
    @Nullable
    public final ClickCallback mCallback10;
    /**
     * Click listeners; the number given to each BindingClickListener is the callbackId that
     * onClick later switches on.
     */
    @Nullable
    public final ClickCallback mCallback5;
    @Nullable
    public final ClickCallback mCallback1;
    @Nullable
    public final ClickCallback mCallback6;
    @Nullable
    public final ClickCallback mCallback2;
    /**
     * Passed as the recycler view's refresh listener; it reports id 7, which onListAction turns
     * into a list refresh.
     */
    @Nullable
    public final InverseBindingListener androidxDatabindingInverseBindingListener;
    @Nullable
    public final ClickCallback mCallback3;
    /**
     * Passed as the recycler view's load-more listener; it reports id 8.
     */
    @Nullable
    public final InverseBindingListener androidxDatabindingInverseBindingListener1;
    @Nullable
    public final ClickCallback mCallback9;
    @Nullable
    public final ClickCallback mCallback4;
    // Writes the search input text back into viewModel.keyword
    public InverseBindingListener textInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way path from the search box: the current text is written into the keyword
            // LiveData, which fires onNameChanged and schedules a rebind.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            DriverViewModel viewModel = mViewModel;
            // With no view model, or with a null keyword LiveData, the typed text is dropped and
            // nothing is stored.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelKeyword = viewModel.getKeyword();
                if ((viewModelKeyword) != (null)) {
                    viewModelKeyword.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * One bit per input: 0x1 keyword, 0x2 filter distance, 0x4 refresh data, 0x8 page index, 0x10
     * list data, 0x20 slide distance, 0x40 area, 0x80 mac type, 0x100 dismissed, 0x200 to 0x4000
     * the six variables, 0x8000 full rebind; the starting value is replaced by invalidateAll in
     * the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slots 14 to 17 go to views that the super constructor receives but that get no
        // expressions here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.daltato.machine.R.id.top_title, 14);
        sViewsWithIds.put(com.daltato.machine.R.id.image_second, 15);
        sViewsWithIds.put(com.daltato.machine.R.id.image_third, 16);
        sViewsWithIds.put(com.daltato.machine.R.id.town_view, 17);
    }

    /**
     * Finds all 18 views of the root once and hands the resulting array to the main constructor.
     */
    public MachineDriverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public MachineDriverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, 0 through 8, that matches the cases of
        // onFieldChange and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 9
                , (ClickGetFocusEditText) bindings[3]
                , (XRecyclerView) bindings[11]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[15]
                , (FilterSortView) bindings[17]
                , (View) bindings[14]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
        );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.searchInput.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayoutCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Lets the root view be traced back to this binding instance.
        setRootTag(root);
        // listeners
        mCallback10 = new BindingClickListener(this, 10);
        // Ids 1 to 6, 9 and 10 each match one case in onClick; a new id needs a matching case
        // there or its clicks are ignored.
        mCallback5 = new BindingClickListener(this, 5);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback2 = new BindingClickListener(this, 2);
        // Ids 7 and 8 go to onListAction, not to onClick. That is why
        // onClick's switch skips them.
        androidxDatabindingInverseBindingListener = new BindingListener(this, 7);
        mCallback3 = new BindingClickListener(this, 3);
        androidxDatabindingInverseBindingListener1 = new BindingListener(this, 8);
        mCallback9 = new BindingClickListener(this, 9);
        mCallback4 = new BindingClickListener(this, 4);
        // Schedules the first full bind, so that every listener and value is applied even before
        // any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8000 is included in every mask that executeBindings tests, so this one bit forces
            // every view update and the one-time listener wiring.
            mDirtyFlags = 32768;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 keyword, 1 filter
        // distance, 2 refresh data, 3 page index, 4 list data, 5 slide distance, 6 area, 7 mac
        // type, 8 dismissed.
        switch (localFieldId) {
            case 0:
                return onNameChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onFloatOffsetChanged((LiveData<Float>) object, fieldId);
            case 2:
                return onFilterListChanged((LiveData<List<MachineInfoEntity>>) object, fieldId);
            case 3:
                return onCountChanged((LiveData<Integer>) object, fieldId);
            case 4:
                return onListChanged((LiveData<List<MachineInfoEntity>>) object, fieldId);
            case 5:
                return onFloatAlphaChanged((LiveData<Float>) object, fieldId);
            case 6:
                return onAreaChanged((MutableLiveData<AreaMacEntity>) object, fieldId);
            case 7:
                return onTypeChanged((MutableLiveData<MacTypeEntityV2>) object, fieldId);
            case 8:
                return onBooleanChanged((LiveData<Boolean>) object, fieldId);
        }
        // An unknown slot returns false, so no rebind is requested.
        return false;
    }

    public final boolean onNameChanged(MutableLiveData<String> ViewModelKeyword, int fieldId) {
        // LiveData observers report field id 0; any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the filter model's distance (slot 1), which drives mboundView13's translation.
     */
    public final boolean onFloatOffsetChanged(LiveData<Float> FilterModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the list helper's refresh data (slot 2), which replaces the list contents.
     */
    public final boolean onFilterListChanged(LiveData<List<MachineInfoEntity>> ModelListUiRefreshData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Despite its name, marks the page index LiveData registered in slot 3, which feeds
     * setLoadStatus.
     */
    public final boolean onCountChanged(LiveData<Integer> ModelListUiLoadStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the list helper's list data (slot 4), which is appended through setAddData.
     */
    public final boolean onListChanged(LiveData<List<MachineInfoEntity>> ModelListUiListData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the slide model's distance (slot 5), which drives mboundView12's translation.
     */
    public final boolean onFloatAlphaChanged(LiveData<Float> DetailModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the area LiveData (slot 6), which sets the title text.
     */
    public final boolean onAreaChanged(MutableLiveData<AreaMacEntity> ViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the mac type LiveData (slot 7), which controls the type label, its colour, its
     * background and two icons.
     */
    public final boolean onTypeChanged(MutableLiveData<MacTypeEntityV2> ViewModelMacType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the filter model's dismissed flag (slot 8), which feeds setScrollTop.
     */
    public final boolean onBooleanChanged(LiveData<Boolean> FilterModelDismissed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works on one consistent set of
        // inputs.
        DriverViewModel viewModel = mViewModel;
        RecyclerView.OnScrollListener scrollListener = mScrollListener;
        MachineListAdapter adapter = mAdapter;
        SwipeDismissViewModel filterModel = mFilterModel;
        SlideViewModel listener = mListener;
        boolean viewModelMacTypeNull;
        boolean viewModelKeywordNotEmpty;
        String viewModelMacTypeName;
        Integer viewModelListUiLoadStatus;
        List<MachineInfoEntity> viewModelListUiListData;
        List<MachineInfoEntity> viewModelListUiRefreshData;
        String viewModelKeyword1;
        boolean viewModelMacTypeNameNull;
        boolean viewModelMacTypeNotNull;
        boolean viewModelAreaNameNull;
        String viewModelAreaName;
        int macTypeTextColor;
        Drawable macTypeBackground;

        // 0x82dd covers the full rebind, a new view model and slots 0, 2, 3, 4, 6 and 7, which are
        // all the inputs read from the view model.
        if ((dirtyFlags & 0x82ddL) != 0) {
            // viewModel.keyword
            if ((dirtyFlags & 0x8201L) != 0) {
                // Mask 0x8201: keyword changed, view model replaced, or full rebind.
                MutableLiveData<String> viewModelKeyword;
                if (viewModel != null) {
                    viewModelKeyword = viewModel.getKeyword();
                } else {
                    viewModelKeyword = null;
                }
                // Re-registers slot 0 on the current LiveData; passing null stops observing the
                // earlier one, so a replaced view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelKeyword);
                if (viewModelKeyword != null) {
                    viewModelKeyword1 = viewModelKeyword.getValue();
                } else {
                    viewModelKeyword1 = null;
                }
                // A null keyword makes the inner test false, so the flag is true; "" gives false
                // and "ab" gives true, and the flag sets mboundView4's visibility.
                viewModelKeywordNotEmpty = !(viewModelKeyword1 != null ? viewModelKeyword1.isEmpty() : false);
            } else {
                viewModelKeyword1 = null;
                viewModelKeywordNotEmpty = false;
            }
            // viewModel.area
            long areaFlags = dirtyFlags & 0x8240L;
            // Mask 0x8240: area changed, view model replaced, or full rebind.
            if (areaFlags != 0) {
                MutableLiveData<AreaMacEntity> viewModelArea;
                if (viewModel != null) {
                    viewModelArea = viewModel.getArea();
                } else {
                    viewModelArea = null;
                }
                // Slot 6 must match case 6 in onFieldChange, or area changes would not reach the
                // title.
                updateLiveDataRegistration(6, viewModelArea);
                SelectTypeEntity viewModelAreaValue;
                if (viewModelArea != null) {
                    viewModelAreaValue = viewModelArea.getValue();
                } else {
                    viewModelAreaValue = null;
                }
                if (viewModelAreaValue != null) {
                    viewModelAreaName = viewModelAreaValue.getName();
                } else {
                    viewModelAreaName = null;
                }
                // A null area, or an area with a null name, both give true here, and the title
                // later shows the fixed fallback text.
                viewModelAreaNameNull = viewModelAreaName == null;
                if (areaFlags != 0) {
                    dirtyFlags |= viewModelAreaNameNull ? 131072L : 65536L;
                }
            } else {
                viewModelAreaName = null;
                viewModelAreaNameNull = false;
            }
            // viewModel.macType
            long macTypeFlags = dirtyFlags & 0x8280L;
            // Mask 0x8280: mac type changed, view model replaced, or full rebind.
            if (macTypeFlags != 0) {
                MutableLiveData<MacTypeEntityV2> viewModelMacType;
                if (viewModel != null) {
                    viewModelMacType = viewModel.getMacType();
                } else {
                    viewModelMacType = null;
                }
                updateLiveDataRegistration(7, viewModelMacType);
                MacTypeEntityV2 viewModelMacTypeValue;
                if (viewModelMacType != null) {
                    viewModelMacTypeValue = viewModelMacType.getValue();
                } else {
                    viewModelMacTypeValue = null;
                }
                if (viewModelMacTypeValue != null) {
                    viewModelMacTypeName = viewModelMacTypeValue.getName();
                } else {
                    viewModelMacTypeName = null;
                }
                // The two flags are opposites and choose which of mboundView8 and mboundView9 is
                // visible.
                viewModelMacTypeNotNull = viewModelMacTypeValue != null;
                viewModelMacTypeNull = viewModelMacTypeValue == null;
                if (macTypeFlags != 0) {
                    if (viewModelMacTypeNull) {
                        dirtyFlags = (dirtyFlags | 0x80000L) | 2097152L;
                    } else {
                        dirtyFlags = (dirtyFlags | 0x40000L) | 1048576L;
                    }
                }
                // This can be true while the value is non-null: a type with a null name gets the
                // placeholder text but the selected colour and background.
                viewModelMacTypeNameNull = viewModelMacTypeName == null;
                // The colour and drawable resources are picked only by whether a type is set, not
                // by which type it is.
                if (viewModelMacTypeNull) {
                    macTypeTextColor = getColorFromResource(this.mboundView7, 2131099770);
                } else {
                    macTypeTextColor = getColorFromResource(this.mboundView7, 2131099761);
                }
                if (viewModelMacTypeNull) {
                    macTypeBackground = AppCompatResources.getDrawable(this.mboundView6.getContext(), 2131231253);
                } else {
                    macTypeBackground = AppCompatResources.getDrawable(this.mboundView6.getContext(), 2131231254);
                }
                if ((dirtyFlags & 0x8280L) != 0) {
                    dirtyFlags |= viewModelMacTypeNameNull ? 8388608L : 4194304L;
                }
            } else {
                macTypeBackground = null;
                viewModelMacTypeName = null;
                macTypeTextColor = 0;
                viewModelMacTypeNotNull = false;
                viewModelMacTypeNameNull = false;
                viewModelMacTypeNull = false;
            }
            // viewModel.listUi
            if ((dirtyFlags & 0x821cL) != 0) {
                // The list helper is fetched once and shared by the three LiveData reads below; a
                // null view model or helper leaves all three values null.
                MacIListUIFuc<List<MachineInfoEntity>> viewModelListUi;
                if (viewModel != null) {
                    viewModelListUi = viewModel.getListUi();
                } else {
                    viewModelListUi = null;
                }
                // Mask 0x8204: refresh data, view model or full rebind.
                if ((dirtyFlags & 0x8204L) != 0) {
                    LiveData<List<MachineInfoEntity>> refreshData;
                    if (viewModelListUi != null) {
                        refreshData = viewModelListUi.getRefreshData();
                    } else {
                        refreshData = null;
                    }
                    updateLiveDataRegistration(2, refreshData);
                    if (refreshData != null) {
                        viewModelListUiRefreshData = refreshData.getValue();
                    } else {
                        viewModelListUiRefreshData = null;
                    }
                } else {
                    viewModelListUiRefreshData = null;
                }
                if ((dirtyFlags & 0x8208L) != 0) {
                    LiveData<Integer> loadStatus;
                    if (viewModelListUi != null) {
                        // The page index LiveData is observed in slot 3, and its value is what
                        // setLoadStatus receives.
                        loadStatus = viewModelListUi.getPageIndex();
                    } else {
                        loadStatus = null;
                    }
                    updateLiveDataRegistration(3, loadStatus);
                    if (loadStatus != null) {
                        viewModelListUiLoadStatus = loadStatus.getValue();
                    } else {
                        viewModelListUiLoadStatus = null;
                    }
                } else {
                    viewModelListUiLoadStatus = null;
                }
                if ((dirtyFlags & 0x8210L) != 0) {
                    LiveData<List<MachineInfoEntity>> listData;
                    if (viewModelListUi != null) {
                        listData = viewModelListUi.getListData();
                    } else {
                        listData = null;
                    }
                    updateLiveDataRegistration(4, listData);
                    if (listData != null) {
                        viewModelListUiListData = listData.getValue();
                    } else {
                        viewModelListUiListData = null;
                    }
                } else {
                    viewModelListUiListData = null;
                }
            } else {
                viewModelListUiListData = null;
                viewModelListUiLoadStatus = null;
                viewModelListUiRefreshData = null;
            }
        } else {
            // These defaults are never applied, because every view update below tests a mask that
            // lies inside 0x82dd.
            viewModelListUiListData = null;
            viewModelListUiLoadStatus = null;
            viewModelListUiRefreshData = null;
            viewModelKeyword1 = null;
            viewModelKeywordNotEmpty = false;
            viewModelAreaNameNull = false;
            viewModelAreaName = null;
            macTypeTextColor = 0;
            macTypeBackground = null;
            viewModelMacTypeNotNull = false;
            viewModelMacTypeNameNull = false;
            viewModelMacTypeNull = false;
            viewModelMacTypeName = null;
        }
        // The scroll listener and adapter are plain variables, so only their own bits (0x400,
        // 0x800) or a full rebind re-apply them.
        long scrollListenerFlags = dirtyFlags & 0x8400L;
        long adapterFlags = dirtyFlags & 0x8800L;
        boolean filterModelDismissed;
        float filterModelDistance;
        // 0x9102 covers a new filter model (0x1000), its distance (slot 1) and its dismissed flag
        // (slot 8).
        if ((dirtyFlags & 0x9102L) != 0) {
            if ((dirtyFlags & 0x9002L) != 0) {
                LiveData<Float> filterModelDistanceData;
                if (filterModel != null) {
                    filterModelDistanceData = filterModel.getDistance();
                } else {
                    filterModelDistanceData = null;
                }
                updateLiveDataRegistration(1, filterModelDistanceData);
                // safeUnbox turns a missing value into 0f, so a null model or an unset distance
                // places the view at zero offset.
                filterModelDistance = ViewDataBinding.safeUnbox(filterModelDistanceData != null ? filterModelDistanceData.getValue() : null);
            } else {
                filterModelDistance = 0f;
            }
            if ((dirtyFlags & 0x9100L) != 0) {
                LiveData<Boolean> filterModelDismissedData;
                if (filterModel != null) {
                    filterModelDismissedData = filterModel.getDismissed();
                } else {
                    filterModelDismissedData = null;
                }
                updateLiveDataRegistration(8, filterModelDismissedData);
                // A null or unset dismissed value becomes false.
                filterModelDismissed = ViewDataBinding.safeUnbox(filterModelDismissedData != null ? filterModelDismissedData.getValue() : null);
            } else {
                filterModelDismissed = false;
            }
        } else {
            filterModelDismissed = false;
            filterModelDistance = 0f;
        }
        // 0xa020 covers a new slide model (0x2000) and its distance (slot 5).
        long detailFlags = dirtyFlags & 0xa020L;
        float detailModelDistance;
        if (detailFlags != 0) {
            LiveData<Float> detailModelDistanceData;
            if (listener != null) {
                detailModelDistanceData = listener.getDistance();
            } else {
                detailModelDistanceData = null;
            }
            updateLiveDataRegistration(5, detailModelDistanceData);
            detailModelDistance = ViewDataBinding.safeUnbox(detailModelDistanceData != null ? detailModelDistanceData.getValue() : null);
        } else {
            detailModelDistance = 0f;
        }
        long areaTextFlags = dirtyFlags & 0x8240L;
        String viewModelAreaNameNullTextViewAndroidStringPublishEmptyAreaViewModelAreaName;
        if (areaTextFlags != 0) {
            // When the area name is null, a fixed string is shown; otherwise the name itself is
            // shown.
            viewModelAreaNameNullTextViewAndroidStringPublishEmptyAreaViewModelAreaName = viewModelAreaNameNull ? "\u5168\u56fd" : viewModelAreaName;
        } else {
            viewModelAreaNameNullTextViewAndroidStringPublishEmptyAreaViewModelAreaName = null;
        }
        long macTypeTextFlags = dirtyFlags & 0x8280L;
        // Same fallback rule for the type label: a null name shows a fixed string, otherwise the
        // name is shown.
        String viewModelMacTypeNameNullTextViewAndroidStringPublishEmptyTypeViewModelMacTypeName = macTypeTextFlags != 0 ? viewModelMacTypeNameNull ? "\u5de5\u79cd\u5206\u7c7b" : viewModelMacTypeName : null;

        if ((dirtyFlags & 0x8201L) != 0) {
            // Writing the keyword back into the search box completes the two-way loop started by
            // textInverseListener.
            TextViewBindingAdapter.setText(this.searchInput, viewModelKeyword1);
            ViewBindingAdapters.bindVisibility(this.mboundView4, viewModelKeywordNotEmpty, null, null);
        }
        // Listeners are wired only on a full rebind; the click handler's own bit 0x4000 is tested
        // nowhere, because each callback reads mClickHandler at click time.
        if ((dirtyFlags & 0x8000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textInverseListener);
            XRecyclerViewBindings.setOnRefresh(this.recyclerView, androidxDatabindingInverseBindingListener, null);
            XRecyclerViewBindings.setOnLoadMore(this.recyclerView, androidxDatabindingInverseBindingListener1, null);
            ViewBindingAdapters.bindDoClick(this.mboundView1, mCallback1);
            ViewBindingAdapters.bindDoClick(this.mboundView12, mCallback9);
            ViewBindingAdapters.bindDoClick(this.mboundView13, mCallback10);
            ViewBindingAdapters.bindDoClick(this.mboundView4, mCallback2);
            ViewBindingAdapters.bindDoClick(this.mboundView5, mCallback3);
            ViewBindingAdapters.bindDoClick(this.mboundView6, mCallback4);
            ViewBindingAdapters.bindDoClick(this.mboundView8, mCallback5);
            ViewBindingAdapters.bindDoClick(this.subtitleView, mCallback6);
        }
        if ((dirtyFlags & 0x8210L) != 0) {
            // New list data is passed to setAddData, separate from the refresh data below.
            XRecyclerViewBindings.setAddData(this.recyclerView, viewModelListUiListData);
        }
        if ((dirtyFlags & 0x8208L) != 0) {
            // Passes the page index value, which may be null when the view model or helper is
            // missing.
            XRecyclerViewBindings.setLoadStatus(this.recyclerView, viewModelListUiLoadStatus);
        }
        if ((dirtyFlags & 0x9100L) != 0) {
            // The dismissed flag is passed to setScrollTop whenever the filter model or its flag
            // changes.
            XRecyclerViewBindings.setScrollTop(this.recyclerView, filterModelDismissed);
        }
        if (scrollListenerFlags != 0) {
            // A null listener is passed on as-is when the variable is cleared.
            XRecyclerViewBindings.setScrollListener(this.recyclerView, scrollListener);
        }
        if (adapterFlags != 0) {
            // Called only when the adapter variable changes or on a full rebind, so list updates
            // do not reinstall the adapter.
            XRecyclerViewBindings.setupAdapter(this.recyclerView, adapter, 0, null, null, null, 2131558636, null, null);
        }
        if ((dirtyFlags & 0x8204L) != 0) {
            // Refresh data goes through setNewData with TRUE, unlike the append path used for the
            // list data.
            XRecyclerViewBindings.setNewData(this.recyclerView, viewModelListUiRefreshData, Boolean.TRUE);
        }
        if (detailFlags != 0) {
            // Moves the view that mCallback9 listens on by the slide model's distance.
            ViewBindingAdapters.bindTranslationY(this.mboundView12, detailModelDistance);
        }
        if ((dirtyFlags & 0x9002L) != 0) {
            // Moves the scroll-to-top view by the filter model's distance.
            ViewBindingAdapters.bindTranslationY(this.mboundView13, filterModelDistance);
        }
        if (macTypeTextFlags != 0) {
            // Background, text, colour and both icon visibilities change together, so they always
            // reflect the same type value.
            ViewBindingAdapter.setBackground(this.mboundView6, macTypeBackground);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelMacTypeNameNullTextViewAndroidStringPublishEmptyTypeViewModelMacTypeName);
            this.mboundView7.setTextColor(macTypeTextColor);
            ViewBindingAdapters.bindVisibility(this.mboundView8, viewModelMacTypeNotNull, null, null);
            ViewBindingAdapters.bindVisibility(this.mboundView9, viewModelMacTypeNull, null, null);
        }
        if (areaTextFlags != 0) {
            // The area text goes into the inherited titleView.
            TextViewBindingAdapter.setText(this.titleView, viewModelAreaNameNullTextViewAndroidStringPublishEmptyAreaViewModelAreaName);
        }
    }

    // callback impls
    @Override
    public final void onListAction(int sourceId) {
        // Both cases reach the list helper through mViewModel at event time; a null view model or
        // helper drops the event.
        switch (sourceId) {
            case 7: {
                DriverViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    MacIListUIFuc<List<MachineInfoEntity>> viewModelListUi = viewModel.getListUi();
                    if (viewModelListUi != null) {
                        viewModelListUi.refresh();
                    }
                }
                break;
            }
            case 8: {
                DriverViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    MacIListUIFuc<List<MachineInfoEntity>> viewModelListUi = viewModel.getListUi();
                    if (viewModelListUi != null) {
                        viewModelListUi.loadMore(); // the list helper's next page (refresh() reloads page 1)
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onClick(int callbackId) {
        // Read when the click happens, so a handler set after binding still receives clicks, and a
        // null handler ignores them.
        DriverListFragment.ClickProxy clickHandler = mClickHandler;
        switch (callbackId) {
            // Id 1 comes from mboundView1.
            case 1: {
                if (clickHandler != null) {
                    clickHandler.onAreaPickerClick();
                }
                break;
            }
            // Id 2 comes from mboundView4, the icon shown while the keyword flag is true.
            case 2: {
                if (clickHandler != null) {
                    clickHandler.onClearKeywordClick();
                }
                break;
            }
            // Id 3 (mboundView5) and id 9 (mboundView12) both lead to the same search action.
            case 3: {
                if (clickHandler != null) {
                    clickHandler.onSearchClick();
                }
                break;
            }
            // Id 4 comes from mboundView6, the type label's container.
            case 4: {
                if (clickHandler != null) {
                    clickHandler.onLoadMoreClick();
                }
                break;
            }
            // Id 5 comes from mboundView8, which is visible only while a type is set.
            case 5: {
                if (clickHandler != null) {
                    clickHandler.onClearType();
                }
                break;
            }
            // Id 6 comes from the inherited subtitleView.
            case 6: {
                if (clickHandler != null) {
                    clickHandler.onSortClick();
                }
                break;
            }
            case 9: {
                if (clickHandler != null) {
                    clickHandler.onSearchClick();
                }
                break;
            }
            // Id 10 comes from mboundView13, the view that the filter distance translates.
            case 10: {
                if (clickHandler != null) {
                    clickHandler.onScrollTopClick();
                }
                break;
            }
            default:
                break;
        }
    }

    // Setter Stubs
    public void setViewModel(@Nullable DriverViewModel ViewModel) {
        // Bit 0x200 makes every view-model section of executeBindings re-read and re-register its
        // LiveData.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setScrollListener(@Nullable RecyclerView.OnScrollListener ScrollListener) {
        // Bit 0x400 is tested only by the scroll listener update.
        this.mScrollListener = ScrollListener;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setPageState(@Nullable MachineListAdapter PageState) {
        // The argument is stored as mAdapter, and bit 0x800 triggers setupAdapter.
        this.mAdapter = PageState;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setFilterState(@Nullable SwipeDismissViewModel FilterState) {
        // Bit 0x1000 re-reads both the distance and the dismissed LiveData of the new model.
        this.mFilterModel = FilterState;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setDetailState(@Nullable SlideViewModel DetailState) {
        // Stored as mListener; bit 0x2000 re-reads its distance.
        this.mListener = DetailState;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setClickHandler(@Nullable DriverListFragment.ClickProxy ClickHandler) {
        // A new handler needs no view update, because onClick reads the field when each click
        // arrives.
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each id matches the number passed to notifyPropertyChanged in its setter; an unknown id
        // returns false and changes nothing.
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((DriverViewModel) variable);
        }
        else if (28 == variableId) {
            setScrollListener((RecyclerView.OnScrollListener) variable);
        }
        else if (1 == variableId) {
            setPageState((MachineListAdapter) variable);
        }
        else if (27 == variableId) {
            setFilterState((SwipeDismissViewModel) variable);
        }
        else if (24 == variableId) {
            setDetailState((SlideViewModel) variable);
        }
        else if (3 == variableId) {
            setClickHandler((DriverListFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
