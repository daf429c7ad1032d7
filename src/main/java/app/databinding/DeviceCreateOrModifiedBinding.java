/*
 * Binds a device edit form's views to a DeviceCreateOrModifiedViewModel, an event handler and two
 * MacTypeAdapter instances, in both directions. Setters and the LiveData callbacks routed through
 * onFieldChange only OR bits into dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, reads only the LiveData whose bits are set, re-registers their
 * observers and writes the results into the views. Text watchers and checked-change listeners copy
 * user edits back into the view model's MutableLiveData, which marks those fields dirty again, and
 * row or icon clicks reach onClick by numeric id and are forwarded to the current event handler.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.RecyclerViewBindings;
import app.device2.MacTypeAdapter;
import app.adapter2.ClickCallback;
import app.adapter2.LayoutBindingAdapter;
import app.adapter2.ViewBindingAdapters;
import listeners.BindingClickListener;
import radio.RadioButtonBindings;

import com.daltato.machine.R;
import com.daltato.machine.dialogfragment.unit.UnitEntity;
import com.daltato.machine.machine.device.DeviceCreateOrModifiedActivity;
import com.daltato.machine.machine.device.vm.DeviceCreateOrModifiedViewModel;
import com.daltato.machine.machine.model.entity.MacTypeEntityV2;
import com.daltato.machine.widget.ClickGetFocusEditText;
import com.daltato.machine.widget.MyEditText;

import java.util.List;

/**
 * The views handed to the super constructor, and the viewModel, eventHandler, typeQueryId and
 * brandHots fields assigned below, are inherited from DeviceEditBinding because this class does
 * not declare them. Implementing BindingClickListener.Listener gives the fourteen click listeners
 * built in the constructor a target whose onClick receives their ids.
 */
public class DeviceCreateOrModifiedBinding extends DeviceEditBinding implements BindingClickListener.Listener {

