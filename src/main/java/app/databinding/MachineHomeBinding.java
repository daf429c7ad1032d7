/*
 * Binds the machine home layout to five variables: a page-state listener, a home view model, an
 * icon adapter, a slide view model and a click handler. Each setter and each observed LiveData
 * sets its own bit in mDirtyFlags and asks for a rebind. executeBindings later takes those bits
 * and reapplies only the views whose masks match them. Four LiveData values come from the home
 * view model and one comes from the slide view model. Each sits in an observer slot from 0 to 4,
 * so onFieldChange can map an emission back to its bit. Clicks on five views reach
 * _internalCallbackOnClick by id and go to whatever click handler is set at that moment.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.appbar.AppBarStateListener;
import app.adapter2.AppBarBindingAdapters;
import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.binding2.RecyclerViewBindings;
import app.databinding.generated.callback.OnClickListener;
import app.home2.MacHomeFragment;
import app.home3.HomeIconAdapter;
import app.home4.HomeViewModel;
import app.home4.SlideViewModel;

import com.daltato.machine.dialogfragment.singleselect.SelectTypeEntity;
import com.daltato.machine.machine.model.entity.AreaMacEntity;
import com.daltato.machine.machine.model.entity.HomeIconEntity;
import com.daltato.machine.widget.ContactUsNoticeView;
import com.daltato.widget.magicindicator.MagicIndicator;
import com.daltato.widget.view.appbar.JitterAppBarLayout;

import java.util.List;

/**
 * The base binding holds the shared views and the variable fields (pagePresenter, tabViewModel,
 * iconAdapter, listViewModel, itemPresenter) that the setters write. Implementing
 * OnClickListener.Listener lets the five click callbacks made in the constructor call back into
 * _internalCallbackOnClick.
 */
