/*
 * Binds one layout and its five included layouts to a view model's LiveData values, a Boolean, a
 * list adapter and a click handler. Setters and LiveData change callbacks OR bits into mDirtyFlags
 * under this object's lock and request a rebind. executeBindings then takes and clears those bits.
 * It re-registers and reads only the LiveData whose bits are set, derives colors, drawables and
 * visibility, writes them to the views, and finally runs the included bindings. Seven click
 * listeners built in the constructor report back through onClick, which forwards each click to
 * whatever handler is current.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickCallback;
import app.binding2.RecyclerViewBindings;
import app.binding.ConstraintBindingAdapter;
import app.machine.list.MachineListAdapter;
import listeners.BindingClickListener;
import app.adapter2.ImageBindingAdapters;
import app.adapter2.LayoutBindingAdapter;
import app.adapter2.ViewBindingAdapters;

import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel;
import com.daltato.machine.machine.model.entity.MachineInfoEntity;
import com.daltato.machine.widget.ImageTextViewNew;
import com.daltato.machine.widget.ObservableScrollView;
import com.daltato.widget.banner.mzbanner.MZBannerView;

import java.util.List;

/**
 * Serves as the click handler for its own BindingClickListener instances: each listener is built
 * with this object and a source id from 1 to 7, and onClick maps those ids to handler calls.
 */
public class MacDetailsBindingImpl extends MacInfoDetailsBaseBinding implements BindingClickListener.ClickHandler {

    /**
     * Describes the included layouts for mapBindings, so the five includes inside the view in slot
     * 2 become child bindings in slots 22 to 26.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to slots 27 to 30, so mapBindings still
     * collects those views for the base class fields.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 31 is the total number of binding slots, 0 through 30. It matches the count given to
        // mapBindings, so both must change together if the layout gains bound views.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The three arrays line up by position: the first layout name pairs with slot 22 and the
        // first layout resource, and so on up to slot 26.
        sIncludes.setIncludes(2, 
            new String[] {"layout_details_contact_us", "layout_details_userinfo", "layout_details_basic_info", "layout_details_map", "layout_details_default"},
            new int[] {22, 23, 24, 25, 26},
            new int[] {com.daltato.machine.R.layout.layout_details_contact_us, com.daltato.machine.R.layout.layout_details_userinfo, com.daltato.machine.R.layout.layout_details_basic_info, com.daltato.machine.R.layout.layout_details_map, com.daltato.machine.R.layout.layout_details_default});
        sViewsWithIds = new SparseIntArray();
        // The constructor casts slot 27 to LinearLayout, 28 to TextView, 29 to RelativeLayout and
        // 30 to View, so these ids must keep those view types in the layout.
        sViewsWithIds.put(com.daltato.machine.R.id.mac_info_section_left, 27);
        sViewsWithIds.put(com.daltato.machine.R.id.mac_list_look_all_label, 28);
        sViewsWithIds.put(com.daltato.machine.R.id.mac_list_view_all_container, 29);
        sViewsWithIds.put(com.daltato.machine.R.id.mac_list_view_all_hint, 30);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
     * full-refresh bit 0x200000. Bits 0x1 to 0x10000 follow the local ids 0 to 16 of
     * onFieldChange, each as 1 shifted left by its id. Bits 0x20000 to 0x100000 belong to the four
     * settable variables. This class reads and writes the field only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * First action button: its shape color follows the darked value, and clicks go to mCallback2.
     */
    @NonNull
    public final FrameLayout mboundView10;
    /**
     * Shows firstIconRes, which the darked block picks.
     */
    @NonNull
    public final ImageView mboundView11;
    /**
     * Shows the title LiveData text; its text color follows darked.
     */
    @NonNull
    public final TextView mboundView12;
    /**
     * Second action button: it is colored from the same darked branch as mboundView10, and clicks
     * go to mCallback3.
     */
    @NonNull
    public final FrameLayout mboundView13;
    /**
     * Shows secondIconRes from the darked block.
     */
    @NonNull
    public final ImageView mboundView14;
    /**
     * Bottom action container: its background drawable depends on isMacInfo, and clicks go to
     * mCallback7.
     */
    @NonNull
    public final LinearLayout mboundView19;
    /**
     * Hosts the five included layouts listed in sIncludes; no value is bound to it here.
     */
    @NonNull
    public final ConstraintLayout mboundView2;
    /**
     * Visible only while the notOffered LiveData holds a non-null TRUE.
     */
    @NonNull
    public final AppCompatImageView mboundView20;
    /**
     * Shows actionLabel, with a text color chosen by isMacInfo.
     */
    @NonNull
    public final TextView mboundView21;
    /**
     * Child binding from slot 26. It receives setCheckedFlag(FALSE) on full refreshes and
     * setEnabledFlag from entityMissing.
     */
    @Nullable
    public final BooleanStateBinding mboundView26;
    /**
     * Page label: its text comes from pageLabel, its visibility from hasImages, and its shape
     * background from a fixed color resource.
     */
    @NonNull
    public final TextView mboundView4;
    /**
     * Visible only when canCall2 and contactPhoneOrNeedLogin are both TRUE.
     */
    @NonNull
    public final ImageView mboundView5;
    /**
     * Its text comes from backHint, but its visibility comes from the selected variable, and
     * clicks go to mCallback1.
     */
    @NonNull
    public final TextView mboundView8;
    // listeners
    @Nullable
    public final BindingClickListener mCallback5;
    /**
     * Bound to itemLeft, so a click there ends in onLeftItemClick.
     */
    @Nullable
    public final BindingClickListener mCallback6;
    /**
     * Bound to mboundView13; a click ends in onSecondActionClick.
     */
    @Nullable
    public final BindingClickListener mCallback3;
    /**
     * Bound to headerImage; a click ends in onHeaderImageClick.
     */
    @Nullable
    public final BindingClickListener mCallback4;
    /**
     * Bound to mboundView8; a click ends in onBackHintClick.
     */
    @Nullable
    public final BindingClickListener mCallback1;
    /**
     * Bound to mboundView10; a click ends in onFirstActionClick.
     */
    @Nullable
    public final BindingClickListener mCallback2;
    /**
     * Bound to mboundView19; a click ends in onBottomActionClick(1).
     */
    @Nullable
    public final BindingClickListener mCallback7;