    /**
     * No included layouts, so mapBindings only walks this layout's own views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the bindings array for views that are found by id rather than by a
     * binding tag; the static block fills it before any instance is built.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 43 to 45 sit after the tagged slots 0 to 42, and the array built in the first
        // constructor has 46 entries, so slot 45 is the last valid index; a new entry here needs a
        // slot below that size.
        viewIdMap.put(com.daltato.machine.R.id.scrollView, 43);
        viewIdMap.put(R.id.scroll_view, 44);
        viewIdMap.put(R.id.footer_divider, 45);
    }

    /**
     * Runs from the text watcher attached to nameEdit on the first full rebind, reading the
     * current text and writing it into viewModel.getNameText(). With no view model or a null
     * LiveData the edit is dropped, so typing before setViewModel stores nothing. The write
     * triggers observeNameText (bit 0x2000) and the rebind sets the same text back, which
     * TextViewBindingAdapter.setText skips because it is unchanged.
     */
    public InverseBindingListener nameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);

            // The outer field is read at each call, so a later setViewModel takes effect without
            // re-attaching the watcher.
            DeviceCreateOrModifiedViewModel viewModel = DeviceCreateOrModifiedBinding.this.viewModel;
            if (viewModel != null) {

                MutableLiveData<String> liveData = viewModel.getNameText();
                if (liveData != null) {

                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Copies codeEdit's text into viewModel.getCodeText(); that LiveData is registered at index
     * 18, so the write sets bit 0x40000 and the next pass writes the text back into codeEdit.
     */
    public InverseBindingListener descriptionChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEdit);

            DeviceCreateOrModifiedViewModel viewModel = DeviceCreateOrModifiedBinding.this.viewModel;
            if (viewModel != null) {

                MutableLiveData<String> liveData = viewModel.getCodeText();
                if (liveData != null) {

                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Attached to primaryRadio as its inverse checked listener; it copies isChecked() into
     * getPrimaryChecked(), which is registered at index 6 and marks bit 0x40.
     * CompoundButtonBindingAdapter.setChecked only calls setChecked when the state differs, so the
     * echo back does not fire this again.
     */
    public InverseBindingListener primaryCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            boolean callbackArg_0 = getPrimaryRadio(DeviceCreateOrModifiedBinding.this).isChecked();

            DeviceCreateOrModifiedViewModel viewModel = DeviceCreateOrModifiedBinding.this.viewModel;
            if (viewModel != null) {

                MutableLiveData<Boolean> liveData = viewModel.getPrimaryChecked();
                if (liveData != null) {

                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Same path for secondaryRadio into getSecondaryChecked(), index 12, bit 0x1000; that bit also
     * drives sixth-row visibility.
     */
    public InverseBindingListener secondaryCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            boolean callbackArg_0 = getSecondaryRadio(DeviceCreateOrModifiedBinding.this).isChecked();

            DeviceCreateOrModifiedViewModel viewModel = DeviceCreateOrModifiedBinding.this.viewModel;
            if (viewModel != null) {

                MutableLiveData<Boolean> liveData = viewModel.getSecondaryChecked();
                if (liveData != null) {

                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Same path for tertiaryRadio into getTertiaryChecked(), index 9, bit 0x200; that bit drives
     * both fifth- and sixth-row visibility.
     */
    public InverseBindingListener tertiaryCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            boolean callbackArg_0 = getTertiaryRadio(DeviceCreateOrModifiedBinding.this).isChecked();

            DeviceCreateOrModifiedViewModel viewModel = DeviceCreateOrModifiedBinding.this.viewModel;
            if (viewModel != null) {

                MutableLiveData<Boolean> liveData = viewModel.getTertiaryChecked();
                if (liveData != null) {

                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Copies searchEditText's text into getSearchText(); executeBindings reads the same LiveData
     * at index 10 and onFieldChange casts it to MediatorLiveData, which is a MutableLiveData, so
     * setValue here is valid.
     */
    public InverseBindingListener searchTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String callbackArg_0 = TextViewBindingAdapter.getTextString(getSearchEditText(DeviceCreateOrModifiedBinding.this));

            DeviceCreateOrModifiedViewModel viewModel = DeviceCreateOrModifiedBinding.this.viewModel;
            if (viewModel != null) {

                MutableLiveData<String> liveData = viewModel.getSearchText();
                if (liveData != null) {

                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Reads editTextOne, not codeEdit, and writes getEditTextOneText(), registered at index 1 with
     * bit 0x2.
     */
    public InverseBindingListener codeChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextOne);

            DeviceCreateOrModifiedViewModel viewModel = DeviceCreateOrModifiedBinding.this.viewModel;
            if (viewModel != null) {

                MutableLiveData<String> liveData = viewModel.getEditTextOneText();
                if (liveData != null) {

                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * Reads editTextTwo and writes getEditTextTwoText(), registered at index 5 with bit 0x20.
     */
    public InverseBindingListener modelChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {

            String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextTwo);

            DeviceCreateOrModifiedViewModel viewModel = DeviceCreateOrModifiedBinding.this.viewModel;
            if (viewModel != null) {

                MutableLiveData<String> liveData = viewModel.getEditTextTwoText();
                if (liveData != null) {

                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };
    // click listeners
    @Nullable
    public final ClickCallback primaryClickListener;
    /**
     * Every listener field gets a fixed id from 1 to 14 in the constructor, and onClick switches
     * on that id. The ordinal in a field name matches neither its id nor its view:
     * secondaryClickListener has id 5 and is bound to thirdRowLayout, primaryClickListener has id
     * 9 and is bound to fifthRowLabel.
     */
    @Nullable
    public final ClickCallback secondaryClickListener;
    @Nullable
    public final ClickCallback searchClickListener;
    @Nullable
    public final ClickCallback thirdClickListener;
    @Nullable
    public final ClickCallback fourthClickListener;
    @Nullable
    public final ClickCallback fifthClickListener;
    @Nullable
    public final ClickCallback sixthClickListener;
    @Nullable
    public final ClickCallback seventhClickListener;
    @Nullable
    public final ClickCallback eighthClickListener;
    @Nullable
    public final ClickCallback ninthClickListener;
    @Nullable
    public final ClickCallback tenthClickListener;
    @Nullable
    public final ClickCallback eleventhClickListener;
    @Nullable
    public final ClickCallback twelfthClickListener;
    /**
     * Id 12, bound to ninthRowValue on full rebind; onClick case 12 calls onNinthRowValueClick.
     */
    @Nullable
    public final ClickCallback thirteenthClickListener;
    // views
    @NonNull
    public final RadioButton primaryRadio;
    /**
     * Each view field is assigned once in the constructor from a fixed slot of the bindings array,
     * for example primaryRadio from slot 1 and tenthRowLayout from slot 4; the slot must hold a
     * view of the cast type or construction fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout primaryRowLayout;
    @NonNull
    public final AppCompatImageView primaryIcon;
    @NonNull
    public final TextView primaryLabel;
    @NonNull
    public final RecyclerView itemsRecyclerView;
    @NonNull
    public final LinearLayout secondaryRowLayout;
    @NonNull
    public final LinearLayout thirdRowLayout;
    @NonNull
    public final TextView thirdRowLabel;
    @NonNull
    public final AppCompatImageView thirdRowIcon;
    @NonNull
    public final TextView thirdRowValue;
    @NonNull
    public final RadioButton secondaryRadio;
    @NonNull
    public final LinearLayout fourthRowLayout;
    @NonNull
    public final TextView fourthRowLabel;
    @NonNull
    public final AppCompatImageView fourthRowIcon;
    @NonNull
    public final LinearLayout fifthRowLayout;
    @NonNull
    public final TextView fifthRowLabel;
    @NonNull
    public final View fifthRowDivider;
    @NonNull
    public final LinearLayout sixthRowLayout;
    @NonNull
    public final RadioButton tertiaryRadio;
    @NonNull
    public final TextView sixthRowLabel;
    @NonNull
    public final View sixthRowDivider;
    @NonNull
    public final ClickGetFocusEditText searchEditText;
    @NonNull
    public final LinearLayout seventhRowLayout;
    @NonNull
    public final TextView seventhRowLabel;
    @NonNull
    public final LinearLayout eighthRowLayout;
    @NonNull
    public final TextView eighthRowLabel;
    @NonNull
    public final View eighthRowDivider;
    @NonNull
    public final TextView ninthRowValue;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final LinearLayout tenthRowLayout;
    @NonNull
    public final TextView tenthRowValue;
    @NonNull
    public final AppCompatImageView eleventhRowIcon;
    @NonNull
    public final TextView eleventhRowLabel;
    @NonNull
    public final RecyclerView secondaryItemsRecyclerView;
    @NonNull
    public final View footerDivider;
    // dirty flags
    public long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills 46 slots, tagged views by their binding tags
     * and the three id-only views through viewIdMap, then hands the array to the constructor
     * below.
     */
    public DeviceCreateOrModifiedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46,
                includedLayouts, viewIdMap));
    }

    /**
     * Casts slots to view types and passes eleven to the super constructor. The 19 is the number
     * of LiveData observers this binding can hold, the localFieldId range 0 to 18 used by
     * onFieldChange and updateLiveDataRegistration; a new observed LiveData needs this count
     * raised.
     */
    public DeviceCreateOrModifiedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 19
                , (MyEditText) bindings[40]
                , (ClickGetFocusEditText) bindings[23]
                , (LinearLayout) bindings[45]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[41]
                , (RecyclerView) bindings[44]
                , (NestedScrollView) bindings[43]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
                , (ClickGetFocusEditText) bindings[25]
                , (ClickGetFocusEditText) bindings[29]);
        // Clearing the binding tags once each view is captured leaves the views' tags free; each
        // captured view gets the same treatment below.
        this.nameEdit.setTag(null);
        this.codeEdit.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.primaryRadio = (RadioButton) bindings[1];
        this.primaryRadio.setTag(null);
        this.primaryRowLayout = (LinearLayout) bindings[10];
        this.primaryRowLayout.setTag(null);
        this.secondaryRowLayout = (LinearLayout) bindings[11];
        this.secondaryRowLayout.setTag(null);
        this.primaryIcon = (AppCompatImageView) bindings[13];
        this.primaryIcon.setTag(null);
        this.primaryLabel = (TextView) bindings[14];
        this.primaryLabel.setTag(null);
        this.itemsRecyclerView = (RecyclerView) bindings[15];
        this.itemsRecyclerView.setTag(null);
        this.thirdRowLayout = (LinearLayout) bindings[16];
        this.thirdRowLayout.setTag(null);
        this.thirdRowLabel = (TextView) bindings[17];
        this.thirdRowLabel.setTag(null);
        this.thirdRowIcon = (AppCompatImageView) bindings[18];
        this.thirdRowIcon.setTag(null);
        this.thirdRowValue = (TextView) bindings[19];
        this.thirdRowValue.setTag(null);
        this.secondaryRadio = (RadioButton) bindings[2];
        this.secondaryRadio.setTag(null);
        this.fourthRowLayout = (LinearLayout) bindings[20];
        this.fourthRowLayout.setTag(null);
        this.fourthRowLabel = (TextView) bindings[21];
        this.fourthRowLabel.setTag(null);
        this.fourthRowIcon = (AppCompatImageView) bindings[22];
        this.fourthRowIcon.setTag(null);
        this.fifthRowLayout = (LinearLayout) bindings[24];
        this.fifthRowLayout.setTag(null);
        this.fifthRowLabel = (TextView) bindings[26];
        this.fifthRowLabel.setTag(null);
        this.fifthRowDivider = (View) bindings[27];
        this.fifthRowDivider.setTag(null);
        this.sixthRowLayout = (LinearLayout) bindings[28];
        this.sixthRowLayout.setTag(null);
        this.tertiaryRadio = (RadioButton) bindings[3];
        this.tertiaryRadio.setTag(null);
        this.sixthRowLabel = (TextView) bindings[30];
        this.sixthRowLabel.setTag(null);
        this.sixthRowDivider = (View) bindings[31];
        this.sixthRowDivider.setTag(null);
        this.searchEditText = (ClickGetFocusEditText) bindings[32];
        this.searchEditText.setTag(null);
        this.seventhRowLayout = (LinearLayout) bindings[33];
        this.seventhRowLayout.setTag(null);
        this.seventhRowLabel = (TextView) bindings[34];
        this.seventhRowLabel.setTag(null);
        this.eighthRowLayout = (LinearLayout) bindings[35];
        this.eighthRowLayout.setTag(null);
        this.eighthRowLabel = (TextView) bindings[36];
        this.eighthRowLabel.setTag(null);
        this.eighthRowDivider = (View) bindings[37];
        this.eighthRowDivider.setTag(null);
        this.ninthRowValue = (TextView) bindings[38];
        this.ninthRowValue.setTag(null);
        this.actionLayout = (RelativeLayout) bindings[39];
        this.actionLayout.setTag(null);
        this.tenthRowLayout = (LinearLayout) bindings[4];
        this.tenthRowLayout.setTag(null);
        this.tenthRowValue = (TextView) bindings[42];
        this.tenthRowValue.setTag(null);
        this.eleventhRowIcon = (AppCompatImageView) bindings[6];
        this.eleventhRowIcon.setTag(null);
        this.eleventhRowLabel = (TextView) bindings[7];
        this.eleventhRowLabel.setTag(null);
        this.secondaryItemsRecyclerView = (RecyclerView) bindings[8];
        this.secondaryItemsRecyclerView.setTag(null);
        this.footerDivider = (View) bindings[9];
        this.footerDivider.setTag(null);
        this.typeChoiceText.setTag(null);
        this.brandChoiceText.setTag(null);
        this.editTextOne.setTag(null);
        this.editTextTwo.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);

        // The second argument is the id onClick receives: 9 goes to fifthRowLabel, 5 to
        // thirdRowLayout, 10 to seventhRowLayout, 6 to thirdRowIcon, 3 to secondaryRowLayout, 7 to
        // fourthRowLayout, 4 to primaryIcon, 8 to fourthRowIcon, 1 to tenthRowLayout, 13 to
        // layoutThree, 14 to tenthRowValue, 2 to eleventhRowIcon, 11 to eighthRowLayout and 12 to
        // ninthRowValue.
        primaryClickListener = new BindingClickListener(this, 9);
        secondaryClickListener = new BindingClickListener(this, 5);
        searchClickListener = new BindingClickListener(this, 10);
        thirdClickListener = new BindingClickListener(this, 6);
        fourthClickListener = new BindingClickListener(this, 3);
        fifthClickListener = new BindingClickListener(this, 7);
        sixthClickListener = new BindingClickListener(this, 4);
        seventhClickListener = new BindingClickListener(this, 8);
        eighthClickListener = new BindingClickListener(this, 1);
        ninthClickListener = new BindingClickListener(this, 13);
        tenthClickListener = new BindingClickListener(this, 14);
        eleventhClickListener = new BindingClickListener(this, 2);
        twelfthClickListener = new BindingClickListener(this, 11);
        thirteenthClickListener = new BindingClickListener(this, 12);
        // Replaces the initial -1L with just the full-rebind bit 0x800000 and schedules the first
        // pass, which attaches every listener above and fills every view; it runs last so all
        // listener fields are already assigned.
        invalidateAll();
    }

    /**
     * Static accessors let the anonymous inverse listeners read the radios and search field of the
     * enclosing instance.
     */
    public static RadioButton getPrimaryRadio(DeviceCreateOrModifiedBinding binding) {
        return binding.primaryRadio;
    }

    public static RadioButton getSecondaryRadio(DeviceCreateOrModifiedBinding binding) {
        return binding.secondaryRadio;
    }

    public static RadioButton getTertiaryRadio(DeviceCreateOrModifiedBinding binding) {
        return binding.tertiaryRadio;
    }

    public static ClickGetFocusEditText getSearchEditText(DeviceCreateOrModifiedBinding binding) {
        return binding.searchEditText;
    }

    /**
     * onClick reads this.eventHandler when a click arrives, so executeBindings has no view work
     * for bit 0x100000, which lies outside its 0x8fffff read mask. The bit still makes
     * hasPendingBindings true until the next pass clears it. notifyPropertyChanged(3) tells
     * observers of this binding that variable 3 changed.
     */
    public void setEventHandler(@Nullable DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler) {
        this.eventHandler = eventHandler;
        synchronized (this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Stores the adapter in typeQueryId. Bit 0x200000 is tested only by the 0xa00000 mask, so the
     * next pass re-runs setLayoutConfig on itemsRecyclerView with the new adapter and reads no
     * LiveData; null is passed through unchanged.
     */
    public void setPrimaryItems(@Nullable MacTypeAdapter primaryItems) {
        this.typeQueryId = primaryItems;
        synchronized (this) {
            dirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Stores the adapter in brandHots; bit 0x400000 is tested only by the 0xc00000 mask, which
     * re-runs setLayoutConfig on secondaryItemsRecyclerView.
     */
    public void setSecondaryItems(@Nullable MacTypeAdapter secondaryItems) {
        this.brandHots = secondaryItems;
        synchronized (this) {
            dirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x80000 appears in every LiveData mask in executeBindings, so a new view model re-reads
     * all nineteen LiveData, moves each observer to the new instance and refreshes every bound
     * view. Passing null drops all registrations and the views receive null text, false flags and
     * null backgrounds.
     */
    public void setViewModel(@Nullable DeviceCreateOrModifiedViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Dispatches clicks by the id fixed in the constructor; a null event handler turns any click
     * into a no-op, since each case checks it before calling.
     */
    @Override
    public final void onClick(int callbackId) {
        switch (callbackId) {
            // Id 8 comes from seventhClickListener on fourthRowIcon.
            case 8: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onFourthRowIconClick();
                }
                break;
            }
            // Id 9 comes from primaryClickListener on fifthRowLabel, the same view that shows the
            // fifth-row unit title.
            case 9: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onFifthRowLabelClick();
                }
                break;
            }
            // Id 1 comes from eighthClickListener on tenthRowLayout.
            case 1: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onTenthRowClick();
                }
                break;
            }
            // Id 6 comes from thirdClickListener on thirdRowIcon, the icon shown only when the
            // third-row choice has a non-empty name.
            case 6: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onThirdRowIconClick();
                }
                break;
            }
            // Id 11 comes from twelfthClickListener on eighthRowLayout, which shares the fifth
            // row's visibility.
            case 11: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onEighthRowClick();
                }
                break;
            }
            // Id 10 comes from searchClickListener on seventhRowLayout.
            case 10: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onSeventhRowClick();
                }
                break;
            }
            // Id 3 comes from fourthClickListener on secondaryRowLayout.
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onSecondaryRowClick();
                }
                break;
            }
            // Id 4 comes from sixthClickListener on primaryIcon, which is shown only when the type
            // choice has a non-empty name.
            case 4: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onPrimaryIconClick();
                }
                break;
            }
            // Id 13 comes from ninthClickListener on layoutThree.
            case 13: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onLayoutThreeClick();
                }
                break;
            }
            // Id 7 comes from fifthClickListener on fourthRowLayout.
            case 7: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onFourthRowClick();
                }
                break;
            }
            // Id 12 comes from thirteenthClickListener on ninthRowValue, whose text color follows
            // whether the name is empty.
            case 12: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onNinthRowValueClick();
                }
                break;
            }
            // Id 14 comes from tenthClickListener on tenthRowValue.
            case 14: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onTenthRowValueClick();
                }
                break;
            }
            // Id 5 comes from secondaryClickListener on thirdRowLayout.
            case 5: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onThirdRowClick();
                }
                break;
            }
            // Id 2 comes from eleventhClickListener on eleventhRowIcon, shown only when the brand
            // choice has a non-empty name.
            case 2: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler = this.eventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onEleventhRowIconClick();
                }
                break;
            }
            // Ids outside 1 to 14 are ignored.
            default:
                break;
        }
    }

    /**
     * True whenever any bit is left, including bit 0x100000 from setEventHandler, from a setter or
     * LiveData change until the next executeBindings clears the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs because each mask tested against the setter and LiveData bits
     * includes 0x800000, so that bit alone refreshes every view; it is also the only bit that
     * attaches listeners and builds the shape backgrounds.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * Routes the variable ids 33, 3, 19 and 21 to their setters and returns false for any other
     * id, so callers can tell the variable does not belong to this layout. A value of the wrong
     * type throws ClassCastException at the cast, while null is accepted for all four.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (33 == variableId) {
            setViewModel((DeviceCreateOrModifiedViewModel) variable);
        } else if (3 == variableId) {
            setEventHandler((DeviceCreateOrModifiedActivity.DeviceEventHandler) variable);
        } else if (19 == variableId) {
            setPrimaryItems((MacTypeAdapter) variable);
        } else {
            if (21 != variableId) {
                return false;
            }
            setSecondaryItems((MacTypeAdapter) variable);
        }
        return true;
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration in executeBindings, so case N
     * here must name the LiveData registered at index N there; for example index 13 is getNameText
     * and sets bit 0x2000. Returning true makes the base class request a rebind; unknown ids
     * return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return observeThirdRowChoice((LiveData<MacTypeEntityV2>) object, fieldId);
            case 1:
                return observeEditTextOneText((MutableLiveData<String>) object, fieldId);
            case 2:
                return observeSixthRowUnit((MutableLiveData<UnitEntity>) object, fieldId);
            case 3:
                return observeSeventhRowText((LiveData<String>) object, fieldId);
            case 4:
                return observeBrandChoice((LiveData<MacTypeEntityV2>) object, fieldId);
            case 5:
                return observeEditTextTwoText((MutableLiveData<String>) object, fieldId);
            case 6:
                return observePrimaryChecked((MutableLiveData<Boolean>) object, fieldId);
            case 7:
                return observeEighthRowUnit((MutableLiveData<UnitEntity>) object, fieldId);
            case 8:
                return observeBrandList((LiveData<List<MacTypeEntityV2>>) object, fieldId);
            case 9:
                return observeTertiaryChecked((MutableLiveData<Boolean>) object, fieldId);
            case 10:
                return observeSearchText((MediatorLiveData<String>) object, fieldId);
            case 11:
                return observeFourthRowText((LiveData<String>) object, fieldId);
            case 12:
                return observeSecondaryChecked((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return observeNameText((MutableLiveData<String>) object, fieldId);
            case 14:
                return observeTypeList((LiveData<List<MacTypeEntityV2>>) object, fieldId);
            case 15:
                return observePrimaryRowVisible((LiveData<Boolean>) object, fieldId);
            case 16:
                return observeFifthRowUnit((MutableLiveData<UnitEntity>) object, fieldId);
            case 17:
                return observeTypeChoice((LiveData<MacTypeEntityV2>) object, fieldId);
            case 18:
                return observeCodeText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 1 << 0. fieldId 0 is the whole-object change a LiveData observer reports; any other
     * fieldId leaves the flags alone and returns false, so no rebind follows. Each observe method
     * below follows this pattern with bit 1 << localFieldId.
     */
    public final boolean observeThirdRowChoice(LiveData<MacTypeEntityV2> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeEditTextOneText(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeSixthRowUnit(MutableLiveData<UnitEntity> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeSeventhRowText(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeBrandChoice(LiveData<MacTypeEntityV2> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeEditTextTwoText(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is 1 << 6; executeBindings also tests it through mask 0x880240, so a primary change
     * recomputes fifth-row visibility.
     */
    public final boolean observePrimaryChecked(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeEighthRowUnit(MutableLiveData<UnitEntity> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeBrandList(LiveData<List<MacTypeEntityV2>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is 1 << 9 and sits in masks 0x880240 and 0x881200 as well, so a tertiary change
     * also recomputes fifth- and sixth-row visibility.
     */
    public final boolean observeTertiaryChecked(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeSearchText(MediatorLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeFourthRowText(LiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 is 1 << 12; it is also in mask 0x881200, so a secondary change recomputes
     * sixth-row visibility.
     */
    public final boolean observeSecondaryChecked(MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeNameText(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeTypeList(LiveData<List<MacTypeEntityV2>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    public final boolean observePrimaryRowVisible(LiveData<Boolean> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeFifthRowUnit(MutableLiveData<UnitEntity> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    public final boolean observeTypeChoice(LiveData<MacTypeEntityV2> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 is 1 << 18, the highest LiveData bit; bit 19 above it belongs to the view model.
     */
    public final boolean observeCodeText(MutableLiveData<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits of dirtyFlags: 0 to 18 one per LiveData, numbered as in onFieldChange; 19 view model;
     * 20 event handler; 21 primary items; 22 secondary items; 23 full rebind. A mask such as
     * 0x880001 reads as bit 23, 19 or 0, meaning after invalidateAll, a new view model, or a
     * change in that LiveData. Bits from 24 up are ORed into the local copy to record which branch
     * a value took and never reach the field.
     */
    @Override
    public void executeBindings() {
        // The local shadows the field: the value is taken and the field zeroed under the same lock
        // the setters use, so a setter racing with this pass leaves its bit for the next pass
        // instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read once so every step below uses the same instances even if a setter
        // runs meanwhile.
        DeviceCreateOrModifiedViewModel viewModel = this.viewModel;
        MacTypeAdapter typeAdapter = typeQueryId;
        MacTypeAdapter brandAdapter = brandHots;
        LiveData<Boolean> tertiaryCheckedData;
        boolean fourthRowTextNotEmpty;
        String brandChoiceName;
        boolean typeChoiceNameNull;
        boolean fifthRowVisible;
        String thirdRowMoreText;
        String editTextTwoValue;
        String editTextOneValue;
        String sixthRowUnitTitle;
        String seventhRowText;
        String brandMoreText;
        List<MacTypeEntityV2> brandList;
        Drawable primaryRadioBackground;
        Drawable secondaryRadioBackground;
        String nameText;
        List<MacTypeEntityV2> typeList;
        Boolean primaryRowVisible;
        String typeMoreText;
        boolean brandChoiceNameNull;
        boolean secondaryChecked;
        boolean typeIconVisible;
        Boolean tertiaryCheckedValue;
        boolean brandIconVisible;
        boolean primaryChecked;
        String thirdRowChoiceName;
        boolean thirdRowChoiceNameNull;
        int ninthRowTextColor;
        boolean thirdRowIconVisible;
        String typeChoiceName;
        String codeText;
        String eighthRowUnitTitle;
        String searchText;
        Drawable tertiaryRadioBackground;
        String fifthRowUnitTitle;
        String fourthRowText;
        boolean tertiaryChecked;
        // 0x8fffff covers bits 0 to 19 and 23 but not 20 to 22. If only setEventHandler or an
        // items setter fired, no LiveData is read and the else branch fills defaults; for example
        // with dirtyFlags 0x200000 only the 0xa00000 block updates a view.
        if ((dirtyFlags & 0x8fffffL) != 0L) {
            long thirdRowChoiceFlags = dirtyFlags & 0x880001L;
            if (thirdRowChoiceFlags != 0L) {
                // With no view model the LiveData is null, and registering null at index 0 drops
                // any earlier observer, so the old view model stops triggering rebinds; each block
                // below does the same for its own index.
                LiveData<MacTypeEntityV2> thirdRowChoiceData = viewModel != null ? viewModel.getThirdRowChoice() : null;
                updateLiveDataRegistration(0, thirdRowChoiceData);
                MacTypeEntityV2 thirdRowChoice = thirdRowChoiceData != null ? thirdRowChoiceData.getValue() : null;
                thirdRowChoiceName = thirdRowChoice != null ? thirdRowChoice.getName() : null;
                // An empty or null name hides thirdRowIcon and puts the fixed non-empty literal
                // into thirdRowValue; a non-empty name shows the icon and blanks thirdRowValue.
                // Example: name "A" gives icon flag true and value "".
                boolean empty = TextUtils.isEmpty(thirdRowChoiceName);
                thirdRowChoiceNameNull = thirdRowChoiceName == null;
                if (thirdRowChoiceFlags != 0L) {
                    // Bit 45 marks an empty name and bit 44 a non-empty one; bits 25 and 24 mark
                    // null and non-null. These live only in the local copy.
                    dirtyFlags |= empty ? 35184372088832L : 17592186044416L;
                }
                if ((dirtyFlags & 0x880001L) != 0L) {
                    dirtyFlags |= thirdRowChoiceNameNull ? 33554432L : 16777216L;
                }
                thirdRowIconVisible = !empty;
                thirdRowMoreText = empty ? "\u66f4\u591a" : "";
            } else {
                thirdRowChoiceName = null;
                thirdRowMoreText = null;
                thirdRowIconVisible = false;
                thirdRowChoiceNameNull = false;
            }
            // Reads editTextOne's value at index 1; null view model or LiveData yields null text
            // for editTextOne.
            if ((dirtyFlags & 0x880002L) != 0L) {
                LiveData<String> editTextOneData = viewModel != null ? viewModel.getEditTextOneText() : null;
                updateLiveDataRegistration(1, editTextOneData);
                editTextOneValue = editTextOneData != null ? editTextOneData.getValue() : null;
            } else {
                editTextOneValue = null;
            }
            // A null unit gives a null title, which clears sixthRowLabel when it is written below.
            if ((dirtyFlags & 0x880004L) != 0L) {
                LiveData<UnitEntity> sixthRowUnitData = viewModel != null ? viewModel.getSixthRowUnit() : null;
                updateLiveDataRegistration(2, sixthRowUnitData);
                UnitEntity sixthRowUnit = sixthRowUnitData != null ? sixthRowUnitData.getValue() : null;
                sixthRowUnitTitle = sixthRowUnit != null ? sixthRowUnit.getTitle() : null;
            } else {
                sixthRowUnitTitle = null;
            }
            // Reads the seventh-row text at index 3 for seventhRowLabel.
            if ((dirtyFlags & 0x880008L) != 0L) {
                LiveData<String> seventhRowData = viewModel != null ? viewModel.getSeventhRowText() : null;
                updateLiveDataRegistration(3, seventhRowData);
                seventhRowText = seventhRowData != null ? seventhRowData.getValue() : null;
            } else {
                seventhRowText = null;
            }
            // Follows the same rule as the third row, applied to the brand choice: empty hides
            // eleventhRowIcon and shows the literal in eleventhRowLabel, while a null name becomes
            // "" in brandChoiceText.
            long brandChoiceFlags = dirtyFlags & 0x880010L;
            if (brandChoiceFlags != 0L) {
                LiveData<MacTypeEntityV2> brandChoiceData = viewModel != null ? viewModel.getBrandChoice() : null;
                updateLiveDataRegistration(4, brandChoiceData);
                MacTypeEntityV2 brandChoice = brandChoiceData != null ? brandChoiceData.getValue() : null;
                brandChoiceName = brandChoice != null ? brandChoice.getName() : null;
                brandChoiceNameNull = brandChoiceName == null;
                boolean empty = TextUtils.isEmpty(brandChoiceName);
                if (brandChoiceFlags != 0L) {
                    dirtyFlags |= brandChoiceNameNull ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0x880010L) != 0L) {
                    dirtyFlags |= empty ? 549755813888L : 274877906944L;
                }
                brandMoreText = empty ? "\u66f4\u591a" : "";
                brandIconVisible = !empty;
            } else {
                brandChoiceName = null;
                brandMoreText = null;
                brandChoiceNameNull = false;
                brandIconVisible = false;
            }
            // Reads editTextTwo's value at index 5.
            if ((dirtyFlags & 0x880020L) != 0L) {
                LiveData<String> editTextTwoData = viewModel != null ? viewModel.getEditTextTwoText() : null;
                updateLiveDataRegistration(5, editTextTwoData);
                editTextTwoValue = editTextTwoData != null ? editTextTwoData.getValue() : null;
            } else {
                editTextTwoValue = null;
            }
            // Entered on tertiary bit 9 as well as primary bit 6 because the fifth-row rule below
            // needs primaryChecked when only tertiary changed; the drawable is still computed only
            // when bit 6, 19 or 23 is set, since only then is primaryRadio rewritten.
            if ((dirtyFlags & 0x880240L) != 0L) {
                LiveData<Boolean> primaryCheckedData = viewModel != null ? viewModel.getPrimaryChecked() : null;
                updateLiveDataRegistration(6, primaryCheckedData);
                // safeUnbox turns a null Boolean into false, so a missing value reads as
                // unchecked.
                primaryChecked = safeUnbox(primaryCheckedData != null ? primaryCheckedData.getValue() : null);
                if ((dirtyFlags & 0x880040L) != 0L) {
                    dirtyFlags |= primaryChecked ? 134217728L : 67108864L;
                }
                if ((dirtyFlags & 0x880240L) != 0L) {
                    // Bit 47 marks checked and bit 46 unchecked; bit 46 is one of the two bits
                    // that trigger the tertiary re-read further down.
                    dirtyFlags |= primaryChecked ? 140737488355328L : 70368744177664L;
                }
                if ((dirtyFlags & 0x880040L) != 0L) {
                    // Picks one of two drawable resources by checked state, resolved against the
                    // radio's own context; the secondary and tertiary radios use the same pair.
                    primaryRadioBackground = AppCompatResources.getDrawable(primaryRadio.getContext(), primaryChecked ? 2131231065 : 2131231064);
                } else {
                    primaryRadioBackground = null;
                }
            } else {
                primaryChecked = false;
                primaryRadioBackground = null;
            }
            // A null unit gives a null title for eighthRowLabel.
            if ((dirtyFlags & 0x880080L) != 0L) {
                LiveData<UnitEntity> eighthRowUnitData = viewModel != null ? viewModel.getEighthRowUnit() : null;
                updateLiveDataRegistration(7, eighthRowUnitData);
                UnitEntity eighthRowUnit = eighthRowUnitData != null ? eighthRowUnitData.getValue() : null;
                eighthRowUnitTitle = eighthRowUnit != null ? eighthRowUnit.getTitle() : null;
            } else {
                eighthRowUnitTitle = null;
            }
            // The list is handed to setNewData below; null passes through when the LiveData or its
            // value is missing.
            if ((dirtyFlags & 0x880100L) != 0L) {
                LiveData<List<MacTypeEntityV2>> brandListData = viewModel != null ? viewModel.getBrandList() : null;
                updateLiveDataRegistration(8, brandListData);
                brandList = brandListData != null ? brandListData.getValue() : null;
            } else {
                brandList = null;
            }
            // Entered only for tertiary's own bit, 19 or 23; when only primary or secondary
            // changed, tertiaryChecked stays false here and is fetched later if needed.
            long tertiaryFlags = dirtyFlags & 0x880200L;
            if (tertiaryFlags != 0L) {
                tertiaryCheckedData = viewModel != null ? viewModel.getTertiaryChecked() : null;
                updateLiveDataRegistration(9, tertiaryCheckedData);
                tertiaryCheckedValue = tertiaryCheckedData != null ? tertiaryCheckedData.getValue() : null;
                tertiaryChecked = safeUnbox(tertiaryCheckedValue);
                if (tertiaryFlags != 0L) {
                    dirtyFlags |= tertiaryChecked ? 8796093022208L : 4398046511104L;
                }
                tertiaryRadioBackground = AppCompatResources.getDrawable(tertiaryRadio.getContext(), tertiaryChecked ? 2131231065 : 2131231064);
            } else {
                tertiaryRadioBackground = null;
                tertiaryCheckedData = null;
                tertiaryCheckedValue = null;
                tertiaryChecked = false;
            }
            // Reads the search text at index 10 for searchEditText.
            if ((dirtyFlags & 0x880400L) != 0L) {
                LiveData<String> searchTextData = viewModel != null ? viewModel.getSearchText() : null;
                updateLiveDataRegistration(10, searchTextData);
                searchText = searchTextData != null ? searchTextData.getValue() : null;
            } else {
                searchText = null;
            }
            if ((dirtyFlags & 0x880800L) != 0L) {
                LiveData<String> fourthRowData = viewModel != null ? viewModel.getFourthRowText() : null;
                updateLiveDataRegistration(11, fourthRowData);
                fourthRowText = fourthRowData != null ? fourthRowData.getValue() : null;
                // Empty or null text hides fourthRowIcon: "" gives false, "x" gives true.
                fourthRowTextNotEmpty = !TextUtils.isEmpty(fourthRowText);
            } else {
                fourthRowText = null;
                fourthRowTextNotEmpty = false;
            }
            // Entered on tertiary bit 9 as well as secondary bit 12 because sixth-row visibility
            // combines both states.
            long secondaryFlags = dirtyFlags & 0x881200L;
            if (secondaryFlags != 0L) {
                LiveData<Boolean> secondaryCheckedData = viewModel != null ? viewModel.getSecondaryChecked() : null;
                updateLiveDataRegistration(12, secondaryCheckedData);
                secondaryChecked = safeUnbox(secondaryCheckedData != null ? secondaryCheckedData.getValue() : null);
                if (secondaryFlags != 0L) {
                    // Bit 29 marks checked and bit 28 unchecked; bit 28 is the other bit that
                    // triggers the tertiary re-read.
                    dirtyFlags |= secondaryChecked ? 536870912L : 268435456L;
                }
                if ((dirtyFlags & 0x881000L) != 0L) {
                    dirtyFlags |= secondaryChecked ? 2199023255552L : 1099511627776L;
                }
                if ((dirtyFlags & 0x881000L) != 0L) {
                    secondaryRadioBackground = AppCompatResources.getDrawable(secondaryRadio.getContext(), secondaryChecked ? 2131231065 : 2131231064);
                } else {
                    secondaryRadioBackground = null;
                }
            } else {
                secondaryChecked = false;
                secondaryRadioBackground = null;
            }
            // The name feeds two views: its text goes to nameEdit and its emptiness selects one of
            // two color resources for ninthRowValue.
            long nameFlags = dirtyFlags & 0x882000L;
            if (nameFlags != 0L) {
                LiveData<String> nameData = viewModel != null ? viewModel.getNameText() : null;
                updateLiveDataRegistration(13, nameData);
                nameText = nameData != null ? nameData.getValue() : null;
                boolean empty = TextUtils.isEmpty(nameText);
                if (nameFlags != 0L) {
                    dirtyFlags |= empty ? 137438953472L : 68719476736L;
                }
                ninthRowTextColor = getColorFromResource(ninthRowValue, empty ? 2131099699 : 2131099761);
            } else {
                ninthRowTextColor = 0;
                nameText = null;
            }
            if ((dirtyFlags & 0x884000L) != 0L) {
                LiveData<List<MacTypeEntityV2>> typeListData = viewModel != null ? viewModel.getTypeList() : null;
                updateLiveDataRegistration(14, typeListData);
                typeList = typeListData != null ? typeListData.getValue() : null;
            } else {
                typeList = null;
            }
            // Kept as a boxed Boolean, so a null value reaches bindVisibility for primaryRowLayout
            // and footerDivider unchanged.
            if ((dirtyFlags & 0x888000L) != 0L) {
                LiveData<Boolean> primaryRowVisibleData = viewModel != null ? viewModel.getPrimaryRowVisible() : null;
                updateLiveDataRegistration(15, primaryRowVisibleData);
                primaryRowVisible = primaryRowVisibleData != null ? primaryRowVisibleData.getValue() : null;
            } else {
                primaryRowVisible = null;
            }
            // A null unit gives a null title for fifthRowLabel.
            if ((dirtyFlags & 0x890000L) != 0L) {
                LiveData<UnitEntity> fifthRowUnitData = viewModel != null ? viewModel.getFifthRowUnit() : null;
                updateLiveDataRegistration(16, fifthRowUnitData);
                UnitEntity fifthRowUnit = fifthRowUnitData != null ? fifthRowUnitData.getValue() : null;
                fifthRowUnitTitle = fifthRowUnit != null ? fifthRowUnit.getTitle() : null;
            } else {
                fifthRowUnitTitle = null;
            }
            // Same rule as the third row, applied to the type choice: empty hides primaryIcon and
            // puts the literal in primaryLabel.
            long typeChoiceFlags = dirtyFlags & 0x8a0000L;
            if (typeChoiceFlags != 0L) {
                LiveData<MacTypeEntityV2> typeChoiceData = viewModel != null ? viewModel.getTypeChoice() : null;
                updateLiveDataRegistration(17, typeChoiceData);
                MacTypeEntityV2 typeChoice = typeChoiceData != null ? typeChoiceData.getValue() : null;
                typeChoiceName = typeChoice != null ? typeChoice.getName() : null;
                boolean empty = TextUtils.isEmpty(typeChoiceName);
                typeChoiceNameNull = typeChoiceName == null;
                if (typeChoiceFlags != 0L) {
                    dirtyFlags |= empty ? 8589934592L : 4294967296L;
                }
                if ((dirtyFlags & 0x8a0000L) != 0L) {
                    dirtyFlags |= typeChoiceNameNull ? 2147483648L : 1073741824L;
                }
                typeMoreText = empty ? "\u66f4\u591a" : "";
                // Starting value for the fifth-row rule below; it stays true whenever primary is
                // checked.
                fifthRowVisible = true;
                typeIconVisible = !empty;
            } else {
                fifthRowVisible = true;
                typeChoiceName = null;
                typeMoreText = null;
                typeIconVisible = false;
                typeChoiceNameNull = false;
            }
            // Reads the code text at index 18 for codeEdit.
            if ((dirtyFlags & 0x8c0000L) != 0L) {
                LiveData<String> codeData = viewModel != null ? viewModel.getCodeText() : null;
                updateLiveDataRegistration(18, codeData);
                codeText = codeData != null ? codeData.getValue() : null;
            } else {
                codeText = null;
            }
        } else {
            // No LiveData or view-model bit is set, so none of these values is written to a view
            // in this pass.
            fifthRowVisible = true;
            codeText = null;
            secondaryChecked = false;
            primaryChecked = false;
            ninthRowTextColor = 0;
            primaryRowVisible = null;
            typeList = null;
            primaryRadioBackground = null;
            typeMoreText = null;
            nameText = null;
            fifthRowUnitTitle = null;
            fourthRowText = null;
            eighthRowUnitTitle = null;
            searchText = null;
            typeIconVisible = false;
            thirdRowChoiceName = null;
            thirdRowIconVisible = false;
            thirdRowChoiceNameNull = false;
            tertiaryCheckedValue = null;
            typeChoiceName = null;
            tertiaryRadioBackground = null;
            brandChoiceNameNull = false;
            brandIconVisible = false;
            tertiaryChecked = false;
            tertiaryCheckedData = null;
            fourthRowTextNotEmpty = false;
            brandChoiceName = null;
            typeChoiceNameNull = false;
            brandList = null;
            secondaryRadioBackground = null;
            thirdRowMoreText = null;
            editTextTwoValue = null;
            editTextOneValue = null;
            sixthRowUnitTitle = null;
            seventhRowText = null;
            brandMoreText = null;
        }
        // A null name becomes "" so thirdRowLabel is cleared rather than left with old text; null
        // here means the label is not rewritten.
        String thirdRowChoiceText = (dirtyFlags & 0x880001L) != 0L ? (thirdRowChoiceNameNull ? "" : thirdRowChoiceName) : null;
        // the tertiary state is still needed when the primary or secondary radio is unchecked
        if ((dirtyFlags & 0x400010000000L) != 0L) {
            // Runs when bit 46 (primary read as unchecked) or bit 28 (secondary read as unchecked)
            // is set; the block above skipped tertiary unless bit 9 was set. Example: only
            // secondary turns false, tertiary is fetched here, and if true the sixth row stays
            // visible. Without a view model it falls back to the values from that block.
            LiveData<Boolean> tertiaryData = viewModel != null ? viewModel.getTertiaryChecked() : tertiaryCheckedData;
            updateLiveDataRegistration(9, tertiaryData);
            tertiaryChecked = safeUnbox(tertiaryData != null ? tertiaryData.getValue() : tertiaryCheckedValue);
            // Branch bits are added only when tertiary itself was dirty, matching the block above.
            if ((dirtyFlags & 0x880200L) != 0L) {
                dirtyFlags |= tertiaryChecked ? 8796093022208L : 4398046511104L;
            }
        }
        // A null type name becomes "" for typeChoiceText; null means that view is not rewritten.
        long typeDirty = dirtyFlags & 0x8a0000L;
        String typeChoiceDisplay;
        if (typeDirty != 0L) {
            typeChoiceDisplay = typeChoiceNameNull ? "" : typeChoiceName;
        } else {
            typeChoiceDisplay = null;
        }
        // A null brand name becomes "" for brandChoiceText; null means that view is not rewritten.
        long brandDirty = dirtyFlags & 0x880010L;
        String brandChoiceDisplay = brandDirty != 0L ? (brandChoiceNameNull ? "" : brandChoiceName) : null;
        // The sixth row and its divider show when secondary or tertiary is checked: secondary
        // false and tertiary true gives true.
        long sixthRowDirty = dirtyFlags & 0x881200L;
        boolean sixthRowVisible;
        if (sixthRowDirty != 0L) {
            sixthRowVisible = secondaryChecked || tertiaryChecked;
        } else {
            sixthRowVisible = false;
        }
        // Equivalent to primaryChecked or tertiaryChecked, since the value starts true and is
        // replaced by tertiaryChecked only when primary is unchecked. Example: primary false,
        // tertiary false hides the fifth row, its divider, the eighth row and its divider.
        long fifthRowDirty = dirtyFlags & 0x880240L;
        if (fifthRowDirty != 0L) {
            if (!primaryChecked) {
                fifthRowVisible = tertiaryChecked;
            }
        } else {
            // With no fifth-row bits the value is never written, because the visibility block
            // below is skipped.
            fifthRowVisible = false;
        }
        // setText skips text equal to what nameEdit already holds, so the value echoed back after
        // nameChangeListener does not fire the watcher again.
        if ((dirtyFlags & 0x882000L) != 0L) {
            TextViewBindingAdapter.setText(nameEdit, nameText);
            ninthRowValue.setTextColor(ninthRowTextColor);
        }
        // Only bit 23 reaches this block, so watchers, checked listeners and click bindings are
        // attached on the first pass and again after any invalidateAll; they look up the view
        // model when they fire, so setViewModel needs no re-attach.
        if ((dirtyFlags & 0x800000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(nameEdit, null, null, null, nameChangeListener);
            TextViewBindingAdapter.setTextWatcher(codeEdit, null, null, null, descriptionChangeListener);
            ViewBindingAdapters.bindDoClick(layoutThree, ninthClickListener);
            // No plain checked listener is given, only the inverse listener that writes the state
            // into the view model.
            CompoundButtonBindingAdapter.setListeners(primaryRadio, null, primaryCheckedListener);
            ViewBindingAdapters.bindDoClick(secondaryRowLayout, fourthClickListener);
            ViewBindingAdapters.bindDoClick(primaryIcon, sixthClickListener);
            ViewBindingAdapters.bindDoClick(thirdRowLayout, secondaryClickListener);
            ViewBindingAdapters.bindDoClick(thirdRowIcon, thirdClickListener);
            CompoundButtonBindingAdapter.setListeners(secondaryRadio, null, secondaryCheckedListener);
            ViewBindingAdapters.bindDoClick(fourthRowLayout, fifthClickListener);
            ViewBindingAdapters.bindDoClick(fourthRowIcon, seventhClickListener);
            ViewBindingAdapters.bindDoClick(fifthRowLabel, primaryClickListener);
            CompoundButtonBindingAdapter.setListeners(tertiaryRadio, null, tertiaryCheckedListener);
            TextViewBindingAdapter.setTextWatcher(searchEditText, null, null, null, searchTextListener);
            ViewBindingAdapters.bindDoClick(seventhRowLayout, searchClickListener);
            ViewBindingAdapters.bindDoClick(eighthRowLayout, twelfthClickListener);
            ViewBindingAdapters.bindDoClick(ninthRowValue, thirteenthClickListener);
            // Shape backgrounds depend on no variable, so they are built only on full rebind from
            // a color resource and the fixed arguments that follow.
            Integer actionColor = getColorFromResource(actionLayout, 2131099746);
            LayoutBindingAdapter.setShapeBackground(actionLayout, 0, actionColor, 0, 0.0F, 0.0F, 0.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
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
            // tenthRowLayout carries id 1 and tenthRowValue id 14, so the row and its value report
            // separate clicks.
            ViewBindingAdapters.bindDoClick(tenthRowLayout, eighthClickListener);
            ViewBindingAdapters.bindDoClick(tenthRowValue, tenthClickListener);
            // The same color resource chosen for a non-empty name elsewhere fills tenthRowValue's
            // shape background here.
            Integer tenthRowColor = getColorFromResource(tenthRowValue, 2131099761);
            LayoutBindingAdapter.setShapeBackground(tenthRowValue, 0, tenthRowColor, 0, 0.0F, 0.0F, 0.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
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
            ViewBindingAdapters.bindDoClick(eleventhRowIcon, eleventhClickListener);
            // editTextOne and editTextTwo get their watchers last; each copies its text into its
            // own view-model LiveData.
            TextViewBindingAdapter.setTextWatcher(editTextOne, null, null, null, codeChangeListener);
            TextViewBindingAdapter.setTextWatcher(editTextTwo, null, null, null, modelChangeListener);
        }
        // Writes codeEdit only when the code LiveData, the view model or a full rebind is dirty.
        if ((dirtyFlags & 0x8c0000L) != 0L) {
            TextViewBindingAdapter.setText(codeEdit, codeText);
        }
        // Background, checked state and checked style are written together so they stay in step;
        // setChecked only toggles when the state differs, which keeps primaryCheckedListener from
        // looping.
        if ((dirtyFlags & 0x880040L) != 0L) {
            ViewBindingAdapter.setBackground(primaryRadio, primaryRadioBackground);
            CompoundButtonBindingAdapter.setChecked(primaryRadio, primaryChecked);
            RadioButtonBindings.setCheckedStyle(primaryRadio, primaryChecked);
        }
        // One flag drives both primaryRowLayout and footerDivider, so they always show or hide
        // together.
        if ((dirtyFlags & 0x888000L) != 0L) {
            ViewBindingAdapters.bindVisibility(primaryRowLayout, primaryRowVisible, null, null);
            ViewBindingAdapters.bindVisibility(footerDivider, primaryRowVisible, null, null);
        }
        // Updates primaryIcon visibility, the literal in primaryLabel and the type name in
        // typeChoiceText from the same type-choice read.
        if (typeDirty != 0L) {
            ViewBindingAdapters.bindVisibility(primaryIcon, typeIconVisible, null, null);
            TextViewBindingAdapter.setText(primaryLabel, typeMoreText);
            TextViewBindingAdapter.setText(typeChoiceText, typeChoiceDisplay);
        }
        // Passes the type list to itemsRecyclerView whenever that LiveData, the view model or a
        // full rebind is dirty.
        if ((0x884000L & dirtyFlags) != 0L) {
            RecyclerViewBindings.setNewData(itemsRecyclerView, typeList);
        }
        // Runs for bit 21 or 23 only, so a new primary adapter or full rebind reconfigures
        // itemsRecyclerView with typeAdapter, which may be null.
        if ((0xa00000L & dirtyFlags) != 0L) {
            RecyclerViewBindings.setLayoutConfig(itemsRecyclerView, typeAdapter, 4, null, 0, false, null, null, false, null, false, false, null, null, false);
        }
        // Writes the third-row label, icon visibility and literal value together, all derived from
        // one read of the choice.
        if ((dirtyFlags & 0x880001L) != 0L) {
            TextViewBindingAdapter.setText(thirdRowLabel, thirdRowChoiceText);
            ViewBindingAdapters.bindVisibility(thirdRowIcon, thirdRowIconVisible, null, null);
            TextViewBindingAdapter.setText(thirdRowValue, thirdRowMoreText);
        }
        // Secondary radio gets the same three updates as the primary radio, under its own bit 12.
        if ((dirtyFlags & 0x881000L) != 0L) {
            ViewBindingAdapter.setBackground(secondaryRadio, secondaryRadioBackground);
            CompoundButtonBindingAdapter.setChecked(secondaryRadio, secondaryChecked);
            RadioButtonBindings.setCheckedStyle(secondaryRadio, secondaryChecked);
        }
        // Label text and icon visibility come from the same fourth-row read, so the icon is hidden
        // exactly when the label is empty.
        if ((0x880800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(fourthRowLabel, fourthRowText);
            ViewBindingAdapters.bindVisibility(fourthRowIcon, fourthRowTextNotEmpty, null, null);
        }
        // Uses the mask saved before any branch bits were added, so the fifth and eighth rows
        // update on primary, tertiary, view-model or full-rebind changes.
        if (fifthRowDirty != 0L) {
            ViewBindingAdapters.bindVisibility(fifthRowLayout, fifthRowVisible, null, null);
            ViewBindingAdapters.bindVisibility(fifthRowDivider, fifthRowVisible, null, null);
            ViewBindingAdapters.bindVisibility(eighthRowLayout, fifthRowVisible, null, null);
            ViewBindingAdapters.bindVisibility(eighthRowDivider, fifthRowVisible, null, null);
        }
        // Writes the fifth-row unit title into fifthRowLabel, which is also the clickable view for
        // id 9.
        if ((0x890000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(fifthRowLabel, fifthRowUnitTitle);
        }
        // Uses the sixth-row mask saved earlier, covering secondary, tertiary, view-model and
        // full-rebind changes.
        if (sixthRowDirty != 0L) {
            ViewBindingAdapters.bindVisibility(sixthRowLayout, sixthRowVisible, null, null);
            ViewBindingAdapters.bindVisibility(sixthRowDivider, sixthRowVisible, null, null);
        }
        // Tertiary radio gets background, checked state and style together; a tertiary value
        // fetched only by the re-read above does not reach this block unless bit 9, 19 or 23 is
        // set.
        if ((dirtyFlags & 0x880200L) != 0L) {
            ViewBindingAdapter.setBackground(tertiaryRadio, tertiaryRadioBackground);
            CompoundButtonBindingAdapter.setChecked(tertiaryRadio, tertiaryChecked);
            RadioButtonBindings.setCheckedStyle(tertiaryRadio, tertiaryChecked);
        }
        if ((dirtyFlags & 0x880004L) != 0L) {
            TextViewBindingAdapter.setText(sixthRowLabel, sixthRowUnitTitle);
        }
        // setText ignores text equal to the current content, so the echo from searchTextListener
        // does not re-enter it.
        if ((0x880400L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(searchEditText, searchText);
        }
        if ((dirtyFlags & 0x880008L) != 0L) {
            TextViewBindingAdapter.setText(seventhRowLabel, seventhRowText);
        }
        if ((dirtyFlags & 0x880080L) != 0L) {
            TextViewBindingAdapter.setText(eighthRowLabel, eighthRowUnitTitle);
        }
        // Updates eleventhRowIcon, eleventhRowLabel and brandChoiceText from one read of the brand
        // choice.
        if (brandDirty != 0L) {
            ViewBindingAdapters.bindVisibility(eleventhRowIcon, brandIconVisible, null, null);
            TextViewBindingAdapter.setText(eleventhRowLabel, brandMoreText);
            TextViewBindingAdapter.setText(brandChoiceText, brandChoiceDisplay);
        }
        // Passes the brand list to secondaryItemsRecyclerView.
        if ((0x880100L & dirtyFlags) != 0L) {
            RecyclerViewBindings.setNewData(secondaryItemsRecyclerView, brandList);
        }
        // Runs for bit 22 or 23 only, reconfiguring secondaryItemsRecyclerView with brandAdapter.
        if ((0xc00000L & dirtyFlags) != 0L) {
            RecyclerViewBindings.setLayoutConfig(secondaryItemsRecyclerView, brandAdapter, 4, null, 0, false, null, null, false, null, false, false, null, null, false);
        }
        // Writes editTextOne's value; equal text is skipped, so codeChangeListener's echo does not
        // loop.
        if ((dirtyFlags & 0x880002L) != 0L) {
            TextViewBindingAdapter.setText(editTextOne, editTextOneValue);
        }
        // Writes editTextTwo's value; equal text is skipped, so modelChangeListener's echo does
        // not loop.
        if ((dirtyFlags & 0x880020L) != 0L) {
            TextViewBindingAdapter.setText(editTextTwo, editTextTwoValue);
        }
    }
}