public class MachineHomeBinding extends HomeFragmentBinding implements OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings gets nothing to expand.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to positions in the bindings array.
        // Positions 9 to 14 come after the tagged views 0 to 8, and all of them are handed to the
        // superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362842, 9);
        sViewsWithIds.put(2131362437, 10);
        sViewsWithIds.put(2131362857, 11);
        sViewsWithIds.put(2131362020, 12);
        sViewsWithIds.put(2131362495, 13);
        sViewsWithIds.put(2131363238, 14);
    }
    // pending binding bits; 0x400 rebinds everything
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final TextView tvArea;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final JitterAppBarLayout appBarLayout;
    @NonNull
    public final ImageView imageBanner;
    // listeners
    @Nullable
    public final ClickCallback contentClick;
    @Nullable
    public final ClickCallback emptyTextClick;
    @Nullable
    public final ClickCallback searchClick;
    @Nullable
    public final ClickCallback bannerClick;
    @Nullable
    public final ClickCallback titleClick;

    /**
     * mapBindings walks the root view and returns a 15-slot array: tagged views first, then the
     * sViewsWithIds entries.
     */
    public MachineHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public MachineHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observer slots this binding owns, matching localFieldIds 0 to 4
        // in updateLiveDataRegistration and onFieldChange. The cast views fill the base class
        // fields, including recyclerView and emptyText, which are cleared just below.
        super(bindingComponent, root, 5
            , (ContactUsNoticeView) bindings[12]
            , (LinearLayout) bindings[10]
            , (RecyclerView) bindings[6]
            , (MagicIndicator) bindings[13]
            , (View) bindings[9]
            , (SwipeRefreshLayout) bindings[11]
            , (TextView) bindings[8]
            , (ViewPager2) bindings[14]
            );
        // Removes the binding tag that mapBindings used to locate this view.
        this.recyclerView.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutContent = (LinearLayout) bindings[1];
        this.layoutContent.setTag(null);
        this.tvArea = (TextView) bindings[2];
        this.tvArea.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.tvSearch = (TextView) bindings[4];
        this.tvSearch.setTag(null);
        this.appBarLayout = (JitterAppBarLayout) bindings[5];
        this.appBarLayout.setTag(null);
        this.imageBanner = (ImageView) bindings[7];
        this.imageBanner.setTag(null);
        this.emptyText.setTag(null);
        // Links the root view to this binding, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        contentClick = new OnClickListener(this, 1);
        // The id given to each listener is the sourceId that _internalCallbackOnClick switches on:
        // 1 layoutContent, 2 tvTitle, 3 tvSearch, 4 imageBanner, 5 emptyText.
        emptyTextClick = new OnClickListener(this, 5);
        searchClick = new OnClickListener(this, 3);
        bannerClick = new OnClickListener(this, 4);
        titleClick = new OnClickListener(this, 2);
        // Called last, so every final view and listener field is assigned before the first rebind
        // is requested under bit 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, which drops any partial bits and replaces the
                // initial -1L. This loses nothing, because every mask in executeBindings includes
                // 0x400, so each binding block runs anyway.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. Only executeBindings clears the field, under the
            // same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so the caller knows this layout has no such variable. A
        // value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (2 == variableId) {
            setPageState((AppBarStateListener) variable);
        }
        else if (33 == variableId) {
            setHomeViewModel((HomeViewModel) variable);
        }
        else if (20 == variableId) {
            setCategoryViewModel((HomeIconAdapter) variable);
        }
        else if (24 == variableId) {
            setAreaViewModel((SlideViewModel) variable);
        }
        else if (3 == variableId) {
            setActionListener((MacHomeFragment.HomeClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its bit under the lock, notify the
     * property, then schedule a rebind. Bit 0x20 is read only by the offset-listener block (mask
     * 0x420), and a null listener is passed on as is.
     */
    public void setPageState(@Nullable AppBarStateListener PageState) {
        this.pagePresenter = PageState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every mask that reads tabViewModel (0x441, 0x444, 0x448, 0x450). Replacing
     * the view model therefore re-registers all four of its LiveData slots and refreshes their
     * views in one pass.
     */
    public void setHomeViewModel(@Nullable HomeViewModel HomeViewModel) {
        this.tabViewModel = HomeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Bit 0x80 reaches only the setLayoutConfig block (mask 0x480).
     */
    public void setCategoryViewModel(@Nullable HomeIconAdapter CategoryViewModel) {
        this.iconAdapter = CategoryViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x100 triggers the distance block (mask 0x502), which moves slot 1 to the new view
     * model's LiveData.
     */
    public void setAreaViewModel(@Nullable SlideViewModel AreaViewModel) {
        this.listViewModel = AreaViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in no mask in executeBindings. The handler is read when a click arrives, so a
     * new handler applies to the next click without any view update.
     */
    public void setActionListener(@Nullable MacHomeFragment.HomeClickHandler ActionListener) {
        this.itemPresenter = ActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings registered the LiveData in, and each case
        // turns an emission into one dirty bit. For example, slot 3 holds the switch-enabled
        // LiveData and sets 0x8. Returning true makes the library schedule a rebind; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIconListData((LiveData<List<HomeIconEntity>>) object, fieldId);
            case 1 :
                return onChangeProgressData((LiveData<Float>) object, fieldId);
            case 2 :
                return onChangeAreaData((MutableLiveData<AreaMacEntity>) object, fieldId);
            case 3 :
                return onChangeRefreshData((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeLoadingData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIconListData(LiveData<List<HomeIconEntity>> IconListData, int fieldId) {
        // A LiveData emission arrives with fieldId 0, so every change to the icon list marks 0x1.
        // Any other fieldId is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is fed by the slide view model's distance LiveData, not by the home view model, which
     * is why its bit 0x2 pairs with 0x100 in mask 0x502.
     */
    public final boolean onChangeProgressData(LiveData<Float> ProgressData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAreaData(MutableLiveData<AreaMacEntity> AreaData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the home view model's switch-enabled LiveData, and bit 0x8 drives the banner
     * drawable.
     */
    public final boolean onChangeRefreshData(MutableLiveData<Boolean> RefreshData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingData(LiveData<Boolean> LoadingData, int fieldId) {
        // Slot 4 holds the home view model's visible LiveData, and bit 0x10 drives only the app
        // bar expand call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit map: 0x1 icon list, 0x2 distance, 0x4 area, 0x8 switch enabled, 0x10 visible, 0x20 page
     * state, 0x40 home view model, 0x80 icon adapter, 0x100 slide view model, 0x200 click handler,
     * 0x400 everything.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are copied and cleared in one locked step. A change that arrives during
        // the pass then sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so a setter running mid-pass cannot swap it
        // between two uses.
        AppBarStateListener pagePresenter = this.pagePresenter;
        HomeViewModel tabViewModel = this.tabViewModel;
        HomeIconAdapter iconAdapter = this.iconAdapter;
        SlideViewModel listViewModel = this.listViewModel;
        List<HomeIconEntity> iconListDataValue;
        String tabViewModelName;
        boolean tabViewModelNameIsNull;
        boolean tabViewModelVisibleValue;
        Drawable imageBannerDrawable;

        // 0x45d is the union of the four home-view-model masks. Example: a visible emission sets
        // 0x10, which passes 0x45d and 0x450 but not 0x441, 0x444 or 0x448. Only the visible value
        // is read, and only bindExpand runs.
        if ((dirtyFlags & 0x45dL) != 0) {
            if ((dirtyFlags & 0x441L) != 0) {
                LiveData<List<HomeIconEntity>> iconListData = tabViewModel != null ? tabViewModel.getHomeIcons() : null;
                // Points slot 0 at the current icon LiveData so later emissions reach
                // onFieldChange. When the view model is null, null is passed and the slot no
                // longer observes anything.
                updateLiveDataRegistration(0, iconListData);
                iconListDataValue = iconListData != null ? iconListData.getValue() : null;
            } else {
                iconListDataValue = null;
            }
            if ((dirtyFlags & 0x444L) != 0) {
                LiveData<AreaMacEntity> tabViewModelAreaMac = tabViewModel != null ? tabViewModel.getAreaMac() : null;
                updateLiveDataRegistration(2, tabViewModelAreaMac);
                SelectTypeEntity tabViewModelAreaMacValue = tabViewModelAreaMac != null ? tabViewModelAreaMac.getValue() : null;
                // A null view model, LiveData or entity leaves the name null, and the text step
                // below then uses its fixed replacement text.
                tabViewModelName = tabViewModelAreaMacValue != null ? tabViewModelAreaMacValue.getName() : null;
                tabViewModelNameIsNull = tabViewModelName == null;
                if ((dirtyFlags & 0x444L) != 0) {
                    dirtyFlags |= tabViewModelNameIsNull ? 0x4000L : 0x2000L;
                }
            } else {
                tabViewModelName = null;
                tabViewModelNameIsNull = false;
            }
            if ((dirtyFlags & 0x448L) != 0) {
                LiveData<Boolean> tabViewModelSwitchEnabled = tabViewModel != null ? tabViewModel.getSwitchEnabled() : null;
                updateLiveDataRegistration(3, tabViewModelSwitchEnabled);
                // safeUnbox turns a missing value into false, so an unset switch state selects the
                // second of the two drawable resources.
                boolean switchEnabled = ViewDataBinding.safeUnbox(tabViewModelSwitchEnabled != null ? tabViewModelSwitchEnabled.getValue() : null);
                if ((dirtyFlags & 0x448L) != 0) {
                    dirtyFlags |= switchEnabled ? 0x1000L : 0x800L;
                }
                // The drawable is resolved with the banner's own context, so it follows that
                // view's theme.
                imageBannerDrawable = AppCompatResources.getDrawable(imageBanner.getContext(), switchEnabled ? 2131231050 : 2131231043);
            } else {
                imageBannerDrawable = null;
            }
            if ((dirtyFlags & 0x450L) != 0) {
                LiveData<Boolean> tabViewModelVisible = tabViewModel != null ? tabViewModel.getVisible() : null;
                updateLiveDataRegistration(4, tabViewModelVisible);
                tabViewModelVisibleValue = ViewDataBinding.safeUnbox(tabViewModelVisible != null ? tabViewModelVisible.getValue() : null);
            } else {
                tabViewModelVisibleValue = false;
            }
        } else {
            tabViewModelName = null;
            iconListDataValue = null;
            imageBannerDrawable = null;
            tabViewModelVisibleValue = false;
            tabViewModelNameIsNull = false;
        }
        float progressDataValueUnboxed;
        if ((dirtyFlags & 0x502L) != 0) {
            LiveData<Float> progressData = listViewModel != null ? listViewModel.getDistance() : null;
            updateLiveDataRegistration(1, progressData);
            // An unset distance unboxes to 0f, so the empty text's translation then falls back to
            // zero.
            progressDataValueUnboxed = ViewDataBinding.safeUnbox(progressData != null ? progressData.getValue() : null);
        } else {
            progressDataValueUnboxed = 0f;
        }
        // without an area name the whole country is shown
        String tvAreaText = (dirtyFlags & 0x444L) != 0 ? (tabViewModelNameIsNull ? "\u5168\u56fd" : tabViewModelName) : null;

        // A null list is passed on whenever the view model, the LiveData or its value is missing.
        if ((dirtyFlags & 0x441L) != 0) {
            RecyclerViewBindings.setNewData(this.recyclerView, iconListDataValue);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            // Reconfigures the recycler only when the icon adapter changes or on a full rebind.
            // The list data goes through the separate block above, which runs earlier in the pass.
            RecyclerViewBindings.setLayoutConfig(this.recyclerView, iconAdapter, 2, null, 4, false, null, null, false, null, false, false, null, null, false);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // These listeners are final objects that never change, so the click wiring is applied
            // only on a full rebind.
            ViewBindingAdapters.bindDoClick(this.layoutContent, contentClick);
            ViewBindingAdapters.bindDoClick(this.tvTitle, titleClick);
            ViewBindingAdapters.bindDoClick(this.tvSearch, searchClick);
            ViewBindingAdapters.bindDoClick(this.imageBanner, bannerClick);
            ViewBindingAdapters.bindDoClick(this.emptyText, emptyTextClick);
        }
        if ((dirtyFlags & 0x444L) != 0) {
            // tvAreaText is computed under the same 0x444 mask, so the null it takes in other
            // cases is never written to the view.
            TextViewBindingAdapter.setText(this.tvArea, tvAreaText);
        }
        if ((dirtyFlags & 0x450L) != 0) {
            AppBarBindingAdapters.bindExpand(this.appBarLayout, tabViewModelVisibleValue);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // Bit 0x20 from setPageState reaches only this call, which hands the page-state
            // listener to the app bar.
            AppBarBindingAdapters.bindOffsetChangedListener(this.appBarLayout, pagePresenter);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            // The drawable is computed under the same 0x448 condition that guards this call.
            ImageViewBindingAdapter.setImageDrawable(this.imageBanner, imageBannerDrawable);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            ViewBindingAdapters.bindTranslationY(this.emptyText, progressDataValueUnboxed);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id each listener received in the constructor. The handler is copied to a
        // local and null-checked, so a click before setActionListener, or after it is set to null,
        // does nothing.
        switch(sourceId) {
            case 1: {
                MacHomeFragment.HomeClickHandler presenter = itemPresenter;
                if (presenter != null) {
                    presenter.onLocationClick();
                }
                break;
            }
            case 2: {
                MacHomeFragment.HomeClickHandler presenter = itemPresenter;
                if (presenter != null) {
                    presenter.onPostInfoClick();
                }
                break;
            }
            case 3: {
                MacHomeFragment.HomeClickHandler presenter = itemPresenter;
                if (presenter != null) {
                    presenter.onSearchClick();
                }
                break;
            }
            case 4: {
                MacHomeFragment.HomeClickHandler presenter = itemPresenter;
                if (presenter != null) {
                    presenter.onVipClick();
                }
                break;
            }
            case 5: {
                MacHomeFragment.HomeClickHandler presenter = itemPresenter;
                if (presenter != null) {
                    presenter.onReleaseClick();
                }
                break;
            }
        }
    }
}
