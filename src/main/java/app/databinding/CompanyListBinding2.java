/*
 * Binds a view model to two filter labels, an imgVip visibility toggle and an XRecyclerView. Six
 * LiveData values are observed, one per slot: 0 area, 1 refresh data, 2 page index, 3 Boolean
 * state, 4 list data, 5 type. onFieldChange routes a change to a handler that sets one dirtyFlags
 * bit, and the view-model, adapter and click-handler setters set bits of their own.
 * executeBindings takes and clears the mask and updates only the views whose bits are set. Taps
 * reach onClick through BindingClickListener ids and are forwarded to filterListener; refresh and
 * load-more reach onListAction through BindingListener ids.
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

import com.daltato.feature_common.list.api.mac.MacIListUIFuc;
import com.daltato.machine.machine.model.entity.AreaMacEntity;
import com.daltato.machine.machine.model.entity.MacTypeEntity;
import com.daltato.machine.machine.model.entity.ProviderListEntity;
import com.daltato.machine.machine.provider.viewmodel.CompanyListViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.binding2.XRecyclerViewBindings;
import company.auth.ProviderListFragment;
import listeners.BindingClickListener;
import listeners.BindingListener;
import app.provider2.ProviderAdapter;

public class CompanyListBinding2 extends CompanyListBinding implements BindingClickListener.ClickHandler, BindingListener.Callback {

    /**
     * Stays null: this layout has no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // Bit mask of pending binding updates
    public long dirtyFlags = -1L;

    /**
     * Slot 0 of the mapBindings array; slots 1 to 5 fill the fields below in order, and slot 6
     * goes to the superclass.
     */
    @NonNull
    public final ConstraintLayout rootLayout2;

    @NonNull
    public final TextView txtArea;

    @NonNull
    public final TextView txtType;

    @NonNull
    public final TextView txtVip;

    @NonNull
    public final XRecyclerView xRecyclerView;

    @NonNull
    public final ImageView imgVip;

    /**
     * Each callback carries the id its handler switches on: BindingClickListener ids 1, 2, 3 and 6
     * reach onClick, and BindingListener ids 4 and 5 reach onListAction.
     */
    @Nullable
    public final ClickCallback mCallback6;

    @Nullable
    public final InverseBindingListener mCallback8;

    @Nullable
    public final ClickCallback mCallback4;

    @Nullable
    public final InverseBindingListener mCallback2;

    @Nullable
    public final ClickCallback mCallback5;

    @Nullable
    public final ClickCallback mCallback7;

    public CompanyListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: six tagged views plus the one found by id in slot
        // 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CompanyListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData slots; bindings[6] is the LinearLayout located
        // through sViewsWithIds.
        super(bindingComponent, root, 6, (LinearLayout)bindings[6]);
        ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
        this.rootLayout2 = constraintLayout;
        // Each setTag(null) clears the tag mapBindings used to find that view.
        constraintLayout.setTag(null);
        TextView textView1 = (TextView)bindings[1];
        this.txtArea = textView1;
        textView1.setTag(null);
        TextView textView2 = (TextView)bindings[2];
        this.txtType = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView)bindings[3];
        this.txtVip = textView3;
        textView3.setTag(null);
        XRecyclerView xRecyclerView = (XRecyclerView)bindings[4];
        this.xRecyclerView = xRecyclerView;
        xRecyclerView.setTag(null);
        ImageView imageView = (ImageView)bindings[5];
        this.imgVip = imageView;
        imageView.setTag(null);
        setRootTag(root);
        // The id passed here, not the field name, picks the branch: mCallback6 carries 6,
        // mCallback7 carries 1, mCallback4 carries 2 and mCallback5 carries 3.
        this.mCallback6 = new BindingClickListener(this, 6);
        this.mCallback8 = new BindingListener(this, 4);
        this.mCallback4 = new BindingClickListener(this, 2);
        this.mCallback2 = new BindingListener(this, 5);
        this.mCallback5 = new BindingClickListener(this, 3);
        this.mCallback7 = new BindingClickListener(this, 1);
        // Sets the mask to 0x200 alone; every mask in executeBindings contains 0x200, so the first
        // pass runs every step, including the click and list wiring that only 0x200 triggers.
        invalidateAll();
    }

    /**
     * Slot 0 (area) sets bit 0x1. Like every handler here, it ignores field ids other than 0, the
     * whole-value change a LiveData observer reports; returning true makes the base class request
     * a rebind.
     */
    public final boolean onAreaChanged(MutableLiveData<AreaMacEntity> paramMutableLiveData, int paramInt) {
        if (paramInt != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Slot 2 holds the page index; bit 0x4 reaches setLoadStatus through mask 0x244.
     */
    public final boolean onCountChanged(LiveData<Integer> paramLiveData, int paramInt) {
        if (paramInt != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Slot 4 holds the list data; bit 0x10 reaches setAddData through mask 0x250.
     */
    public final boolean onProviderListChanged(LiveData<List<ProviderListEntity>> paramLiveData, int paramInt) {
        if (paramInt != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Slot 1 holds the refresh data; bit 0x2 reaches setNewData through mask 0x242.
     */
    public final boolean onRecyclerDataChanged(LiveData<List<ProviderListEntity>> paramLiveData, int paramInt) {
        if (paramInt != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Slot 3 holds the Boolean state; bit 0x8 lies only in 0x27f and 0x248, so it changes only
     * imgVip's visibility.
     */
    public final boolean onStateChanged(MutableLiveData<Boolean> paramMutableLiveData, int paramInt) {
        if (paramInt != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Slot 5 holds the type selection; bit 0x20 updates only txtType, through mask 0x260.
     */
    public final boolean onTypeChanged(MutableLiveData<MacTypeEntity> paramMutableLiveData, int paramInt) {
        if (paramInt != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * filterListener is read at tap time, so a handler set after binding works without a rebind,
     * and a tap with no handler set is dropped. Id 1 calls onMacTypeClick, 2 onAddClick, 3
     * onAreaClick and 6 onBusinessClick; any other id returns.
     */
    @Override
    public final void onClick(int paramInt) {
        boolean bool1 = false;
        boolean bool2 = false;
        boolean bool3 = false;
        boolean bool4 = false;
        if (paramInt != 1) {
            if (paramInt != 2) {
                if (paramInt != 3) {
                    if (paramInt != 6)
                        return;
                    ProviderListFragment.ProviderClickProxy providerClickProxy4 = this.filterListener;
                    bool1 = bool4;
                    if (providerClickProxy4 != null)
                        bool1 = true;
                    if (bool1)
                        providerClickProxy4.onBusinessClick();
                    return;
                }
                ProviderListFragment.ProviderClickProxy providerClickProxy3 = this.filterListener;
                bool1 = bool3;
                if (providerClickProxy3 != null)
                    bool1 = true;
                if (bool1)
                    providerClickProxy3.onAreaClick();
                return;
            }
            ProviderListFragment.ProviderClickProxy providerClickProxy2 = this.filterListener;
            bool1 = bool2;
            if (providerClickProxy2 != null)
                bool1 = true;
            if (bool1)
                providerClickProxy2.onAddClick();
            return;
        }
        ProviderListFragment.ProviderClickProxy providerClickProxy1 = this.filterListener;
        if (providerClickProxy1 != null)
            bool1 = true;
        if (bool1)
            providerClickProxy1.onMacTypeClick();
    }

    /**
     * Id 4 calls refresh and id 5 calls loadMore on the list helper, which is looked up at call
     * time; a missing view model or helper drops the action.
     */
    @Override
    public final void onListAction(int paramInt) {
        if (paramInt != 4) {
            if (paramInt == 5) {
                CompanyListViewModel companyListViewModel = this.viewModel;
                if (companyListViewModel != null) {
                    MacIListUIFuc<List<ProviderListEntity>> iMacIListUIFuc = companyListViewModel.getListUi();
                    if (iMacIListUIFuc != null)
                        iMacIListUIFuc.loadMore(); // the list helper's next page (refresh() reloads page 1)
                }
            }
        } else {
            CompanyListViewModel companyListViewModel = this.viewModel;
            if (companyListViewModel != null) {
                MacIListUIFuc<List<ProviderListEntity>> iMacIListUIFuc = companyListViewModel.getListUi();
                if (iMacIListUIFuc != null)
                    iMacIListUIFuc.refresh();
            }
        }
    }

    /**
     * Bits: 0x1 area, 0x2 refresh data, 0x4 page index, 0x8 state, 0x10 list data, 0x20 type, 0x40
     * view model, 0x80 adapter, 0x100 click handler, 0x200 full rebind. The mask is copied and
     * zeroed under the lock, so a change during the pass sets bits for the next one.
     */
    @Override
    public void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CompanyListViewModel companyListViewModel = this.viewModel;
        ProviderAdapter providerAdapter = this.filterItem;
        String areaText;
        int areaMissing;
        Boolean stateChecked;
        int stateMissing;
        List newList;
        Integer pageIndex;
        List addList;
        String typeText;
        int typeMissing;
        // 0x27f holds every bit that needs a value from the view model; adapter and click-handler
        // bits skip this whole block.
        if ((0x27fL & l) != 0L) {
            long areaFlags = l & 0x241L;
            if (areaFlags != 0L) {
                LiveData areaData;
                if (companyListViewModel != null) {
                    areaData = companyListViewModel.getAreaSelection();
                } else {
                    areaData = null;
                }
                // Points slot 0 at the current area LiveData; a null view model unregisters the
                // slot, and the label then falls back below.
                updateLiveDataRegistration(0, areaData);
                AreaMacEntity areaMacEntity;
                if (areaData != null) {
                    areaMacEntity = (AreaMacEntity) areaData.getValue();
                } else {
                    areaMacEntity = null;
                }
                if (areaMacEntity != null) {
                    areaText = areaMacEntity.getShowString();
                } else {
                    areaText = null;
                }
                // areaText ends null when the view model, LiveData, value or show string is
                // missing; any of these selects the fallback label.
                if (areaText == null) {
                    areaMissing = 1;
                } else {
                    areaMissing = 0;
                }
                if (areaFlags != 0L) {
                    l |= areaMissing != 0 ? 2048L : 1024L;
                }
            } else {
                areaText = null;
                areaMissing = 0;
            }
            long stateFlags = l & 0x248L;
            if (stateFlags != 0L) {
                LiveData stateData;
                if (companyListViewModel != null) {
                    stateData = companyListViewModel.getStateChecked();
                } else {
                    stateData = null;
                }
                updateLiveDataRegistration(3, stateData);
                if (stateData != null) {
                    stateChecked = (Boolean) stateData.getValue();
                } else {
                    stateChecked = null;
                }
                // A null state, including a missing view model, sets stateMissing, so the
                // visibility flag resolves to false without unboxing null.
                if (stateChecked == null) {
                    stateMissing = 1;
                } else {
                    stateMissing = 0;
                }
                if (stateFlags != 0L) {
                    l |= stateMissing != 0 ? 32768L : 16384L;
                }
            } else {
                stateChecked = null;
                stateMissing = 0;
            }
            // 0x256 holds the three helper bits plus view model and full rebind. Example:
            // onCountChanged's 0x4 passes this test and 0x244 but fails 0x242 and 0x250, so only
            // setLoadStatus runs.
            if ((l & 0x256L) != 0L) {
                MacIListUIFuc<List<ProviderListEntity>> iMacIListUIFuc;
                if (companyListViewModel != null) {
                    iMacIListUIFuc = companyListViewModel.getListUi();
                } else {
                    iMacIListUIFuc = null;
                }
                if ((l & 0x242L) != 0L) {
                    LiveData<List<ProviderListEntity>> refreshData;
                    if (iMacIListUIFuc != null) {
                        refreshData = iMacIListUIFuc.getRefreshData();
                    } else {
                        refreshData = null;
                    }
                    updateLiveDataRegistration(1, refreshData);
                    if (refreshData != null) {
                        newList = refreshData.getValue();
                    } else {
                        newList = null;
                    }
                } else {
                    newList = null;
                }
                if ((l & 0x244L) != 0L) {
                    LiveData<Integer> pageIndexData;
                    if (iMacIListUIFuc != null) {
                        pageIndexData = iMacIListUIFuc.getPageIndex();
                    } else {
                        pageIndexData = null;
                    }
                    updateLiveDataRegistration(2, pageIndexData);
                    if (pageIndexData != null) {
                        pageIndex = pageIndexData.getValue();
                    } else {
                        pageIndex = null;
                    }
                } else {
                    pageIndex = null;
                }
                if ((l & 0x250L) != 0L) {
                    LiveData<List<ProviderListEntity>> listData;
                    if (iMacIListUIFuc != null) {
                        listData = iMacIListUIFuc.getListData();
                    } else {
                        listData = null;
                    }
                    // Slot 4 is re-registered in this pass only when list-data, view-model or
                    // full-rebind bits are set.
                    updateLiveDataRegistration(4, listData);
                    if (listData != null) {
                        addList = listData.getValue();
                    } else {
                        addList = null;
                    }
                } else {
                    addList = null;
                }
            } else {
                addList = null;
                pageIndex = null;
                newList = null;
            }
            long typeFlags = l & 0x260L;
            if (typeFlags != 0L) {
                LiveData typeData;
                if (companyListViewModel != null) {
                    typeData = companyListViewModel.getTypeSelection();
                } else {
                    typeData = null;
                }
                // Re-registers slot 5; like the area, a missing type reaches the fallback label
                // below.
                updateLiveDataRegistration(5, typeData);
                MacTypeEntity macTypeEntity;
                if (typeData != null) {
                    macTypeEntity = (MacTypeEntity) typeData.getValue();
                } else {
                    macTypeEntity = null;
                }
                if (macTypeEntity != null) {
                    typeText = macTypeEntity.getShowString();
                } else {
                    typeText = null;
                }
                if (typeText == null) {
                    typeMissing = 1;
                } else {
                    typeMissing = 0;
                }
                if (typeFlags != 0L) {
                    l |= typeMissing != 0 ? 8192L : 4096L;
                }
            } else {
                typeText = null;
                typeMissing = 0;
            }
        } else {
            // With no view-model-related bit set, every value stays null or zero, but the matching
            // set calls are skipped too, so the views keep their state.
            typeText = null;
            stateChecked = null;
            areaText = null;
            areaMissing = 0;
            stateMissing = 0;
            addList = null;
            pageIndex = null;
            typeMissing = 0;
            newList = null;
        }
        // 0x280 (adapter or full rebind) gates setupAdapter.
        long l2 = l & 0x280L;
        long l3 = l & 0x241L;
        // With area bits set, a missing area takes the fixed fallback string; without them
        // areaText is nulled, but setText is skipped anyway.
        if (l3 != 0L) {
            // Fallback text when no area is selected
            if (areaMissing != 0) {
                areaText = "\u5168\u56fd";
            }
        } else {
            areaText = null;
        }
        long l4 = l & 0x260L;
        if (l4 != 0L) {
            // Fallback text when no machine type is selected
            if (typeMissing != 0) {
                typeText = "\u673a\u68b0\u5206\u7c7b";
            }
        } else {
            typeText = null;
        }
        long l5 = l & 0x248L;
        // Example: with state bits set, a null value gives false and TRUE gives true; without
        // those bits the result is unused because bindVisibility is skipped.
        boolean showImgVip = l5 != 0L ? stateMissing != 0 ? false : stateChecked.booleanValue() : false;
        // Only the full-rebind bit attaches the six final callbacks, so they are attached once per
        // invalidateAll.
        if ((l & 0x200L) != 0L) {
            ViewBindingAdapters.bindDoClick(this.txtArea, this.mCallback7);
            ViewBindingAdapters.bindDoClick(this.txtType, this.mCallback4);
            ViewBindingAdapters.bindDoClick(this.txtVip, this.mCallback5);
            XRecyclerViewBindings.setOnRefresh(this.xRecyclerView, this.mCallback8, null);
            XRecyclerViewBindings.setOnLoadMore(this.xRecyclerView, this.mCallback2, null);
            ViewBindingAdapters.bindDoClick(this.imgVip, this.mCallback6);
        }
        if (l3 != 0L)
            TextViewBindingAdapter.setText(this.txtArea, areaText);
        if (l4 != 0L)
            TextViewBindingAdapter.setText(this.txtType, typeText);
        if ((0x250L & l) != 0L)
            XRecyclerViewBindings.setAddData(this.xRecyclerView, addList);
        if ((0x244L & l) != 0L)
            XRecyclerViewBindings.setLoadStatus(this.xRecyclerView, pageIndex);
        if (l2 != 0L)
            XRecyclerViewBindings.setupAdapter(this.xRecyclerView, providerAdapter, 0, null, null, null, 2131558636, null, null);
        // Runs after setupAdapter in the same pass, so on the first bind the adapter is set before
        // the refresh list is pushed.
        if ((l & 0x242L) != 0L)
            XRecyclerViewBindings.setNewData(this.xRecyclerView, newList, Boolean.TRUE);
        if (l5 != 0L)
            ViewBindingAdapters.bindVisibility(this.imgVip, showImgVip, null, null);
    }

    /**
     * Stays true from invalidateAll until the first executeBindings zeroes the mask.
     */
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
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * paramInt1 is the slot id, 0 to 5, given to updateLiveDataRegistration; any other id returns
     * false and requests no rebind.
     */
    @Override
    public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        if (paramInt1 != 0) {
            if (paramInt1 != 1) {
                if (paramInt1 != 2) {
                    if (paramInt1 != 3) {
                        if (paramInt1 != 4) {
                            if (paramInt1 != 5)
                                return false;
                            return onTypeChanged((MutableLiveData)paramObject, paramInt2);
                        }
                        return onProviderListChanged((LiveData)paramObject, paramInt2);
                    }
                    return onStateChanged((MutableLiveData)paramObject, paramInt2);
                }
                return onCountChanged((LiveData)paramObject, paramInt2);
            }
            return onRecyclerDataChanged((LiveData)paramObject, paramInt2);
        }
        return onAreaChanged((MutableLiveData)paramObject, paramInt2);
    }

    /**
     * Sets bit 0x100 and notifies property 3, but no mask in executeBindings includes 0x100;
     * onClick reads filterListener directly, so the new handler applies from the next tap.
     */
    public void setClickHandler(@Nullable ProviderListFragment.ProviderClickProxy paramProviderClickProxy) {
        this.filterListener = paramProviderClickProxy;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 0x80 lies only in mask 0x280, so a new adapter reruns setupAdapter alone.
     */
    public void setPresenter(@Nullable ProviderAdapter paramProviderAdapter) {
        this.filterItem = paramProviderAdapter;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Ids 33, 1 and 3 go to the view-model, adapter and click-handler setters; unknown ids return
     * false, and a wrong object type fails at the cast.
     */
    @Override
    public boolean setVariable(int paramInt, @Nullable Object paramObject) {
        if (33 == paramInt) {
            setViewModel((CompanyListViewModel)paramObject);
        } else if (1 == paramInt) {
            setPresenter((ProviderAdapter)paramObject);
        } else if (3 == paramInt) {
            setClickHandler((ProviderListFragment.ProviderClickProxy)paramObject);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 0x40 lies in every data mask, so the next pass re-registers all six slots and refreshes
     * both labels, the visibility and the list data.
     */
    public void setViewModel(@Nullable CompanyListViewModel paramCompanyListViewModel) {
        this.viewModel = paramCompanyListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps this view id to slot 6, so mapBindings fills bindings[6] by id for the superclass
        // constructor.
        sparseIntArray.put(2131362409, 6);
    }
}
