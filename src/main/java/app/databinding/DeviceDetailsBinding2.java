/*
 * Binds the device-details screen. It finds the views and six included sub-layouts, then pushes a
 * view model's LiveData values, a list-layout object and a click handler into them. Setters and
 * LiveData change callbacks each OR one bit into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object's lock, reads only the sources whose bits are
 * set, writes the affected views, and then runs each included binding. invalidateAll sets the
 * single bit that every step tests, so the first pass after construction writes everything,
 * including the one-time click wiring, and clicks on four views come back through onClick with an
 * id that selects one ClickHandler method.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.adapter2.ClickCallback;
import app.adapter2.ImageBindingAdapters;
import app.adapter2.LayoutBindingAdapter;
import app.adapter2.ViewBindingAdapters;
import app.binding.ConstraintBindingAdapter;
import app.binding2.RecyclerViewBindings;
import app.machine.list.MachineListAdapter;
import com.daltato.machine.machine.device.DeviceDetailsActivity;
import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import listeners.BindingClickListener;

import java.util.List;

/**
 * Acts as its own click target: each BindingClickListener made in the constructor is given this
 * object and an id, and onClick turns that id into a call on whatever ClickHandler is current at
 * click time.
 */
public class DeviceDetailsBinding2 extends DeviceDetailsBinding implements BindingClickListener.ClickHandler {

    /**
     * Describes six included layouts, all placed under the container at bindings slot 2 and stored
     * at slots 17 to 22 in the order listed; the name, slot and layout arrays must stay the same
     * length and in the same order.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 25 is the size of the bindings array and must match the 25 passed to mapBindings in the
        // first constructor.
        sIncludes = new IncludedLayouts(25);
        sIncludes.setIncludes(2, 
            new String[] {"layout_device_details_price", "layout_device_details_userinfo", 
            "layout_device_details_basic_info", "layout_device_details_map", "layout_device_details_desc", 
            "layout_details_default"},
            new int[] {17, 18, 19, 20, 21, 22},
            new int[] {com.daltato.machine.R.layout.layout_device_details_price, com.daltato.machine.R.layout.layout_device_details_userinfo,
                com.daltato.machine.R.layout.layout_device_details_basic_info, com.daltato.machine.R.layout.layout_device_details_map,
                com.daltato.machine.R.layout.layout_device_details_desc, com.daltato.machine.R.layout.layout_details_default});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that carry only an Android id and no binding tag are looked up by id and stored in
        // slots 23 and 24, which the second constructor hands to the superclass.
        sViewsWithIds.put(com.daltato.machine.R.id.my_carousel_banner, 23);
        sViewsWithIds.put(com.daltato.machine.R.id.view_for_location, 24);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives the toolbar icon resource chosen from the opaque flag in executeBindings.
     */
    @NonNull
    public final android.widget.ImageView mboundView10;
    /**
     * Its text color follows the same opaque flag as the icon.
     */
    @NonNull
    public final android.widget.TextView mboundView11;
    /**
     * Clicking it reaches onComplainClick through mCallback3.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView15;
    /**
     * Shows the view model's action text, which may be null.
     */
    @NonNull
    public final android.widget.TextView mboundView16;
    /**
     * Parent of the six included layouts, as sIncludes records.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Included layout from slot 22; executeBindings sets its enabled flag once, on full
     * invalidation, and its checked flag from the show-default value.
     */
    @Nullable
    public final BooleanStateBinding myInclude22;
    /**
     * Visible only when both the show-icon and the show-bottom values are true.
     */
    @NonNull
    public final ImageView mboundView5;
    /**
     * Clickable frame that reaches onBack through mCallback4; its shape background color depends
     * on the opaque flag.
     */
    @NonNull
    public final FrameLayout mboundView9;
    // listeners
    @Nullable
    public final ClickCallback mCallback1;
    /**
     * Built with id 3, so a click reaches onCollectClick; attached to leftActionView.
     */
    @Nullable
    public final ClickCallback mCallback2;
    /**
     * Built with id 4, so a click reaches onComplainClick; attached to mboundView15.
     */
    @Nullable
    public final ClickCallback mCallback3;
    /**
     * Built with id 1, so a click reaches onBack; attached to mboundView9.
     */
    @Nullable
    public final ClickCallback mCallback4;