    /**
     * Lets mapBindings walk the inflated root once and fill a 31-slot array using view tags,
     * sIncludes and sViewsWithIds, then hands that array to the main constructor.
     */
    public MacDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public MacDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the local field count and matches the ids 0 to 16 that onFieldChange dispatches.
        // The casts below fix which slot supplies each base class view and child binding.
        super(bindingComponent, root, 17
            , (MZBannerView) bindings[3]
            , (ImageView) bindings[15]
            , (MacInfoDetailsNewBindingBase) bindings[24]
            , (AbstractMacDetailsBinding) bindings[22]
            , (MacDetailsBinding2) bindings[25]
            , (MacInfoDetailsBinding2) bindings[23]
            , (ImageTextViewNew) bindings[18]
            , (ImageTextViewNew) bindings[17]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[9]
            , (RecyclerView) bindings[7]
            , (RelativeLayout) bindings[29]
            , (LinearLayout) bindings[16]
            , (ObservableScrollView) bindings[1]
            , (View) bindings[30]
            , (TextView) bindings[28]
            , (TextView) bindings[6]
            );
        // Clears the tag that mapBindings used to find this view, leaving the tag free; the other
        // setTag(null) calls below do the same for their views.
        this.bannerView.setTag(null);
        this.headerImage.setTag(null);
        // Makes this binding the container of each include, so a rebind requested by a child also
        // goes through this binding.
        setContainedBinding(this.includeTop);
        setContainedBinding(this.includeMiddle);
        setContainedBinding(this.includeBottom);
        setContainedBinding(this.includeExtra);
        this.itemLeft.setTag(null);
        this.itemRight.setTag(null);
        this.sectionRight.setTag(null);
        this.listView.setTag(null);
        // From here on, the slots not taken by the base class are cast into this class's fields. A
        // layout change that moves a view to another slot or type fails here with a
        // ClassCastException.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView19 = (LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        // Slot 26 holds a child binding rather than a view, so it is registered as contained
        // instead of having a tag cleared.
        this.mboundView26 = (BooleanStateBinding) bindings[26];
        setContainedBinding(this.mboundView26);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.footerLayout.setTag(null);
        this.scrollContainer.setTag(null);
        this.subtitleText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new BindingClickListener(this, 5);
        // Each listener pairs this object with a source id. These ids are the cases onClick
        // switches on, so the two places must stay in step.
        mCallback6 = new BindingClickListener(this, 6);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback7 = new BindingClickListener(this, 7);
        // Queues the first full bind. Without it, the views would show layout defaults until some
        // variable or LiveData changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which drops any finer bits already queued. No work is lost,
        // because 0x200000 is in the mask of every block that depends on stored bits, so every
        // such block runs anyway.
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // Children are invalidated too, because executeBindings ends by running each of them.
        includeMiddle.invalidateAll();
        includeExtra.invalidateAll();
        includeTop.invalidateAll();
        includeBottom.invalidateAll();
        mboundView26.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first and then asks each child in turn. It returns
        // true as soon as anything still waits for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includeMiddle.hasPendingBindings()) {
            return true;
        }
        if (includeExtra.hasPendingBindings()) {
            return true;
        }
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        if (includeBottom.hasPendingBindings()) {
            return true;
        }
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every child so their LiveData observers follow the same
        // lifecycle. LiveData registered through updateLiveDataRegistration deliver changes only
        // while a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        includeMiddle.setLifecycleOwner(lifecycleOwner);
        includeExtra.setLifecycleOwner(lifecycleOwner);
        includeTop.setLifecycleOwner(lifecycleOwner);
        includeBottom.setLifecycleOwner(lifecycleOwner);
        mboundView26.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id routes to its typed setter, where a value of the wrong type throws
        // ClassCastException and null passes through. Any other id changes nothing and returns
        // false.
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((MacInfoDetailsNewViewModel) variable);
        }
        else if (9 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (26 == variableId) {
            setBannerData((MachineListAdapter) variable);
        }
        else if (6 == variableId) {
            setEventHandler((MacDetailsActivity.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable MacDetailsActivity.ActionHandler Listener) {
        // The next executeBindings hands this handler to three children. onClick reads the field
        // directly, so clicks use the new handler even before that pass runs.
        this.mEventHandler = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable MacInfoDetailsNewViewModel ViewModel) {
        // Bit 0x20000 is in the mask of all thirteen LiveData blocks and of the child view-model
        // step. A new view model therefore makes the next pass fetch and re-register every
        // LiveData; with null, each registration is cleared.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public void setSelected(@Nullable Boolean Selected) {
        // Bit 0x40000 drives only the visibility of mboundView8. A null Boolean is handed to
        // bindVisibility unchanged.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setBannerData(@Nullable MachineListAdapter BannerData) {
        // Bit 0x80000 drives only the setLayoutConfig call, which gives this adapter to listView.
        this.mBannerData = BannerData;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Receives the local id that was given to updateLiveDataRegistration, so case N must match
        // id N in executeBindings. Returning true makes the binding schedule a rebind. Ids 0, 1, 3
        // and 10 are typed as the included bindings, and the rest as view model LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottom((MacDetailsBinding2) object, fieldId);
            case 1 :
                return onChangeIncludeMiddle((AbstractMacDetailsBinding) object, fieldId);
            case 2 :
                return onChangeViewModelContactPhoneOrNeedLogin((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeIncludeExtra((MacInfoDetailsBinding2) object, fieldId);
            case 4 :
                return onChangeViewModelIsMacInfo((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelDarked((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelBackHint((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelHasImages((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelHasMachines((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeIncludeTop((MacInfoDetailsNewBindingBase) object, fieldId);
            case 11 :
                return onChangeViewModelNotOffered((LiveData<Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelMachineList((LiveData<List<MachineInfoEntity>>) object, fieldId);
            case 13 :
                return onChangeViewModelEntityMissing((LiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelActionLabel((MediatorLiveData<String>) object, fieldId);
            case 15 :
                return onChangeViewModelCanCall2((MediatorLiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelPageLabel((MediatorLiveData<String>) object, fieldId);
            default :
                return false;
        }
    }
    public final boolean onChangeIncludeBottom(MacDetailsBinding2 IncludeBottom, int fieldId) {
        // Only fieldId 0 counts; that is the id a LiveData change reports. Any other property id
        // returns false, so no rebind is scheduled. The methods below repeat this pattern with one
        // bit per local id.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeMiddle(AbstractMacDetailsBinding IncludeMiddle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelContactPhoneOrNeedLogin(LiveData<Boolean> ViewModelContactPhoneOrNeedLogin, int fieldId) {
        // Bit 0x4 lies in both the 0x220004 and the 0x228004 masks, so one new value refreshes
        // both the footer visibility and the call icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeExtra(MacInfoDetailsBinding2 IncludeExtra, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIsMacInfo(LiveData<Boolean> ViewModelIsMacInfo, int fieldId) {
        // Bit 0x10 reruns the isMacInfo block, which sets mboundView19's background and
        // mboundView21's text color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDarked(LiveData<Boolean> ViewModelDarked, int fieldId) {
        // Bit 0x20 reruns the darked block, which recolors both action buttons, the title and
        // sectionRight and swaps both icons.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        // Bit 0x40 refreshes only mboundView12's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBackHint(LiveData<String> ViewModelBackHint, int fieldId) {
        // Bit 0x80 refreshes only mboundView8's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHasImages(LiveData<Boolean> ViewModelHasImages, int fieldId) {
        // Bit 0x100 refreshes the banner and page label visibility and the scrollContainer
        // alignment together.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHasMachines(LiveData<Boolean> ViewModelHasMachines, int fieldId) {
        // Bit 0x200 refreshes the visibility of listView and subtitleText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIncludeTop(MacInfoDetailsNewBindingBase IncludeTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNotOffered(LiveData<Boolean> ViewModelNotOffered, int fieldId) {
        // Bit 0x800 refreshes only mboundView20's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMachineList(LiveData<List<MachineInfoEntity>> ViewModelMachineList, int fieldId) {
        // Bit 0x1000 pushes the new list into listView through setNewData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEntityMissing(LiveData<Boolean> ViewModelEntityMissing, int fieldId) {
        // Bit 0x2000 refreshes the enabled flag of the slot-26 child binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelActionLabel(MediatorLiveData<String> ViewModelActionLabel, int fieldId) {
        // Bit 0x4000 refreshes only mboundView21's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCanCall2(MediatorLiveData<Boolean> ViewModelCanCall2, int fieldId) {
        // Bit 0x8000 refreshes mboundView5's visibility, which also depends on the contact value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPageLabel(MediatorLiveData<String> ViewModelPageLabel, int fieldId) {
        // Bit 0x10000 refreshes only mboundView4's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Works in two phases. First it re-registers and reads each LiveData whose bit, the view
        // model bit or the full-refresh bit is set. Then it writes only to views whose masks
        // match. Locals of blocks that did not run keep null, 0 or false, and those values are
        // never written, because the same mask guards both the read and the write.
        long dirtyFlags;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change that arrives while the
            // views are written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Reads the variable fields once, so the whole pass uses one set of values even if a
        // setter runs meanwhile.
        MacInfoDetailsNewViewModel viewModel = mViewModel;
        Boolean selected = mSelected;
        MachineListAdapter bannerData = mBannerData;
        MacDetailsActivity.ActionHandler listener = mEventHandler;
        int sectionRightColor;
        LiveData<Boolean> viewModelContactPhoneOrNeedLogin;
        Boolean hasImagesValue;
        int hasImagesNull;
        int notOfferedNull;
        Boolean entityMissingValue;
        int entityMissingNull;
        int actionLabelColor;
        Drawable actionBackground;
        int secondIconRes;
        int firstIconRes;
        boolean canCall;
        Boolean contactPhoneValue;
        int titleColor;
        int secondButtonColor;
        Boolean notOfferedValue;
        int contactPhoneNull;
        List<MachineInfoEntity> machineList;
        int firstButtonColor;
        String pageLabel;
        String backHint;
        String actionLabel;
        String title;
        Boolean hasMachines;

        // 0x23fbf4 is the union of the thirteen LiveData bits with 0x20000 and 0x200000. If none
        // of them is set, no LiveData is touched and the else branch supplies defaults.
        if ((dirtyFlags & 0x23fbf4L) != 0L) {
            // Example: after setViewModel alone, dirtyFlags is 0x20000, and 0x20000 & 0x220004 is
            // non-zero, so this LiveData is fetched again even though its own value did not
            // change.
            long contactBlockFlags = dirtyFlags & 0x220004L;
            if (contactBlockFlags != 0L) {
                if (viewModel != null) {
                    viewModelContactPhoneOrNeedLogin = viewModel.getContactPhoneOrNeedLogin();
                } else {
                    viewModelContactPhoneOrNeedLogin = null;
                }
                // Registering under local id 2 replaces any earlier LiveData under that id, so
                // switching view models moves the observer; passing null removes it.
                updateLiveDataRegistration(2, viewModelContactPhoneOrNeedLogin);
                if (viewModelContactPhoneOrNeedLogin != null) {
                    contactPhoneValue = viewModelContactPhoneOrNeedLogin.getValue();
                } else {
                    contactPhoneValue = null;
                }
                // The null test is kept apart from the value, so later steps can tell a missing
                // value from FALSE.
                if (contactPhoneValue == null) {
                    contactPhoneNull = 1;
                } else {
                    contactPhoneNull = 0;
                }
                if (contactBlockFlags != 0L) {
                    // 2147483648L is bit 0x80000000 and 1073741824L is 0x40000000. The second bit,
                    // set for a non-null value, later lets the call-icon step read this LiveData
                    // again.
                    dirtyFlags |= contactPhoneNull != 0 ? 2147483648L : 1073741824L;
                }
            } else {
                viewModelContactPhoneOrNeedLogin = null;
                contactPhoneValue = null;
                contactPhoneNull = 0;
            }
            long isMacInfoFlags = dirtyFlags & 0x220010L;
            if (isMacInfoFlags != 0L) {
                LiveData<Boolean> viewModelIsMacInfo;
                if (viewModel != null) {
                    viewModelIsMacInfo = viewModel.getIsMacInfo();
                } else {
                    viewModelIsMacInfo = null;
                }
                updateLiveDataRegistration(4, viewModelIsMacInfo);
                // safeUnbox turns a missing LiveData or a null value into false, so the true
                // branch runs only on an explicit TRUE.
                boolean isMacInfo = ViewDataBinding.safeUnbox(viewModelIsMacInfo != null ? viewModelIsMacInfo.getValue() : null);
                if (isMacInfoFlags != 0L) {
                    long updatedFlags;
                    long extraFlags;
                    if (isMacInfo) {
                        updatedFlags = dirtyFlags | 0x800000000L;
                        extraFlags = 137438953472L;
                    } else {
                        updatedFlags = dirtyFlags | 0x400000000L;
                        extraFlags = 68719476736L;
                    }
                    dirtyFlags = updatedFlags | extraFlags;
                }
                // Loads one of two drawable resources through AppCompatResources with
                // mboundView19's context.
                actionBackground = AppCompatResources.getDrawable(mboundView19.getContext(), isMacInfo ? 2131231242 : 2131231244);
                if (isMacInfo) {
                    // Uses the same flag as the background: the white color resource when
                    // isMacInfo is false, another resource when it is true.
                    actionLabelColor = ViewDataBinding.getColorFromResource(mboundView21, 2131099699);
                } else {
                    actionLabelColor = ViewDataBinding.getColorFromResource(mboundView21, com.bytedance.sdk.openadsdk.R.color.white);
                }
            } else {
                actionLabelColor = 0;
                actionBackground = null;
            }
            long darkedFlags = dirtyFlags & 0x220020L;
            if (darkedFlags != 0L) {
                LiveData<Boolean> viewModelDarked;
                if (viewModel != null) {
                    viewModelDarked = viewModel.getDarked();
                } else {
                    viewModelDarked = null;
                }
                updateLiveDataRegistration(5, viewModelDarked);
                // As with isMacInfo, a missing value reads as false, so the non-dark branch is the
                // default.
                boolean darked = ViewDataBinding.safeUnbox(viewModelDarked != null ? viewModelDarked.getValue() : null);
                if (darkedFlags != 0L) {
                    long updatedFlags;
                    long extraFlags;
                    if (darked) {
                        updatedFlags = dirtyFlags | 0x800000L | 0x2000000L | 0x200000000L | 0x20000000000L | 0x80000000000L;
                        extraFlags = 35184372088832L;
                    } else {
                        updatedFlags = dirtyFlags | 0x400000L | 0x1000000L | 0x100000000L | 0x10000000000L | 0x40000000000L;
                        extraFlags = 17592186044416L;
                    }
                    dirtyFlags = updatedFlags | extraFlags;
                }
                // darkColorRes holds the same resource id that the non-dark title and non-dark
                // sectionRight colors use.
                int darkColorRes = 2131100527;
                if (darked) {
                    titleColor = ViewDataBinding.getColorFromResource(mboundView12, com.bytedance.sdk.openadsdk.R.color.black);
                } else {
                    titleColor = ViewDataBinding.getColorFromResource(mboundView12, 2131100527);
                }
                FrameLayout secondButton = this.mboundView13;
                if (darked) {
                    secondButtonColor = ViewDataBinding.getColorFromResource(secondButton, 2131100527);
                } else {
                    secondButtonColor = ViewDataBinding.getColorFromResource(secondButton, 2131099699);
                }
                // Traced through both states: darked false gives both buttons the same resource,
                // and darked true gives both darkColorRes, so the two buttons always share a
                // color.
                firstButtonColor = ViewDataBinding.getColorFromResource(mboundView10, !darked ? 2131099699 : darkColorRes);
                if (darked) {
                    // sectionRight is white when darked and takes darkColorRes's id otherwise,
                    // while the title is black when darked.
                    sectionRightColor = ViewDataBinding.getColorFromResource(sectionRight, com.bytedance.sdk.openadsdk.R.color.white);
                } else {
                    sectionRightColor = ViewDataBinding.getColorFromResource(sectionRight, 2131100527);
                }
                // Each icon swaps between two drawable resource ids, which bindImageRes resolves
                // later.
                firstIconRes = darked ? 2131689476 : 2131689477;
                secondIconRes = darked ? 2131689491 : 2131689492;
            } else {
                sectionRightColor = 0;
                firstIconRes = 0;
                firstButtonColor = 0;
                titleColor = 0;
                secondButtonColor = 0;
                secondIconRes = 0;
            }
            if ((dirtyFlags & 0x220040L) != 0L) {
                LiveData<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(6, viewModelTitle);
                // A null LiveData or value leaves title null, and setText then shows no text.
                if (viewModelTitle != null) {
                    title = viewModelTitle.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x220080L) != 0L) {
                LiveData<String> viewModelBackHint;
                if (viewModel != null) {
                    viewModelBackHint = viewModel.getBackHint();
                } else {
                    viewModelBackHint = null;
                }
                updateLiveDataRegistration(7, viewModelBackHint);
                if (viewModelBackHint != null) {
                    backHint = viewModelBackHint.getValue();
                } else {
                    backHint = null;
                }
            } else {
                backHint = null;
            }
            long hasImagesBlockFlags = dirtyFlags & 0x220100L;
            if (hasImagesBlockFlags != 0L) {
                LiveData<Boolean> viewModelHasImages;
                if (viewModel != null) {
                    viewModelHasImages = viewModel.getHasImages();
                } else {
                    viewModelHasImages = null;
                }
                updateLiveDataRegistration(8, viewModelHasImages);
                if (viewModelHasImages != null) {
                    hasImagesValue = viewModelHasImages.getValue();
                } else {
                    hasImagesValue = null;
                }
                if (hasImagesValue == null) {
                    hasImagesNull = 1;
                } else {
                    hasImagesNull = 0;
                }
                if (hasImagesBlockFlags != 0L) {
                    dirtyFlags |= hasImagesNull != 0 ? 536870912L : 268435456L;
                }
            } else {
                hasImagesValue = null;
                hasImagesNull = 0;
            }
            // hasMachines stays boxed because bindVisibility takes the Boolean directly.
            if ((dirtyFlags & 0x220200L) != 0L) {
                LiveData<Boolean> viewModelHasMachines;
                if (viewModel != null) {
                    viewModelHasMachines = viewModel.getHasMachines();
                } else {
                    viewModelHasMachines = null;
                }
                updateLiveDataRegistration(9, viewModelHasMachines);
                if (viewModelHasMachines != null) {
                    hasMachines = viewModelHasMachines.getValue();
                } else {
                    hasMachines = null;
                }
            } else {
                hasMachines = null;
            }
            long notOfferedBlockFlags = dirtyFlags & 0x220800L;
            if (notOfferedBlockFlags != 0L) {
                LiveData<Boolean> viewModelNotOffered;
                if (viewModel != null) {
                    viewModelNotOffered = viewModel.getNotOffered();
                } else {
                    viewModelNotOffered = null;
                }
                updateLiveDataRegistration(11, viewModelNotOffered);
                if (viewModelNotOffered != null) {
                    notOfferedValue = viewModelNotOffered.getValue();
                } else {
                    notOfferedValue = null;
                }
                // Records the null case so the unboxing step after this block never calls
                // booleanValue on null.
                if (notOfferedValue == null) {
                    notOfferedNull = 1;
                } else {
                    notOfferedNull = 0;
                }
                if (notOfferedBlockFlags != 0L) {
                    dirtyFlags |= notOfferedNull != 0 ? 134217728L : 67108864L;
                }
            } else {
                notOfferedValue = null;
                notOfferedNull = 0;
            }
            if ((dirtyFlags & 0x221000L) != 0L) {
                LiveData<List<MachineInfoEntity>> viewModelMachineList;
                if (viewModel != null) {
                    viewModelMachineList = viewModel.getMachineList();
                } else {
                    viewModelMachineList = null;
                }
                updateLiveDataRegistration(12, viewModelMachineList);
                if (viewModelMachineList != null) {
                    machineList = viewModelMachineList.getValue();
                } else {
                    machineList = null;
                }
            } else {
                machineList = null;
            }
            long entityMissingBlockFlags = dirtyFlags & 0x222000L;
            if (entityMissingBlockFlags != 0L) {
                LiveData<Boolean> viewModelEntityMissing;
                if (viewModel != null) {
                    viewModelEntityMissing = viewModel.getEntityMissing();
                } else {
                    viewModelEntityMissing = null;
                }
                updateLiveDataRegistration(13, viewModelEntityMissing);
                if (viewModelEntityMissing != null) {
                    entityMissingValue = viewModelEntityMissing.getValue();
                } else {
                    entityMissingValue = null;
                }
                // The null case matters more here, because unlike the other values a missing
                // entityMissing is later read as true.
                if (entityMissingValue == null) {
                    entityMissingNull = 1;
                } else {
                    entityMissingNull = 0;
                }
                if (entityMissingBlockFlags != 0L) {
                    dirtyFlags |= entityMissingNull != 0 ? 549755813888L : 274877906944L;
                }
            } else {
                entityMissingValue = null;
                entityMissingNull = 0;
            }
            if ((dirtyFlags & 0x224000L) != 0L) {
                LiveData<String> viewModelActionLabel;
                if (viewModel != null) {
                    viewModelActionLabel = viewModel.getActionLabel();
                } else {
                    viewModelActionLabel = null;
                }
                updateLiveDataRegistration(14, viewModelActionLabel);
                if (viewModelActionLabel != null) {
                    actionLabel = viewModelActionLabel.getValue();
                } else {
                    actionLabel = null;
                }
            } else {
                actionLabel = null;
            }
            // The mask also includes 0x4, so a change in contactPhoneOrNeedLogin alone
            // re-evaluates canCall2, since the call icon depends on both.
            long canCallBlockFlags = dirtyFlags & 0x228004L;
            if (canCallBlockFlags != 0L) {
                LiveData<Boolean> viewModelCanCall;
                if (viewModel != null) {
                    viewModelCanCall = viewModel.getCanCall2();
                } else {
                    viewModelCanCall = null;
                }
                updateLiveDataRegistration(15, viewModelCanCall);
                canCall = ViewDataBinding.safeUnbox(viewModelCanCall != null ? viewModelCanCall.getValue() : null);
                if (canCallBlockFlags != 0L) {
                    // Bit 0x800000000000 marks canCall as true for this pass and is tested again
                    // before the contact value is unboxed.
                    if (canCall) {
                        dirtyFlags |= 0x800000000000L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                    }
                }
            } else {
                canCall = false;
            }
            if ((dirtyFlags & 0x230000L) != 0L) {
                LiveData<String> viewModelPageLabel;
                if (viewModel != null) {
                    viewModelPageLabel = viewModel.getPageLabel();
                } else {
                    viewModelPageLabel = null;
                }
                updateLiveDataRegistration(16, viewModelPageLabel);
                if (viewModelPageLabel != null) {
                    pageLabel = viewModelPageLabel.getValue();
                } else {
                    pageLabel = null;
                }
            } else {
                pageLabel = null;
            }
        } else {
            // Defaults for a pass with no LiveData or view model bit, such as one caused only by
            // setSelected. None of these values are written, because their write masks miss as
            // well.
            notOfferedValue = null;
            machineList = null;
            firstIconRes = 0;
            titleColor = 0;
            secondIconRes = 0;
            backHint = null;
            actionLabel = null;
            title = null;
            hasMachines = null;
            firstButtonColor = 0;
            contactPhoneValue = null;
            sectionRightColor = 0;
            secondButtonColor = 0;
            contactPhoneNull = 0;
            canCall = false;
            viewModelContactPhoneOrNeedLogin = null;
            hasImagesValue = null;
            pageLabel = null;
            hasImagesNull = 0;
            notOfferedNull = 0;
            entityMissingValue = null;
            entityMissingNull = 0;
            actionLabelColor = 0;
            actionBackground = null;
        }
        // The selected, banner and handler writes each test their own bit plus 0x200000, so they
        // also run on every full refresh.
        long selectedFlags = dirtyFlags & 0x240000L;
        long bannerFlags = dirtyFlags & 0x280000L;
        long listenerFlags = dirtyFlags & 0x300000L;
        long notOfferedFlags = dirtyFlags & 0x220800L;
        // Unboxes only a present, non-null value. For example, a LiveData holding null gives
        // notOfferedNull 1 and so false.
        boolean notOfferedUnboxed = notOfferedFlags != 0L && notOfferedNull == 0 ? notOfferedValue.booleanValue() : false;
        boolean contactPhoneUnboxed;
        // Reads the contact LiveData again when canCall is true or the contact value was non-null.
        // With a null view model it falls back to the local from the first block, which is then
        // also null.
        if ((dirtyFlags & 0x800040000000L) != 0L) {
            LiveData<Boolean> contactData = viewModel != null ? viewModel.getContactPhoneOrNeedLogin() : viewModelContactPhoneOrNeedLogin;
            updateLiveDataRegistration(2, contactData);
            if (contactData != null) {
                contactPhoneValue = contactData.getValue();
            }
            // Unboxes only when canCall is true, because only then does the result matter.
            if ((0x800000000000L & dirtyFlags) != 0L) {
                contactPhoneUnboxed = ViewDataBinding.safeUnbox(contactPhoneValue);
            } else {
                contactPhoneUnboxed = false;
            }
        } else {
            contactPhoneUnboxed = false;
        }
        long hasImagesFlags = dirtyFlags & 0x220100L;
        boolean hasImagesUnboxed;
        if (hasImagesFlags != 0L && hasImagesNull == 0) {
            hasImagesUnboxed = hasImagesValue;
        } else {
            hasImagesUnboxed = false;
        }
        long entityMissingFlags = dirtyFlags & 0x222000L;
        // a missing value counts as true here
        boolean entityMissingOrNull = entityMissingFlags != 0L ? entityMissingNull != 0 ? true : entityMissingValue.booleanValue() : false;
        long contactPhoneFlags = dirtyFlags & 0x220004L;
        // The reverse of entityMissing: a null contact value hides the footer, and only an
        // explicit TRUE shows it.
        boolean contactPhoneShown = contactPhoneFlags != 0L ? contactPhoneNull != 0 ? false : contactPhoneValue.booleanValue() : false;
        long canCallFlags = dirtyFlags & 0x228004L;
        // Worked cases: canCall false gives false without looking at the contact value; canCall
        // true with contact TRUE gives true; canCall true with contact null gives false through
        // safeUnbox.
        boolean canCallAndContact = canCallFlags != 0L ? !canCall ? false : contactPhoneUnboxed : false;
        if (hasImagesFlags != 0L) {
            // One hasImages value drives three views at once: the banner, the page label, and how
            // scrollContainer aligns to the footer layout id.
            ViewBindingAdapters.bindVisibility(bannerView, hasImagesUnboxed, null, null);
            ViewBindingAdapters.bindVisibility(this.mboundView4, hasImagesUnboxed, null, null);
            ConstraintBindingAdapter.bindAlignment(scrollContainer, 0, com.daltato.machine.R.id.mac_info_footer_layout, hasImagesUnboxed);
        }
        // Bit 0x200000 is set only by invalidateAll, which the constructor calls. So the click
        // listeners, the fixed page-label shape and setCheckedFlag(FALSE) are applied on the first pass
        // and after each full invalidate, never on ordinary changes.
        if ((0x200000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindDoClick(headerImage, mCallback4);
            ViewBindingAdapters.bindDoClick(itemLeft, mCallback6);
            ViewBindingAdapters.bindDoClick(itemRight, mCallback5);
            ViewBindingAdapters.bindDoClick(mboundView10, mCallback2);
            ViewBindingAdapters.bindDoClick(this.mboundView13, mCallback3);
            ViewBindingAdapters.bindDoClick(mboundView19, mCallback7);
            // The checked flag always gets FALSE here; only the enabled flag changes later, with
            // entityMissing.
            mboundView26.setCheckedFlag(Boolean.FALSE);
            TextView pageLabelView = this.mboundView4;
            Integer pageLabelColor = ViewDataBinding.getColorFromResource(pageLabelView, 2131099699);
            // Only the resolved color and the 14.0F value differ from the zero and null defaults
            // in this argument list.
            LayoutBindingAdapter.setShapeBackground(pageLabelView, 0, pageLabelColor, 0, 0.0F, 0.0F, 0.0F, 14.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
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
            ViewBindingAdapters.bindDoClick(mboundView8, mCallback1);
        }
        // Only the view model bit or a full refresh pushes the view model down. includeMiddle is
        // not given the view model and receives only the handler below.
        if ((0x220000L & dirtyFlags) != 0L) {
            includeTop.setViewModel(viewModel);
            includeBottom.setViewModel(viewModel);
            includeExtra.setViewModel(viewModel);
        }
        if (listenerFlags != 0L) {
            // The handler goes to three children under three different setter names; includeTop
            // receives none.
            includeMiddle.setCallback(listener);
            includeBottom.setTab(listener);
            includeExtra.setHandler(listener);
        }
        if ((dirtyFlags & 0x220020L) != 0L) {
            // Wraps the resolved color int in a ColorDrawable for the background.
            ViewBindingAdapter.setBackground(sectionRight, Converters.convertColorToDrawable(sectionRightColor));
            // The same shape call as the page label, but with the darked-dependent color and 18.0F
            // instead of 14.0F. mboundView13 below repeats it with its own color.
            LayoutBindingAdapter.setShapeBackground(mboundView10, 0, firstButtonColor, 0, 0.0F, 0.0F, 0.0F, 18.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null,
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
            ImageBindingAdapters.bindImageRes(mboundView11, firstIconRes);
            mboundView12.setTextColor(titleColor);
            LayoutBindingAdapter.setShapeBackground(this.mboundView13, 0, secondButtonColor, 0, 0.0F, 0.0F, 0.0F, 18.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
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
            ImageBindingAdapters.bindImageRes(mboundView14, secondIconRes);
        }
        if ((0x221000L & dirtyFlags) != 0L) {
            // A null machineList, from a null view model or an unset LiveData, is passed to
            // setNewData as is.
            RecyclerViewBindings.setNewData(listView, machineList);
        }
        if (bannerFlags != 0L) {
            // Only the adapter argument varies here; every other option is fixed at zero, null or
            // false.
            RecyclerViewBindings.setLayoutConfig(listView, bannerData, 0, null, 0, false, null, null, false, null, false, false, null, null, false);
        }
        if ((dirtyFlags & 0x220200L) != 0L) {
            // The same nullable Boolean sets both views, so listView and subtitleText always share
            // one visibility.
            ViewBindingAdapters.bindVisibility(listView, hasMachines, null, null);
            ViewBindingAdapters.bindVisibility(subtitleText, hasMachines, null, null);
        }
        if ((dirtyFlags & 0x220040L) != 0L) {
            TextViewBindingAdapter.setText(mboundView12, title);
        }
        if ((dirtyFlags & 0x220010L) != 0L) {
            ViewBindingAdapter.setBackground(mboundView19, actionBackground);
            mboundView21.setTextColor(actionLabelColor);
        }
        if (notOfferedFlags != 0L) {
            ViewBindingAdapters.bindVisibility(mboundView20, notOfferedUnboxed, null, null);
        }
        if ((dirtyFlags & 0x224000L) != 0L) {
            TextViewBindingAdapter.setText(mboundView21, actionLabel);
        }
        if (entityMissingFlags != 0L) {
            // The value reaches the child binding now, but its views update only when
            // executeBindingsOn runs at the end of this pass.
            mboundView26.setEnabledFlag(entityMissingOrNull);
        }
        if ((dirtyFlags & 0x230000L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, pageLabel);
        }
        if (canCallFlags != 0L) {
            ViewBindingAdapters.bindVisibility(mboundView5, canCallAndContact, null, null);
        }
        if ((dirtyFlags & 0x220080L) != 0L) {
            // mboundView8 gets its text from backHint here and its visibility from selected just
            // below; the two are independent, so either can change alone.
            TextViewBindingAdapter.setText(mboundView8, backHint);
        }
        if (selectedFlags != 0L) {
            ViewBindingAdapters.bindVisibility(mboundView8, selected, null, null);
        }
        if (contactPhoneFlags != 0L) {
            // contactPhoneShown is false unless the LiveData holds TRUE, so the footer starts
            // hidden while the value is unset.
            ViewBindingAdapters.bindVisibility(footerLayout, contactPhoneShown, null, null);
        }
        // Children run after this binding has pushed the view model, handler and flags into them,
        // so they show those values in this same pass.
        ViewDataBinding.executeBindingsOn(includeMiddle);
        ViewDataBinding.executeBindingsOn(includeExtra);
        ViewDataBinding.executeBindingsOn(includeTop);
        ViewDataBinding.executeBindingsOn(includeBottom);
        ViewDataBinding.executeBindingsOn(mboundView26);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // Reads mEventHandler at click time rather than at bind time, and a null handler makes the
        // click do nothing. The ids follow the constructor's listeners: 1 mboundView8, 2
        // mboundView10, 3 mboundView13, 4 headerImage, 5 itemRight, 6 itemLeft, 7 mboundView19.
        switch(sourceId) {
            case 1: {
                MacDetailsActivity.ActionHandler listener = mEventHandler;
                if (listener != null) {
                    listener.onBackHintClick();
                }
                break;
            }
            case 2: {
                MacDetailsActivity.ActionHandler listener = mEventHandler;
                if (listener != null) {
                    listener.onFirstActionClick();
                }
                break;
            }
            case 3: {
                MacDetailsActivity.ActionHandler listener = mEventHandler;
                if (listener != null) {
                    listener.onSecondActionClick();
                }
                break;
            }
            case 4: {
                MacDetailsActivity.ActionHandler listener = mEventHandler;
                if (listener != null) {
                    listener.onHeaderImageClick();
                }
                break;
            }
            case 5: {
                MacDetailsActivity.ActionHandler listener = mEventHandler;
                if (listener != null) {
                    listener.onRightItemClick();
                }
                break;
            }
            case 6: {
                MacDetailsActivity.ActionHandler listener = mEventHandler;
                if (listener != null) {
                    listener.onLeftItemClick();
                }
                break;
            }
            case 7: {
                MacDetailsActivity.ActionHandler listener = mEventHandler;
                if (listener != null) {
                    // The bottom action always passes 1; no bound value feeds this argument.
                    listener.onBottomActionClick(1);
                }
                break;
            }
            default:
                break;
        }
    }

}
