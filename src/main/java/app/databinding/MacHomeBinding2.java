/*
 * Binds the machine home layout to a view model, a scroll listener, an adapter, a swipe-dismiss
 * state model and a click handler. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits, re-registers the LiveData it
 * reads and pushes values only to the views whose masks were hit. View taps and list load-more or
 * refresh events arrive as integer ids from the listener objects built in the constructor. onClick
 * routes them to the click handler, and onListAction routes them to the view model's list helper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.R;
import com.daltato.machine.machine.home.viewmodel.MacHomeViewModel;
import com.daltato.machine.machine.model.entity.HomeCacheFilterEntity;
import com.daltato.machine.machine.model.entity.MacTypeEntityV2;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.machine.widget.pick.FilterSortView;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import app.home2.MacHomeFragment2;
import listeners.BindingClickListener;
import listeners.BindingListener;
import app.machine.list.MachineListAdapter;
import app.binding2.XRecyclerViewBindings;
import app.viewmodel.SwipeDismissViewModel;

import java.util.List;

/**
 * Binding for the machine home screen. It holds five variables and watches seven LiveData slots
 * (0–6). Clicks come back through onClick and list events through onListAction, keyed by
 * the ids given to each listener.
 */
public class MacHomeBinding2 extends MacHomeBinding implements BindingClickListener.Callback, BindingListener.Callback {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expressions to their fixed indexes in the array
     * that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout areaLayout;
    @NonNull
    public final AppCompatImageView areaArrowView;
    /**
     * Listener id 6, bound to areaArrowView, so a tap reaches clearModel.
     */
    @Nullable
    public final ClickCallback areaClickCallback;
    /**
     * Listener id 5, bound to areaLayout, so a tap reaches chooseModel.
     */
    @Nullable
    public final ClickCallback filterCallback;
    /**
     * Listener id 7, bound to resetText, so a tap reaches chooseSort.
     */
    @Nullable
    public final ClickCallback filterClickCallback;
    /**
     * Index 10 of the mapped array; it receives list data, load status, scroll-to-top, the scroll
     * listener and the adapter, and raises the load-more and refresh events.
     */
    @NonNull
    public final XRecyclerView machineList;
    /**
     * Listener id 8, registered as the list's load-more listener, so onListAction calls loadMore.
     */
    @Nullable
    public final InverseBindingListener machineListListener;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final AppCompatImageView priceArrowView;
    /**
     * Listener id 4, bound to priceArrowView, so a tap reaches clearBrandAndModel.
     */
    @Nullable
    public final ClickCallback priceClickCallback;
    @Nullable
    public final ClickCallback refreshCallback;
    /**
     * Listener id 3, bound to priceLayout, so a tap reaches chooseBrand.
     */
    @Nullable
    public final ClickCallback listLoadCallback;
    @NonNull
    public final LinearLayout searchLayout;
    /**
     * Listener id 1, bound to searchLayout, so a tap reaches chooseType.
     */
    @Nullable
    public final ClickCallback searchCallback;
    @NonNull
    public final LinearLayoutCompat sortLayout;
    /**
     * Shown only while a machine type is selected in the cached filter; sortIconView gets the
     * opposite flag.
     */
    @NonNull
    public final AppCompatImageView sortArrowView;
    @NonNull
    public final ImageView sortIconView;
    /**
     * Listener id 2, bound to sortArrowView, so a tap reaches resetFilter.
     */
    @Nullable
    public final ClickCallback sortClickCallback;
    /**
     * Listener id 9, registered as the list's refresh listener, so onListAction calls refresh.
     */
    @Nullable
    public final InverseBindingListener scrollListenerBinding;
    // One bit per variable and observed LiveData that still has to be bound
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 12 to 15 follow the twelve tagged views at 0 to 11, which is why mapBindings is
        // asked for 16 entries.
        sViewsWithIds.put(R.id.holidayTitle, 12);
        sViewsWithIds.put(R.id.maskView, 13);
        sViewsWithIds.put(R.id.sortArrow, 14);
        sViewsWithIds.put(R.id.sortView, 15);
    }

    public MacHomeBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings walks the view tree once and fills the array that the other constructor
        // reads by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds));
    }

    public MacHomeBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The 7 sizes the observer slots that onFieldChange switches on, and the views at indexes
        // 13, 14, 12, 15, 9 and 2 go to the superclass constructor.
        super(bindingComponent, view, 7, (ImageView) array[13], (ImageView) array[14], (HorizontalScrollView) array[12],
                (FilterSortView) array[15], (TextView) array[9], (TextView) array[2]);
        // Each tagged view has the binding tag that mapBindings used to find it cleared, so the
        // tag does not stay on the view.
        mainLayout = (ConstraintLayout) array[0]; mainLayout.setTag((Object)null);
        searchLayout = (LinearLayout) array[1]; searchLayout.setTag((Object)null);
        machineList = (XRecyclerView) array[10]; machineList.setTag((Object)null);
        sortLayout = (LinearLayoutCompat) array[11]; sortLayout.setTag((Object)null);
        sortArrowView = (AppCompatImageView) array[3]; sortArrowView.setTag((Object)null);
        sortIconView = (ImageView) array[4]; sortIconView.setTag((Object)null);
        priceLayout = (LinearLayout) array[5]; priceLayout.setTag((Object)null);
        priceArrowView = (AppCompatImageView) array[6]; priceArrowView.setTag((Object)null);
        areaLayout = (LinearLayout) array[7]; areaLayout.setTag((Object)null);
        areaArrowView = (AppCompatImageView) array[8]; areaArrowView.setTag((Object)null);
        resetText.setTag((Object)null);
        confirmText.setTag((Object)null);
        // Links the root view back to this binding object.
        setRootTag(view);
        // The number given to each listener is the id that comes back to onListAction or
        // onListAction, and that id alone picks the handler. For example, refreshCallback (10)
        // is bound to sortLayout and reaches closeSort.
        filterClickCallback = new BindingClickListener(this, 7);
        sortClickCallback = new BindingClickListener(this, 2);
        machineListListener = new BindingListener(this, 8);
        filterCallback = new BindingClickListener(this, 5);
        searchCallback = new BindingClickListener(this, 1);
        scrollListenerBinding = new BindingListener(this, 9);
        priceClickCallback = new BindingClickListener(this, 4);
        refreshCallback = new BindingClickListener(this, 10);
        areaClickCallback = new BindingClickListener(this, 6);
        listLoadCallback = new BindingClickListener(this, 3);
        // All listeners must exist before this call, because the first pass it schedules binds
        // each of them to its view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough, because 0x1000 is in every mask that executeBindings
            // tests and so covers any bit it overwrites.
            mDirtyFlags = 4096L;
        }
        // Only schedules executeBindings; it does not run the bindings right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1, so this reports true even before invalidateAll, and it only
            // drops to 0 when executeBindings takes the bits.
            if (mDirtyFlags != 0L) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The localFieldId is the slot given to updateLiveDataRegistration: 0 cache filter, 1
        // distance, 2 refresh data, 3 page index, 4 list data, 5 type name, 6 dismissed; a true
        // return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onFilterChanged((LiveData<HomeCacheFilterEntity>)object, fieldId);
            }
            case 1: {
                return onProgressChanged((LiveData<Float>)object, fieldId);
            }
            case 2: {
                return onMachineListChanged((LiveData<List<MachineInfoEntity>>)object, fieldId);
            }
            case 3: {
                return onCountChanged((LiveData<Integer>)object, fieldId);
            }
            case 4: {
                return onRecommendListChanged((LiveData<List<MachineInfoEntity>>)object, fieldId);
            }
            case 5: {
                return onTitleChanged((LiveData<String>)object, fieldId);
            }
            case 6: {
                return onLoadingChanged((LiveData<Boolean>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    public final boolean onFilterChanged(final LiveData<HomeCacheFilterEntity> liveData, final int n) {
        // Field id 0 means the whole value changed, which is what a LiveData change reports; any
        // other id is ignored and no rebind follows.
        if (n == 0) {
            synchronized (this) {
                // Bit 0x1 makes the next pass re-read the cache filter and update both sort views
                // and the confirmText colour.
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onProgressChanged(final LiveData<Float> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Bit 0x2 makes the next pass re-read the distance and move sortLayout.
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onMachineListChanged(final LiveData<List<MachineInfoEntity>> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Bit 0x4 makes the next pass hand the refresh data to setNewData.
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onCountChanged(final LiveData<Integer> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Bit 0x8 makes the next pass hand the page index to setLoadStatus.
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onRecommendListChanged(final LiveData<List<MachineInfoEntity>> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Bit 0x10 makes the next pass hand the list data to setAddData.
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onTitleChanged(final LiveData<String> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Bit 0x20 makes the next pass recompute the confirmText text.
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onLoadingChanged(final LiveData<Boolean> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Bit 0x40 makes the next pass re-read the dismissed flag for setScrollTop.
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable final MacHomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 is part of every mask derived from the view model, so a new view model
            // re-registers slots 0, 2, 3, 4 and 5 and refreshes everything they feed.
            mDirtyFlags |= 0x80L;
        }
        // 33 is the same variable id that setVariable maps back to this setter.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setScrollListener(@Nullable final RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
        synchronized (this) {
            // Bit 0x100 reruns only setScrollListener on machineList.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public void setFilterState(@Nullable final MachineListAdapter pageTheme) {
        this.pageTheme = pageTheme;
        synchronized (this) {
            // Bit 0x200 reruns only setupAdapter, with this value as the adapter.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setStateModel(@Nullable final SwipeDismissViewModel filterState) {
        this.filterState = filterState;
        synchronized (this) {
            // Bit 0x400 re-reads both distance and dismissed, which re-registers slots 1 and 6 on
            // the new state model.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setActionHandler(@Nullable final MacHomeFragment2.ClickProxy sortListener) {
        this.sortListener = sortListener;
        synchronized (this) {
            // onClick reads this field when a tap arrives, so a handler set after the listeners
            // were bound still takes effect.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // The ids match the ones passed to notifyPropertyChanged; an unknown id returns false, and
        // a value of the wrong type fails its cast.
        boolean b = true;
        if (33 == n) {
            setViewModel((MacHomeViewModel)o);
        }
        else if (28 == n) {
            setScrollListener((RecyclerView.OnScrollListener)o);
        }
        else if (1 == n) {
            setFilterState((MachineListAdapter)o);
        }
        else if (27 == n) {
            setStateModel((SwipeDismissViewModel)o);
        }
        else if (3 == n) {
            setActionHandler((MacHomeFragment2.ClickProxy)o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change made by another thread
            // during this pass sets fresh bits and is bound by the next pass, not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are copied once into locals, so the whole pass uses one set of values even if a
        // setter runs midway.
        final MacHomeViewModel viewModel = this.viewModel;
        final RecyclerView.OnScrollListener scrollListener = this.scrollListener;
        final MachineListAdapter pageTheme = this.pageTheme;
        final SwipeDismissViewModel filterState = this.filterState;
        int white;
        List<MachineInfoEntity> list;
        Integer value;
        List<MachineInfoEntity> list2;
        String s2;
        boolean b3;
        boolean b2;
        boolean b;
        // 0x10BD covers the first pass, the view model and slots 0, 2, 3, 4 and 5; for example, a
        // change that only sets 0x2 skips this block and is handled by the 0x1442 check further
        // down.
        if ((0x10BDL & dirtyFlags) != 0x0L) {
            final long filterFlags = dirtyFlags & 0x1081L;
            if (filterFlags != 0x0L) {
                LiveData<HomeCacheFilterEntity> filter;
                if (viewModel != null) {
                    filter = viewModel.getCacheFilter();
                }
                else {
                    filter = null;
                }
                // Registering replaces whatever slot 0 watched before, so after a view model swap
                // the old filter no longer triggers rebinds.
                updateLiveDataRegistration(0, filter);
                HomeCacheFilterEntity value2;
                if (filter != null) {
                    value2 = filter.getValue();
                }
                else {
                    value2 = null;
                }
                MacTypeEntityV2 selectMacType;
                if (value2 != null) {
                    selectMacType = value2.getSelectMacType();
                }
                else {
                    selectMacType = null;
                }
                // The two flags are always opposite: with a selected type the arrow shows and the
                // icon hides, and without one (no view model, no value or no type) the reverse.
                b = (selectMacType == null);
                b2 = (selectMacType != null);
                if (filterFlags != 0x0L) {
                    long n4;
                    if (b2) {
                        n4 = 65536L;
                    }
                    else {
                        n4 = 32768L;
                    }
                    // The local flags record which branch was taken: 0x10000 for a selected type,
                    // 0x8000 for none.
                    dirtyFlags |= n4;
                }
                // With a selected type the colour comes from the resource with this numeric id;
                // otherwise the black colour resource is used.
                if (b2) {
                    white = ViewDataBinding.getColorFromResource(confirmText, 2131099761);
                }
                else {
                    white = ViewDataBinding.getColorFromResource(confirmText, com.bytedance.sdk.openadsdk.R.color.black);
                }
            }
            else {
                white = 0;
                b = false;
                b2 = false;
            }
            // 0x109C fetches the list helper only when one of its three slots, the view model or
            // the first pass calls for it; each inner mask then tests its own slot bit.
            if ((dirtyFlags & 0x109CL) != 0x0L) {
                MacIListUIFuc<List<MachineInfoEntity>> listFunc;
                if (viewModel != null) {
                    listFunc = viewModel.getListFunc();
                }
                else {
                    listFunc = null;
                }
                if ((dirtyFlags & 0x1084L) != 0x0L) {
                    LiveData<List<MachineInfoEntity>> refreshData;
                    if (listFunc != null) {
                        refreshData = listFunc.getRefreshData();
                    }
                    else {
                        refreshData = null;
                    }
                    // Slot 2 feeds setNewData, and its value stays null when there is no view
                    // model, no list helper or no LiveData.
                    updateLiveDataRegistration(2, refreshData);
                    if (refreshData != null) {
                        list = refreshData.getValue();
                    }
                    else {
                        list = null;
                    }
                }
                else {
                    list = null;
                }
                if ((dirtyFlags & 0x1088L) != 0x0L) {
                    LiveData<Integer> pageIndex;
                    if (listFunc != null) {
                        pageIndex = listFunc.getPageIndex();
                    }
                    else {
                        pageIndex = null;
                    }
                    // Slot 3 feeds setLoadStatus, which may receive a null Integer.
                    updateLiveDataRegistration(3, pageIndex);
                    if (pageIndex != null) {
                        value = pageIndex.getValue();
                    }
                    else {
                        value = null;
                    }
                }
                else {
                    value = null;
                }
                if ((dirtyFlags & 0x1090L) != 0x0L) {
                    LiveData<List<MachineInfoEntity>> listData;
                    if (listFunc != null) {
                        listData = listFunc.getListData();
                    }
                    else {
                        listData = null;
                    }
                    // Slot 4 feeds setAddData.
                    updateLiveDataRegistration(4, listData);
                    if (listData != null) {
                        list2 = listData.getValue();
                    }
                    else {
                        list2 = null;
                    }
                }
                else {
                    list2 = null;
                }
            }
            else {
                list = null;
                value = null;
                list2 = null;
            }
            final long titleFlags = dirtyFlags & 0x10A0L;
            if (titleFlags != 0x0L) {
                LiveData<String> typeName;
                if (viewModel != null) {
                    typeName = viewModel.getTypeName();
                }
                else {
                    typeName = null;
                }
                updateLiveDataRegistration(5, typeName);
                if (typeName != null) {
                    s2 = typeName.getValue();
                }
                else {
                    s2 = null;
                }
                // b3 selects the fallback title when the type name LiveData is missing or holds
                // null.
                b3 = (s2 == null);
                if (titleFlags != 0x0L) {
                    if (b3) {
                        // Setting 0x4000 on the local copy tells the title step below to fetch the
                        // cached title in this same pass.
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            }
            else {
                s2 = null;
                b3 = false;
            }
        }
        else {
            // Defaults for when nothing derived from the view model changed; the steps that would
            // use them are skipped, because their masks miss too.
            list = null;
            value = null;
            white = 0;
            list2 = null;
            s2 = null;
            b3 = false;
            b2 = false;
            b = false;
        }
        // The scroll listener and the adapter depend only on their own variable and the first
        // pass.
        final long scrollListenerFlags = 0x1100L & dirtyFlags;
        final long adapterFlags = 0x1200L & dirtyFlags;
        boolean b5;
        float n3;
        // 0x1442 covers the first pass, the state model and slots 1 and 6.
        if ((0x1442L & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x1402L) != 0x0L) {
                LiveData<Float> distance;
                if (filterState != null) {
                    distance = filterState.getDistance();
                }
                else {
                    distance = null;
                }
                updateLiveDataRegistration(1, distance);
                // safeUnbox turns a missing value into 0f, so without a state model sortLayout
                // sits at translation 0.
                n3 = ViewDataBinding.safeUnbox(distance != null ? distance.getValue() : null);
            }
            else {
                n3 = 0.0f;
            }
            if ((dirtyFlags & 0x1440L) != 0x0L) {
                LiveData<Boolean> dismissed;
                if (filterState != null) {
                    dismissed = filterState.getDismissed();
                }
                else {
                    dismissed = null;
                }
                updateLiveDataRegistration(6, dismissed);
                // A missing dismissed value unboxes to false.
                b5 = ViewDataBinding.safeUnbox(dismissed != null ? dismissed.getValue() : null);
            }
            else {
                b5 = false;
            }
        }
        else {
            b5 = false;
            n3 = 0.0f;
        }
        // Without a type name the cached title is shown instead
        final String s3 = (dirtyFlags & 0x4000L) != 0x0L && viewModel != null ? viewModel.getCacheTitle() : null;
        final long textFlags = dirtyFlags & 0x10A0L;
        // For example, type name "A" gives s2 = "A", b3 false and text "A"; a null type name gives
        // the cached title, which stays null without a view model.
        final String s = textFlags != 0x0L ? (b3 ? s3 : s2) : null;
        // Listeners are bound only on the first pass
        if ((0x1000L & dirtyFlags) != 0x0L) {
            ViewBindingAdapters.bindDoClick(searchLayout, searchCallback);
            // Load-more is wired to listener 8 and refresh to listener 9, and these are the only
            // ids onListAction handles.
            XRecyclerViewBindings.setOnLoadMore(machineList, machineListListener, null);
            XRecyclerViewBindings.setOnRefresh(machineList, scrollListenerBinding, null);
            ViewBindingAdapters.bindDoClick(sortLayout, refreshCallback);
            ViewBindingAdapters.bindDoClick(sortArrowView, sortClickCallback);
            ViewBindingAdapters.bindDoClick(priceLayout, listLoadCallback);
            ViewBindingAdapters.bindDoClick(priceArrowView, priceClickCallback);
            ViewBindingAdapters.bindDoClick(areaLayout, filterCallback);
            ViewBindingAdapters.bindDoClick(areaArrowView, areaClickCallback);
            ViewBindingAdapters.bindDoClick(resetText, filterClickCallback);
        }
        if ((dirtyFlags & 0x1090L) != 0x0L) {
            // Receives the list-data value, or null when the view model or list helper is absent.
            XRecyclerViewBindings.setAddData(machineList, list2);
        }
        if ((dirtyFlags & 0x1088L) != 0x0L) {
            // Receives the page-index value for the list's load status.
            XRecyclerViewBindings.setLoadStatus(machineList, value);
        }
        if ((dirtyFlags & 0x1440L) != 0x0L) {
            // Driven by the state model's dismissed flag.
            XRecyclerViewBindings.setScrollTop(machineList, b5);
        }
        if (scrollListenerFlags != 0x0L) {
            // Rebound whenever setScrollListener runs, even with null.
            XRecyclerViewBindings.setScrollListener(machineList, scrollListener);
        }
        if (adapterFlags != 0x0L) {
            // Reruns whenever setFilterState is called, passing that value as the adapter together
            // with a layout resource id.
            XRecyclerViewBindings.setupAdapter(machineList, pageTheme, 0, null, null, null, 2131558636, null, null);
        }
        if ((dirtyFlags & 0x1084L) != 0x0L) {
            // The refresh data goes to setNewData with a TRUE flag, while the list data above goes
            // to setAddData.
            XRecyclerViewBindings.setNewData(machineList, list, Boolean.TRUE);
        }
        if ((dirtyFlags & 0x1402L) != 0x0L) {
            // sortLayout's vertical translation follows the state model's distance.
            ViewBindingAdapters.bindTranslationY(sortLayout, n3);
        }
        if ((dirtyFlags & 0x1081L) != 0x0L) {
            // Both visibilities and the colour come from the one cache-filter read, so they always
            // change together.
            ViewBindingAdapters.bindVisibility(sortArrowView, b2, null, null);
            ViewBindingAdapters.bindVisibility(sortIconView, b, null, null);
            confirmText.setTextColor(white);
        }
        if (textFlags != 0x0L) {
            // Runs when the type name, the view model or the first pass changed.
            TextViewBindingAdapter.setText(confirmText, s);
        }
    }

    @Override
    public final void onListAction(final int n) {
        switch (n) {
            case 8: {
                final MacHomeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    final MacIListUIFuc<List<MachineInfoEntity>> listFunc = viewModel.getListFunc();
                    if (listFunc != null) {
                        listFunc.loadMore(); // the list helper's next page (refresh() reloads page 1)
                    }
                }
                return;
            }
            case 9: {
                final MacHomeViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    final MacIListUIFuc<List<MachineInfoEntity>> listFunc2 = viewModel2.getListFunc();
                    if (listFunc2 != null) {
                        listFunc2.refresh();
                    }
                }
                return;
            }
            default: {
            }
        }
    }

    @Override
    public final void onClick(final int n) {
        boolean b = false;
        switch (n) {
            // Comes from sortLayout.
            case 10: {
                final MacHomeFragment2.ClickProxy sortListener = this.sortListener;
                if (sortListener != null) {
                    b = true;
                }
                if (b) {
                    sortListener.closeSort();
                    return;
                }
                return;
            }
            // Comes from resetText.
            case 7: {
                final MacHomeFragment2.ClickProxy sortListener2 = this.sortListener;
                if (sortListener2 != null) {
                    b = true;
                }
                if (b) {
                    sortListener2.chooseSort();
                    return;
                }
                return;
            }
            // Comes from areaArrowView.
            case 6: {
                final MacHomeFragment2.ClickProxy sortListener3 = this.sortListener;
                if (sortListener3 != null) {
                    b = true;
                }
                if (b) {
                    sortListener3.clearModel();
                    return;
                }
                return;
            }
            // Comes from areaLayout.
            case 5: {
                final MacHomeFragment2.ClickProxy sortListener4 = this.sortListener;
                if (sortListener4 != null) {
                    b = true;
                }
                if (b) {
                    sortListener4.chooseModel();
                    return;
                }
                return;
            }
            // Comes from priceArrowView.
            case 4: {
                final MacHomeFragment2.ClickProxy sortListener5 = this.sortListener;
                if (sortListener5 != null) {
                    b = true;
                }
                if (b) {
                    sortListener5.clearBrandAndModel();
                    return;
                }
                return;
            }
            // Comes from priceLayout.
            case 3: {
                final MacHomeFragment2.ClickProxy sortListener6 = this.sortListener;
                if (sortListener6 != null) {
                    b = true;
                }
                if (b) {
                    sortListener6.chooseBrand();
                    return;
                }
                return;
            }
            // Comes from sortArrowView.
            case 2: {
                final MacHomeFragment2.ClickProxy sortListener7 = this.sortListener;
                if (sortListener7 != null) {
                    b = true;
                }
                if (b) {
                    sortListener7.resetFilter();
                    return;
                }
                return;
            }
            // Comes from searchLayout.
            case 1: {
                final MacHomeFragment2.ClickProxy sortListener8 = this.sortListener;
                if (sortListener8 != null) {
                    b = true;
                }
                if (b) {
                    sortListener8.chooseType();
                    return;
                }
                return;
            }
            default: {
            }
        }
    }
}