    /**
     * Entry point from an inflated root: mapBindings walks the view tree once and fills a 25-slot
     * array using sIncludes and sViewsWithIds, which the second constructor then unpacks by index.
     */
    public DeviceDetailsBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its expected view or binding type, so the slot numbers must agree with
     * the layout; a mismatched slot fails here with a ClassCastException.
     */
    public DeviceDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable local fields, matching the ids 0 to 13 that onFieldChange
        // handles.
        super(bindingComponent, root, 14
            , (com.daltato.widget.banner.mzbanner.MZBannerView) bindings[3]
            , (DeviceDetailsBinding3) bindings[19]
            , (DeviceDetailsHeaderBinding) bindings[21]
            , (DeviceMapBinding) bindings[20]
            , (DeviceDetailsBinding6) bindings[17]
            , (DeviceDetailsBinding7) bindings[18]
            , (com.daltato.machine.widget.ImageTextViewNew) bindings[14]
            , (com.daltato.machine.widget.ImageTextViewNew) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (com.daltato.machine.widget.ObservableScrollView) bindings[1]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Tags only served to locate views during mapBindings, so each bound view's tag is reset
        // to null once the view is stored.
        this.banner.setTag(null);
        // Registering each included binding as contained ties it to this binding, so its own
        // rebind requests are routed through this parent.
        setContainedBinding(this.specsSection);
        setContainedBinding(this.priceSection);
        setContainedBinding(this.contactSection);
        setContainedBinding(this.photoSection);
        setContainedBinding(this.noticeSection);
        this.leftActionView.setTag(null);
        this.rightActionView.setTag(null);
        this.infoContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.myInclude22 = (BooleanStateBinding) bindings[22];
        setContainedBinding(this.myInclude22);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.refreshLayout.setTag(null);
        this.scrollView.setTag(null);
        this.userDocName.setTag(null);
        this.userDoctor.setTag(null);
        // Stores this binding on the root view so it can later be recovered from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 2);
        mCallback2 = new BindingClickListener(this, 3);
        mCallback3 = new BindingClickListener(this, 4);
        mCallback4 = new BindingClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with the full-invalidation bit and
        // schedules the first pass; the listeners are created before this call because that pass
        // attaches them.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, since 0x40000 is part of every mask in executeBindings, so this one
     * bit re-reads every source and rewrites every view. The included bindings are invalidated too
     * so they refresh on the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        photoSection.invalidateAll();
        noticeSection.invalidateAll();
        specsSection.invalidateAll();
        contactSection.invalidateAll();
        priceSection.invalidateAll();
        myInclude22.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding's own flags, checked under the lock, or any included
     * binding's pending state shows unprocessed work; false only when all seven are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (photoSection.hasPendingBindings()) {
            return true;
        }
        if (noticeSection.hasPendingBindings()) {
            return true;
        }
        if (specsSection.hasPendingBindings()) {
            return true;
        }
        if (contactSection.hasPendingBindings()) {
            return true;
        }
        if (priceSection.hasPendingBindings()) {
            return true;
        }
        if (myInclude22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to all six included bindings so their LiveData observers follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        photoSection.setLifecycleOwner(lifecycleOwner);
        noticeSection.setLifecycleOwner(lifecycleOwner);
        specsSection.setLifecycleOwner(lifecycleOwner);
        contactSection.setLifecycleOwner(lifecycleOwner);
        priceSection.setLifecycleOwner(lifecycleOwner);
        myInclude22.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a variable id to its setter and returns false for any id this layout does not
     * declare; a value of the wrong type throws at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((com.daltato.machine.machine.device.vm.DeviceDetailsViewModel) variable);
        }
        else if (15 == variableId) {
            setShowFlag((Boolean) variable);
        }
        else if (26 == variableId) {
            setUserStatus((MachineListAdapter) variable);
        }
        else if (6 == variableId) {
            setClickHandler((com.daltato.machine.machine.device.DeviceDetailsActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowFlag(@Nullable Boolean ShowFlag) {
        this.mShowFlag = ShowFlag;
    }

    /**
     * Bit 0x20000 makes the next pass hand the handler to the contact and notice sections; the
     * click listeners need no rebind because onClick reads mClickHandler when a click happens.
     */
    public void setClickHandler(@Nullable com.daltato.machine.machine.device.DeviceDetailsActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 is in every view-model mask, so a new view model re-reads all its LiveData, moves
     * the observers onto them and is handed to five included sections.
     */
    public void setViewModel(@Nullable com.daltato.machine.machine.device.vm.DeviceDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Bit 0x10000 triggers only the RecyclerView layout configuration step in executeBindings.
     */
    public void setUserStatus(@Nullable MachineListAdapter UserStatus) {
        this.mUserStatus = UserStatus;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes. localFieldId is the slot given to
     * updateLiveDataRegistration or the included-binding index, and slot n sets bit 1 << n; for
     * example slot 13 sets 0x2000. Returning true tells the caller a rebind is needed, while an
     * unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The LiveData slots registered in executeBindings are 1 show-default, 2 show-bottom, 4
        // toolbar-opaque, 6 action text, 7 show-banner, 8 show-icon, 9 show-list, 11 index text
        // and 13 machine list.
        switch (localFieldId) {
            case 0 :
                return onChangeContact((DeviceMapBinding) object, fieldId);
            case 1 :
                return onChangeRunning((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeNotice((DeviceDetailsBinding7) object, fieldId);
            case 4 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeDesc((DeviceDetailsHeaderBinding) object, fieldId);
            case 6 :
                return onChangeAddress((MediatorLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeRent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeStatus((MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeUserInfo((DeviceDetailsBinding3) object, fieldId);
            case 11 :
                return onChangeDeviceName((MediatorLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangePhoto((DeviceDetailsBinding6) object, fieldId);
            case 13 :
                return onChangeMachineList((androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MachineInfoEntity>>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed; only that case sets the bit, and any other field
     * id is ignored and returns false.
     */
    public final boolean onChangeContact(DeviceMapBinding ContactSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the show-default LiveData, so bit 0x2 re-runs the show-default block and the
     * checked flag on myInclude22.
     */
    public final boolean onChangeRunning(androidx.lifecycle.LiveData<java.lang.Boolean> Running, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the show-bottom LiveData; bit 0x4 re-runs both the refreshLayout visibility and
     * the icon visibility.
     */
    public final boolean onChangeFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> Favorite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNotice(DeviceDetailsBinding7 NoticeSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the toolbar-opaque LiveData; bit 0x10 recomputes all four toolbar colors and
     * the icon together.
     */
    public final boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDesc(DeviceDetailsHeaderBinding SectionView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds the action-text LiveData shown in mboundView16.
     */
    public final boolean onChangeAddress(MediatorLiveData<java.lang.String> Address, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds the show-banner LiveData that drives the banner, scroll view alignment and
     * index label.
     */
    public final boolean onChangeRent(androidx.lifecycle.LiveData<java.lang.Boolean> Rent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds the show-icon LiveData; bit 0x100 is inside the icon mask 0x44104.
     */
    public final boolean onChangeStatus(MediatorLiveData<java.lang.Boolean> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds the show-list LiveData for the list and userDoctor visibility.
     */
    public final boolean onChangeEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUserInfo(DeviceDetailsBinding3 PriceSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds the index-text LiveData written to userDocName.
     */
    public final boolean onChangeDeviceName(MediatorLiveData<java.lang.String> DeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePhoto(DeviceDetailsBinding6 MyInclude22, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 holds the machine-list LiveData pushed into the RecyclerView.
     */
    public final boolean onChangeMachineList(androidx.lifecycle.LiveData<java.util.List<com.daltato.machine.machine.model.entity.MachineInfoEntity>> MachineList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears mDirtyFlags under the lock, so changes that arrive while this runs set
     * fresh bits for the next pass and are not lost. It reads each dirty LiveData source, moving
     * its observer to the current object, then writes views, then runs the included bindings. Bits
     * above 0x40000 are only set inside this method to record which branch a value took, and later
     * masks test some of them.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final DeviceDetailsViewModel viewModel = mViewModel;
        final MachineListAdapter userStatus = mUserStatus;
        final DeviceDetailsActivity.ClickHandler clickHandler = mClickHandler;
        Boolean showBottomValue;
        boolean showBottomIsNull;
        int infoContainerColor;
        boolean showIcon;
        String actionText;
        Boolean showListValue;
        int titleColor;
        LiveData<Boolean> showBottom;
        int frameColor;
        Boolean showBannerValue;
        boolean showDefaultIsNull;
        Boolean showDefaultValue;
        int toolbarIconRes;
        boolean showBannerIsNull;
        List<MachineInfoEntity> machineListValue;
        String indexText;

        // 0x46bd6 is the union of the LiveData bits 0x2, 0x4, 0x10, 0x40, 0x80, 0x100, 0x200,
        // 0x800 and 0x2000 with the view-model bit 0x4000 and full invalidation 0x40000; if none
        // is set, every derived value takes its default in the else branch.
        if ((dirtyFlags & 0x46bd6L) != 0) {
            // Each source block tests its own bit plus 0x44000, so a show-default change (0x2)
            // re-reads only this block while a new view model (0x4000) re-reads all of them.
            long showDefaultDirty = dirtyFlags & 0x44002L;
            if (showDefaultDirty != 0) {
                LiveData<Boolean> showDefaultData;
                if (viewModel != null) {
                    showDefaultData = viewModel.getShowDefault();
                } else {
                    showDefaultData = null;
                }
                // Registration replaces whatever slot 1 observed before, so switching view models
                // stops observing the old LiveData; a null source just leaves the slot empty.
                updateLiveDataRegistration(1, showDefaultData);
                if (showDefaultData != null) {
                    showDefaultValue = showDefaultData.getValue();
                } else {
                    showDefaultValue = null;
                }
                showDefaultIsNull = showDefaultValue == null;
                if (showDefaultDirty != 0) {
                    // Records whether the value was null: 0x100000 for null, 0x80000 otherwise.
                    dirtyFlags |= showDefaultIsNull ? 0x100000L : 0x80000L;
                }
            } else {
                showDefaultValue = null;
                showDefaultIsNull = false;
            }
            long showBottomDirty = dirtyFlags & 0x44004L;
            if (showBottomDirty != 0) {
                if (viewModel != null) {
                    showBottom = viewModel.getShowBottom();
                } else {
                    showBottom = null;
                }
                updateLiveDataRegistration(2, showBottom);
                if (showBottom != null) {
                    showBottomValue = showBottom.getValue();
                } else {
                    showBottomValue = null;
                }
                showBottomIsNull = showBottomValue == null;
                if (showBottomDirty != 0) {
                    // 0x200000000 marks a non-null show-bottom value, and the later icon step
                    // tests it to decide whether show-bottom must be read again.
                    dirtyFlags |= showBottomIsNull ? 0x400000000L : 0x200000000L;
                }
            } else {
                showBottom = null;
                showBottomValue = null;
                showBottomIsNull = false;
            }
            long toolbarDirty = dirtyFlags & 0x44010L;
            if (toolbarDirty != 0) {
                LiveData<Boolean> toolbarOpaqueData;
                if (viewModel != null) {
                    toolbarOpaqueData = viewModel.getToolbarOpaque();
                } else {
                    toolbarOpaqueData = null;
                }
                updateLiveDataRegistration(4, toolbarOpaqueData);
                // safeUnbox turns a missing LiveData or a null value into false, so the non-opaque
                // colors and icon are used until a value arrives.
                boolean toolbarOpaque = safeUnbox(toolbarOpaqueData != null ? toolbarOpaqueData.getValue() : null);
                if (toolbarDirty != 0) {
                    if (toolbarOpaque) {
                        dirtyFlags = dirtyFlags | 0x400000L | 0x1000000L | 0x4000000L | 0x100000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x800000L | 0x2000000L | 0x80000000L;
                    }
                }
                // Opaque picks the named black title color, the named white container color and
                // the first icon; otherwise the numeric resource ids are used. Each color is
                // resolved against the view it will be applied to.
                if (toolbarOpaque) {
                    titleColor = getColorFromResource(this.mboundView11, com.bytedance.sdk.openadsdk.R.color.black);
                } else {
                    titleColor = getColorFromResource(this.mboundView11, 2131100527);
                }
                if (toolbarOpaque) {
                    infoContainerColor = getColorFromResource(this.infoContainer, com.bytedance.sdk.openadsdk.R.color.white);
                } else {
                    infoContainerColor = getColorFromResource(this.infoContainer, 2131100527);
                }
                if (toolbarOpaque) {
                    toolbarIconRes = 2131689476;
                } else {
                    toolbarIconRes = 2131689477;
                }
                if (toolbarOpaque) {
                    frameColor = getColorFromResource(this.mboundView9, 2131100527);
                } else {
                    frameColor = getColorFromResource(this.mboundView9, 2131099699);
                }
            } else {
                // These zeros are never written to views, because the 0x44010 write step runs only
                // when this branch ran.
                infoContainerColor = 0;
                toolbarIconRes = 0;
                titleColor = 0;
                frameColor = 0;
            }
            if ((dirtyFlags & 0x44040L) != 0) {
                LiveData<String> actionTextData;
                if (viewModel != null) {
                    actionTextData = viewModel.getActionText();
                } else {
                    actionTextData = null;
                }
                updateLiveDataRegistration(6, actionTextData);
                if (actionTextData != null) {
                    actionText = actionTextData.getValue();
                } else {
                    actionText = null;
                }
            } else {
                actionText = null;
            }
            long showBannerDirty = dirtyFlags & 0x44080L;
            if (showBannerDirty != 0) {
                LiveData<Boolean> showBannerData;
                if (viewModel != null) {
                    showBannerData = viewModel.getShowBanner();
                } else {
                    showBannerData = null;
                }
                updateLiveDataRegistration(7, showBannerData);
                if (showBannerData != null) {
                    showBannerValue = showBannerData.getValue();
                } else {
                    showBannerValue = null;
                }
                showBannerIsNull = showBannerValue == null;
                if (showBannerDirty != 0) {
                    // 0x40000000 marks a null banner value and 0x20000000 a non-null one.
                    dirtyFlags |= showBannerIsNull ? 0x40000000L : 0x20000000L;
                }
            } else {
                showBannerValue = null;
                showBannerIsNull = false;
            }
            long showIconDirty = dirtyFlags & 0x44104L;
            if (showIconDirty != 0) {
                LiveData<Boolean> showIconData;
                if (viewModel != null) {
                    showIconData = viewModel.getShowIcon();
                } else {
                    showIconData = null;
                }
                updateLiveDataRegistration(8, showIconData);
                showIcon = safeUnbox(showIconData != null ? showIconData.getValue() : null);
                if (showIconDirty != 0) {
                    if (showIcon) {
                        // Bit 0x10000000 marks showIcon as true; the step after this block uses it
                        // to decide whether the show-bottom value must be unboxed.
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                showIcon = false;
            }
            if ((dirtyFlags & 0x44200L) != 0) {
                LiveData<Boolean> showListData;
                if (viewModel != null) {
                    showListData = viewModel.getShowList();
                } else {
                    showListData = null;
                }
                updateLiveDataRegistration(9, showListData);
                if (showListData != null) {
                    showListValue = showListData.getValue();
                } else {
                    showListValue = null;
                }
            } else {
                showListValue = null;
            }
            if ((dirtyFlags & 0x44800L) != 0) {
                LiveData<String> indexTextData;
                if (viewModel != null) {
                    indexTextData = viewModel.getIndexText();
                } else {
                    indexTextData = null;
                }
                updateLiveDataRegistration(11, indexTextData);
                if (indexTextData != null) {
                    indexText = indexTextData.getValue();
                } else {
                    indexText = null;
                }
            } else {
                indexText = null;
            }
            // 0x46000 covers the machine-list bit 0x2000 plus the view-model and full-invalidation
            // bits.
            if ((dirtyFlags & 0x46000L) != 0) {
                LiveData<List<MachineInfoEntity>> machineListData;
                if (viewModel != null) {
                    machineListData = viewModel.getMachineList();
                } else {
                    machineListData = null;
                }
                updateLiveDataRegistration(13, machineListData);
                if (machineListData != null) {
                    machineListValue = machineListData.getValue();
                } else {
                    machineListValue = null;
                }
            } else {
                machineListValue = null;
            }
        } else {
            // Nothing derived from the view model is dirty; these defaults only give every local a
            // value, and none of the write steps guarded by view-model bits runs.
            machineListValue = null;
            showListValue = null;
            toolbarIconRes = 0;
            showDefaultValue = null;
            showDefaultIsNull = false;
            showBannerValue = null;
            titleColor = 0;
            showBottom = null;
            frameColor = 0;
            indexText = null;
            showBottomValue = null;
            showBottomIsNull = false;
            infoContainerColor = 0;
            showBannerIsNull = false;
            showIcon = false;
            actionText = null;
        }
        long userStatusChanged = dirtyFlags & 0x50000L;
        long clickHandlerChanged = dirtyFlags & 0x60000L;
        boolean showBottomUnboxed;
        // the icon visibility also needs getShowBottom(), so read it again when only the icon changed
        if ((dirtyFlags & 0x210000000L) != 0) {
            // With a null view model, showBottom keeps what the first block assigned, which is
            // null whenever that block was skipped.
            if (viewModel != null) {
                showBottom = viewModel.getShowBottom();
            }
            updateLiveDataRegistration(2, showBottom);
            if (showBottom != null) {
                showBottomValue = showBottom.getValue();
            }
            // Worked case: show-icon turns true while show-bottom is unchanged. Only 0x100 and
            // then 0x10000000 are set, so the first block left showBottom null; it is fetched
            // here, observed on slot 2 and unboxed, with null becoming false.
            if ((dirtyFlags & 0x10000000L) != 0) {
                showBottomUnboxed = safeUnbox(showBottomValue);
            } else {
                showBottomUnboxed = false;
            }
        } else {
            showBottomUnboxed = false;
        }
        long showDefaultChanged = dirtyFlags & 0x44002L;
        // A null show-default value counts as true, so a LiveData still holding null leaves
        // myInclude22 checked; a non-null value is used as it is.
        boolean showDefault = showDefaultChanged != 0 ? (showDefaultIsNull ? true : showDefaultValue.booleanValue()) : false;
        long showBannerChanged = dirtyFlags & 0x44080L;
        boolean showBanner;
        // Null and unchanged banner values both give false, which hides the banner and the index
        // label.
        if (showBannerChanged != 0 && !showBannerIsNull) {
            showBanner = showBannerValue;
        } else {
            showBanner = false;
        }
        long showIconChanged = 0x44104L & dirtyFlags;
        // The icon shows only when showIcon is true and showBottomUnboxed is true; with showIcon
        // false the result is false no matter what show-bottom holds.
        boolean showIconVisible = showIconChanged != 0 ? (!showIcon ? false : showBottomUnboxed) : false;
        long showBottomChanged = dirtyFlags & 0x44004L;
        // A null show-bottom value hides refreshLayout.
        boolean showBottomVisible = showBottomChanged != 0 ? (showBottomIsNull ? false : showBottomValue.booleanValue()) : false;
        if (showBannerChanged != 0) {
            ViewBindingAdapters.bindVisibility(this.banner, showBanner, null, null);
            // The scroll view's constraint alignment switches with the same banner flag, so the
            // banner and the scroll view stay consistent.
            ConstraintBindingAdapter.bindAlignment(this.scrollView, 0, 2131362437, showBanner);
            ViewBindingAdapters.bindVisibility(this.userDocName, showBanner, null, null);
        }
        // The five sections get the view model on a new view model or on full invalidation;
        // myInclude22 is not among them.
        if ((0x44000L & dirtyFlags) != 0) {
            this.specsSection.setViewModel(viewModel);
            this.priceSection.setViewModel(viewModel);
            this.contactSection.setViewModel(viewModel);
            this.photoSection.setViewModel(viewModel);
            this.noticeSection.setViewModel(viewModel);
        }
        if (clickHandlerChanged != 0) {
            this.contactSection.setListener(clickHandler);
            this.noticeSection.setClickHandler(clickHandler);
        }
        // Runs only on full invalidation, that is the constructor's first pass and explicit
        // invalidateAll calls. Click listeners, the enabled flag on myInclude22 and the index
        // label's shape background are set here and left alone on every other pass.
        if ((0x40000L & dirtyFlags) != 0) {
            ViewBindingAdapters.bindDoClick(this.leftActionView, this.mCallback2);
            ViewBindingAdapters.bindDoClick(this.rightActionView, this.mCallback1);
            ViewBindingAdapters.bindDoClick(this.mboundView15, this.mCallback3);
            this.myInclude22.setEnabledFlag(Boolean.TRUE);
            ViewBindingAdapters.bindDoClick(this.mboundView9, this.mCallback4);
            TextView indexView = this.userDocName;
            Integer indexBackground = getColorFromResource(indexView, 2131099699);
            // Only the resolved color and the float 14.0F differ from the zero and null arguments.
            LayoutBindingAdapter.setShapeBackground(indexView, 0, indexBackground, 0, 0.0F, 0.0F, 0.0F, 14.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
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
        }
        if ((dirtyFlags & 0x44010L) != 0) {
            // All four toolbar-dependent values are written together because a single opaque flag
            // derives them.
            ViewBindingAdapter.setBackground(this.infoContainer, Converters.convertColorToDrawable(infoContainerColor));
            ImageBindingAdapters.bindImageRes(this.mboundView10, toolbarIconRes);
            this.mboundView11.setTextColor(titleColor);
            // Same helper as the index label, with frameColor and 18.0F as the only non-default
            // arguments.
            LayoutBindingAdapter.setShapeBackground(this.mboundView9, 0, frameColor, 0, 0.0F, 0.0F, 0.0F, 18.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
                    null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    null, null, null, null);
        }
        if ((0x46000L & dirtyFlags) != 0) {
            // Also runs on a view-model change, so a null view model or a null LiveData value
            // passes null as the list.
            RecyclerViewBindings.setNewData(this.recyclerView, machineListValue);
        }
        if (userStatusChanged != 0) {
            // Only userStatus varies; every other layout parameter is a fixed constant.
            RecyclerViewBindings.setLayoutConfig(this.recyclerView, userStatus, 0, null, 0, false, null, null, false, null, false, false, null, null, false);
        }
        if ((dirtyFlags & 0x44200L) != 0) {
            // The list and userDoctor follow the same Boolean, which is passed boxed and may be
            // null.
            ViewBindingAdapters.bindVisibility(this.recyclerView, showListValue, null, null);
            ViewBindingAdapters.bindVisibility(this.userDoctor, showListValue, null, null);
        }
        if ((dirtyFlags & 0x44040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, actionText);
        }
        if (showDefaultChanged != 0) {
            this.myInclude22.setCheckedFlag(showDefault);
        }
        if (showIconChanged != 0) {
            ViewBindingAdapters.bindVisibility(this.mboundView5, showIconVisible, null, null);
        }
        if (showBottomChanged != 0) {
            ViewBindingAdapters.bindVisibility(this.refreshLayout, showBottomVisible, null, null);
        }
        if ((dirtyFlags & 0x44800L) != 0) {
            TextViewBindingAdapter.setText(this.userDocName, indexText);
        }
        // Included bindings run last so they see the view model and click handler handed to them
        // earlier in this same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.photoSection);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.noticeSection);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.specsSection);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.contactSection);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.priceSection);
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.myInclude22);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        // clickHandler
        com.daltato.machine.machine.device.DeviceDetailsActivity.ClickHandler clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // A null handler makes every click do nothing, and an id outside 1 to 4 matches no case.
        switch(sourceId) {
            case 1: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Id 1 comes from mCallback4, attached to mboundView9.
                    clickHandler.onBack();
                }
                break;
            }
            case 2: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Id 2 comes from mCallback1, attached to rightActionView.
                    clickHandler.onReportClick();
                }
                break;
            }
            case 3: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Id 3 comes from mCallback2, attached to leftActionView.
                    clickHandler.onCollectClick();
                }
                break;
            }
            case 4: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    // Id 4 comes from mCallback3, attached to mboundView15.
                    clickHandler.onComplainClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
