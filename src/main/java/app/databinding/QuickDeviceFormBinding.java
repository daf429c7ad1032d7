/*
 * Binds a quick device form to a DeviceCreateOrModifiedViewModel: three radio buttons, two price
 * edit fields, type and unit rows that forward clicks, and a submit button. Nine view-model
 * LiveData values are observed in numbered slots. A change sets that slot's bit in mDirtyFlags,
 * and executeBindings later takes the bits, re-reads only the affected values and pushes them into
 * the views. Radio and text edits flow back into the same LiveData through the inverse listeners.
 * Clicks reach onClick through BindingClickListener ids and go on to the handler. The rent and
 * sold price rows are shown from the three radio values combined.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.TextViewBindingAdapter2;
import app.adapter2.ClickCallback;
import app.adapter2.LayoutBindingAdapter;
import app.adapter2.ViewBindingAdapters;
import listeners.BindingClickListener;
import com.daltato.machine.dialogfragment.unit.UnitEntity;
import com.daltato.machine.machine.device.QuickDeviceActivity;
import com.daltato.machine.machine.device.vm.DeviceCreateOrModifiedViewModel;
import com.daltato.machine.widget.ClickGetFocusEditText;

public class QuickDeviceFormBinding extends AbstractDeviceCreateBinding implements BindingClickListener.Listener {

    /**
     * Both tables are null, so mapBindings locates the views through their tags alone and binds no
     * included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstRadioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way path for the first radio: its checked state at the moment of the change is
            // written into radioRent. With no view model or a null LiveData the change is dropped.
            boolean viewModelRadioRentGet = getFirstRadio(QuickDeviceFormBinding.this).isChecked();
            DeviceCreateOrModifiedViewModel viewModel = QuickDeviceFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelRadioRent = viewModel.getRadioRent();
                if (viewModelRadioRent != null) {
                    // setValue fires the slot 5 observer and a rebind. setChecked there only
                    // touches the view when the state differs, so this write-back does not loop.
                    viewModelRadioRent.setValue(viewModelRadioRentGet);
                }
            }
        }
    };
    public InverseBindingListener secondRadioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for secondRadio, writing into radioSold (slot 8).
            boolean viewModelRadioSoldGet = getSecondRadio(QuickDeviceFormBinding.this).isChecked();
            DeviceCreateOrModifiedViewModel viewModel = QuickDeviceFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelRadioSold = viewModel.getRadioSold();
                if (viewModelRadioSold != null) {
                    viewModelRadioSold.setValue(viewModelRadioSoldGet);
                }
            }
        }
    };
    public InverseBindingListener thirdRadioListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for thirdRadio, writing into radioAll (slot 7). Because radioAll feeds
            // both visibility flags, checking it can reveal both price rows.
            boolean viewModelRadioAllGet = getThirdRadio(QuickDeviceFormBinding.this).isChecked();
            DeviceCreateOrModifiedViewModel viewModel = QuickDeviceFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<Boolean> viewModelRadioAll = viewModel.getRadioAll();
                if (viewModelRadioAll != null) {
                    viewModelRadioAll.setValue(viewModelRadioAllGet);
                }
            }
        }
    };
    public InverseBindingListener titleTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies firstEdit's text into rentPrice (slot 0), the same LiveData that
            // executeBindings writes back into firstEdit.
            String firstEditText = TextViewBindingAdapter.getTextString(QuickDeviceFormBinding.this.firstEdit);
            DeviceCreateOrModifiedViewModel viewModel = QuickDeviceFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelRentPrice = viewModel.getRentPrice();
                if (viewModelRentPrice != null) {
                    // Each keystroke re-marks slot 0. TextViewBindingAdapter.setText skips text
                    // equal to what the field already shows, so the echo does not rewrite the
                    // field.
                    viewModelRentPrice.setValue(firstEditText);
                }
            }
        }
    };
    public InverseBindingListener contentTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies secondEdit's text into soldPrice (slot 4), which executeBindings echoes back
            // into secondEdit.
            String secondEditText = TextViewBindingAdapter.getTextString(QuickDeviceFormBinding.this.secondEdit);
            DeviceCreateOrModifiedViewModel viewModel = QuickDeviceFormBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSoldPrice = viewModel.getSoldPrice();
                if (viewModelSoldPrice != null) {
                    viewModelSoldPrice.setValue(secondEditText);
                }
            }
        }
    };
    // bits 0-8: observed LiveData slots, bit 9: view model, bit 10: handler, bit 11: full rebind
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RadioButton firstRadio;
    /**
     * Shows the title of selectedRentUnit (slot 3); the text is null when that unit or its
     * LiveData is null.
     */
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView rentUnitArrow;
    /**
     * view, unitLayout, view2 and rentPriceLayout all receive rentVisible, so they switch together
     * as the rent part of the form.
     */
    @NonNull
    public final View view;
    /**
     * The only view driven by soldVisible.
     */
    @NonNull
    public final LinearLayout soldPriceLayout;
    /**
     * Shows the title of selectedSoldUnit (slot 2).
     */
    @NonNull
    public final TextView soldUnitView;
    /**
     * Styled once on a full rebind; its clicks reach onConfirmClick.
     */
    @NonNull
    public final TextView submitView;
    @NonNull
    public final RadioButton secondRadio;
    @NonNull
    public final RadioButton thirdRadio;
    /**
     * Click id 1, forwarded to onTypeClick.
     */
    @NonNull
    public final LinearLayout typeLayout;
    /**
     * Shows typeName (slot 1).
     */
    @NonNull
    public final TextView typeView;
    /**
     * Both a click target (id 2, onUnitClick) and a member of the rent group driven by
     * rentVisible.
     */
    @NonNull
    public final LinearLayout unitLayout;
    /**
     * Shows the title of selectedUnit (slot 6).
     */
    @NonNull
    public final TextView unitView;
    @NonNull
    public final View view2;
    @NonNull
    public final LinearLayout rentPriceLayout;
    // listeners
    @Nullable
    public final ClickCallback mCallback9;
    @Nullable
    public final ClickCallback mCallback7;
    @Nullable
    public final ClickCallback mCallback8;
    /**
     * mCallback11 and mCallback10 carry ids 1 and 2 for typeLayout and unitLayout. Like the other
     * callbacks, they are attached only in the full-rebind branch of executeBindings.
     */
    @Nullable
    public final ClickCallback mCallback11;
    @Nullable
    public final ClickCallback mCallback10;

    /**
     * Finds the layout's 18 tagged views in one pass and hands the array to the main constructor,
     * whose indices 0 to 17 must match those tags.
     */
    public QuickDeviceFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Static accessors the inverse listeners use to reach the radio buttons from their anonymous
     * classes.
     */
    public static RadioButton getFirstRadio(QuickDeviceFormBinding binding) {
        return binding.firstRadio;
    }

    public static RadioButton getSecondRadio(QuickDeviceFormBinding binding) {
        return binding.secondRadio;
    }

    public static RadioButton getThirdRadio(QuickDeviceFormBinding binding) {
        return binding.thirdRadio;
    }

    /**
     * Slot 1 (typeName) callback. fieldId 0 is the whole-value change a LiveData reports; it sets
     * bit 0x2 and returns true so the base class schedules a rebind. Any other fieldId is ignored.
     */
    public final boolean onTypeChanged(LiveData<String> ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId) {
        // Routes BindingClickListener ids to the handler as it is at click time, so replacing the
        // handler needs no rebind. With no handler the click is ignored, and ids outside 1 to 5
        // fall through.
        switch (sourceId) {
            case 1: {
                QuickDeviceActivity.ClickProxy handler = mHandler;
                if (handler != null) {
                    handler.onTypeClick();
                }
                break;
            }
            case 2: {
                QuickDeviceActivity.ClickProxy handler = mHandler;
                if (handler != null) {
                    handler.onUnitClick();
                }
                break;
            }
            case 3:
            case 4: {
                QuickDeviceActivity.ClickProxy handler = mHandler;
                if (handler != null) {
                    handler.onRentUnitClick();
                }
                break;
            }
            case 5: {
                QuickDeviceActivity.ClickProxy handler = mHandler;
                if (handler != null) {
                    handler.onConfirmClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work, including the all-ones value the field
        // starts with.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags with the full-rebind bit. Every slot mask in
            // executeBindings contains 0x800, so the next pass re-reads all nine LiveData values
            // and re-attaches the listeners.
            mDirtyFlags = 0x800L;
        }
        // requestRebind schedules executeBindings; it does not run it here.
        requestRebind();
    }

    /**
     * Slot 6 (selectedUnit) callback; bit 0x40 makes the next pass refresh unitView.
     */
    public final boolean onUnitChanged(MutableLiveData<UnitEntity> ViewModelUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass collect in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy used for the whole pass. A null view model leaves every value below at its
        // default: null text and false flags.
        DeviceCreateOrModifiedViewModel viewModel = this.viewModel;
        String viewModelRentPriceGet = null;
        String viewModelTypeGet = null;
        String viewModelSelectedSoldUnitGetTitle = null;
        String viewModelSelectedRentUnitGetTitle = null;
        String viewModelSoldPriceGet = null;
        String viewModelUnitGetTitle = null;
        boolean viewModelRadioRentGet = false;
        boolean viewModelRadioSoldGet = false;
        boolean viewModelRadioAllGet = false;
        Drawable firstRadioBackground = null;
        Drawable secondRadioBackground = null;
        Drawable thirdRadioBackground = null;
        LiveData<Boolean> viewModelRadioAll = null;
        // Declared outside the radioAll block so the later lazy read can fall back to them.
        Boolean viewModelRadioAllValue = null;

        // 0xbff is every bit except the handler bit 0x400, which affects nothing bound here.
        if ((dirtyFlags & 0xbffL) != 0) {
            // Each slot block runs when its own bit, the view-model bit 0x200 or the full-rebind
            // bit 0x800 is set. For example, 0xa01 = 0x800 | 0x200 | 0x1 for rentPrice.
            if ((dirtyFlags & 0xa01L) != 0) {
                LiveData<String> viewModelRentPrice = null;
                if (viewModel != null) {
                    viewModelRentPrice = viewModel.getRentPrice();
                }
                // Points slot 0 at the current LiveData, or clears it when that is null, so later
                // changes call onFieldChange with local id 0.
                updateLiveDataRegistration(0, viewModelRentPrice);
                if (viewModelRentPrice != null) {
                    viewModelRentPriceGet = viewModelRentPrice.getValue();
                }
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                LiveData<String> ViewModelType = null;
                if (viewModel != null) {
                    ViewModelType = viewModel.getTypeName();
                }
                updateLiveDataRegistration(1, ViewModelType);
                if (ViewModelType != null) {
                    viewModelTypeGet = ViewModelType.getValue();
                }
            }
            // Slot 2 holds selectedSoldUnit. Only its title is shown, and a null unit leaves the
            // title null.
            if ((dirtyFlags & 0xa04L) != 0) {
                LiveData<UnitEntity> viewModelSelectedSoldUnit = null;
                if (viewModel != null) {
                    viewModelSelectedSoldUnit = viewModel.getSelectedSoldUnit();
                }
                updateLiveDataRegistration(2, viewModelSelectedSoldUnit);
                UnitEntity viewModelSelectedSoldUnitGet = null;
                if (viewModelSelectedSoldUnit != null) {
                    viewModelSelectedSoldUnitGet = viewModelSelectedSoldUnit.getValue();
                }
                if (viewModelSelectedSoldUnitGet != null) {
                    viewModelSelectedSoldUnitGetTitle = viewModelSelectedSoldUnitGet.getTitle();
                }
            }
            // Slot 3 holds selectedRentUnit, whose title goes to titleView.
            if ((dirtyFlags & 0xa08L) != 0) {
                LiveData<UnitEntity> viewModelSelectedRentUnit = null;
                if (viewModel != null) {
                    viewModelSelectedRentUnit = viewModel.getSelectedRentUnit();
                }
                updateLiveDataRegistration(3, viewModelSelectedRentUnit);
                UnitEntity viewModelSelectedRentUnitGet = null;
                if (viewModelSelectedRentUnit != null) {
                    viewModelSelectedRentUnitGet = viewModelSelectedRentUnit.getValue();
                }
                if (viewModelSelectedRentUnitGet != null) {
                    viewModelSelectedRentUnitGetTitle = viewModelSelectedRentUnitGet.getTitle();
                }
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                LiveData<String> viewModelSoldPrice = null;
                if (viewModel != null) {
                    viewModelSoldPrice = viewModel.getSoldPrice();
                }
                updateLiveDataRegistration(4, viewModelSoldPrice);
                if (viewModelSoldPrice != null) {
                    viewModelSoldPriceGet = viewModelSoldPrice.getValue();
                }
            }
            // 0xaa0 adds radioAll's bit 0x80 to radioRent's 0x20 because rentVisible needs the
            // rent value again whenever radioAll changes. firstRadio itself is only restyled under
            // 0xa20.
            if ((dirtyFlags & 0xaa0L) != 0) {
                LiveData<Boolean> viewModelRadioRent = null;
                if (viewModel != null) {
                    viewModelRadioRent = viewModel.getRadioRent();
                }
                updateLiveDataRegistration(5, viewModelRadioRent);
                // safeUnbox maps a null Boolean to false; that covers no view model, no LiveData
                // and no value yet.
                viewModelRadioRentGet = ViewDataBinding.safeUnbox(viewModelRadioRent != null ? viewModelRadioRent.getValue() : null);
                if ((dirtyFlags & 0xa20L) != 0) {
                    if (viewModelRadioRentGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // These derived bits exist only in the local copy. 0x100000 (rent unchecked) is
                // one of the two bits that trigger the lazy radioAll read below.
                if ((dirtyFlags & 0xaa0L) != 0) {
                    if (viewModelRadioRentGet) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xa20L) != 0) {
                    // The background is one of two drawable resources chosen by checked state; the
                    // same pair is used for all three radios.
                    Context context = firstRadio.getContext();
                    firstRadioBackground = viewModelRadioRentGet
                            ? AppCompatResources.getDrawable(context, 2131231065)
                            : AppCompatResources.getDrawable(context, 2131231064);
                }
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                LiveData<UnitEntity> viewModelSelectedUnit = null;
                if (viewModel != null) {
                    viewModelSelectedUnit = viewModel.getSelectedUnit();
                }
                updateLiveDataRegistration(6, viewModelSelectedUnit);
                UnitEntity viewModelUnitGet = null;
                if (viewModelSelectedUnit != null) {
                    viewModelUnitGet = viewModelSelectedUnit.getValue();
                }
                if (viewModelUnitGet != null) {
                    viewModelUnitGetTitle = viewModelUnitGet.getTitle();
                }
            }
            // radioAll (slot 7) is read for the third radio's own bits, and its value also feeds
            // both visibility flags.
            long radioAllFlags = dirtyFlags & 0xa80L;
            if (radioAllFlags != 0) {
                if (viewModel != null) {
                    viewModelRadioAll = viewModel.getRadioAll();
                }
                updateLiveDataRegistration(7, viewModelRadioAll);
                if (viewModelRadioAll != null) {
                    viewModelRadioAllValue = viewModelRadioAll.getValue();
                }
                viewModelRadioAllGet = ViewDataBinding.safeUnbox(viewModelRadioAllValue);
                if (radioAllFlags != 0) {
                    if (viewModelRadioAllGet) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // The condition is written negated, but it picks the same drawable for the same
                // state as the other two radios.
                thirdRadioBackground = AppCompatResources.getDrawable(thirdRadio.getContext(), !viewModelRadioAllGet ? 2131231064 : 2131231065);
            }
            // 0xb80 = 0x800 | 0x200 | 0x100 | 0x80, so radioSold is re-read when either it or
            // radioAll changes, because soldVisible depends on both. The radio's own styling waits
            // for 0xb00, which leaves out radioAll's bit.
            long radioSoldFlags = dirtyFlags & 0xb80L;
            if (radioSoldFlags != 0) {
                LiveData<Boolean> viewModelRadioSold = null;
                if (viewModel != null) {
                    viewModelRadioSold = viewModel.getRadioSold();
                }
                updateLiveDataRegistration(8, viewModelRadioSold);
                viewModelRadioSoldGet = ViewDataBinding.safeUnbox(viewModelRadioSold != null ? viewModelRadioSold.getValue() : null);
                if (radioSoldFlags != 0) {
                    if (viewModelRadioSoldGet) {
                        // 0x4000 (sold unchecked) is the other trigger for the lazy radioAll read.
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xb00L) != 0) {
                    if (viewModelRadioSoldGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xb00L) != 0) {
                    secondRadioBackground = AppCompatResources.getDrawable(secondRadio.getContext(), viewModelRadioSoldGet ? 2131231065 : 2131231064);
                }
            }
        }
        // the "all" radio is read lazily when rent or sold turned out unchecked
        if ((dirtyFlags & 0x104000L) != 0) {
            // When only radioRent or radioSold changed, the radioAll block was skipped and
            // viewModelRadioAllGet is still false; re-reading it here keeps the OR below correct.
            // Example: dirty 0x20, rent now false, all true gives rentVisible = false || true =
            // true.
            LiveData<Boolean> radioAllData = viewModel != null ? viewModel.getRadioAll() : viewModelRadioAll;
            // Registering slot 7 again with the same LiveData leaves the existing observer in
            // place.
            updateLiveDataRegistration(7, radioAllData);
            viewModelRadioAllGet = ViewDataBinding.safeUnbox(radioAllData != null ? radioAllData.getValue() : viewModelRadioAllValue);
            if ((dirtyFlags & 0xa80L) != 0) {
                if (viewModelRadioAllGet) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        long soldVisibleFlags = dirtyFlags & 0xb80L;
        // soldVisible = radioSold || radioAll, computed only when an input may have changed;
        // otherwise it stays false and is never applied. Example: sold false and all true gives
        // true.
        boolean soldVisible = soldVisibleFlags != 0 ? (viewModelRadioSoldGet ? true : viewModelRadioAllGet) : false;
        long rentVisibleFlags = dirtyFlags & 0xaa0L;
        boolean rentVisible;
        // rentVisible = radioRent || radioAll. Example: rent false and all false gives false for
        // all four rent views.
        if (rentVisibleFlags != 0) {
            rentVisible = viewModelRadioRentGet ? true : viewModelRadioAllGet;
        } else {
            rentVisible = false;
        }
        // batch finished
        if ((dirtyFlags & 0xa20L) != 0) {
            // Restyles firstRadio from radioRent. Because setChecked leaves an unchanged state
            // alone, the inverse listener is not fired for a value that did not change.
            ViewBindingAdapter.setBackground(this.firstRadio, firstRadioBackground);
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, viewModelRadioRentGet);
            TextViewBindingAdapter2.setBoldText(this.firstRadio, viewModelRadioRentGet);
        }
        // Listeners and static styling are attached only on a full rebind because none depend on a
        // bound value. Each listener reads viewModel or mHandler when it runs.
        if ((dirtyFlags & 0x800L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.firstRadio, null, firstRadioListener);
            ViewBindingAdapters.bindDoClick(this.titleView, mCallback9);
            ViewBindingAdapters.bindDoClick(this.rentUnitArrow, mCallback7);
            ViewBindingAdapters.bindDoClick(this.submitView, mCallback8);
            // Builds submitView's shape background from a color resource and fixed arguments, so
            // it needs no later rebind.
            Integer submitColor = ViewDataBinding.getColorFromResource(this.submitView, 2131099761);
            LayoutBindingAdapter.setShapeBackground(this.submitView, 0, submitColor, 0, 0.0F, 0.0F, 0.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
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
            CompoundButtonBindingAdapter.setListeners(this.secondRadio, null, secondRadioListener);
            CompoundButtonBindingAdapter.setListeners(this.thirdRadio, null, thirdRadioListener);
            ViewBindingAdapters.bindDoClick(this.typeLayout, mCallback11);
            ViewBindingAdapters.bindDoClick(this.unitLayout, mCallback10);
            // Text watchers send edits in firstEdit and secondEdit back through the inverse
            // listeners into rentPrice and soldPrice.
            TextViewBindingAdapter.setTextWatcher(this.firstEdit, null, null, null, titleTextListener);
            TextViewBindingAdapter.setTextWatcher(this.secondEdit, null, null, null, contentTextListener);
        }
        // Each remaining block applies a value only under a mask that also caused it to be read,
        // so a skipped read never overwrites a view with a default.
        if ((dirtyFlags & 0xa08L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelSelectedRentUnitGetTitle);
        }
        // The four rent views switch together. Example: after invalidateAll with rent false, sold
        // true and all false, rentVisible is false and soldVisible is true.
        if (rentVisibleFlags != 0) {
            ViewBindingAdapters.bindVisibility(this.view, rentVisible, null, null);
            ViewBindingAdapters.bindVisibility(this.unitLayout, rentVisible, null, null);
            ViewBindingAdapters.bindVisibility(this.view2, rentVisible, null, null);
            ViewBindingAdapters.bindVisibility(this.rentPriceLayout, rentVisible, null, null);
        }
        if (soldVisibleFlags != 0) {
            ViewBindingAdapters.bindVisibility(this.soldPriceLayout, soldVisible, null, null);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            TextViewBindingAdapter.setText(this.soldUnitView, viewModelSelectedSoldUnitGetTitle);
        }
        if ((dirtyFlags & 0xb00L) != 0) {
            ViewBindingAdapter.setBackground(this.secondRadio, secondRadioBackground);
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, viewModelRadioSoldGet);
            TextViewBindingAdapter2.setBoldText(this.secondRadio, viewModelRadioSoldGet);
        }
        // thirdRadio mirrors radioAll, whichever of the two reads above produced the value.
        if ((dirtyFlags & 0xa80L) != 0) {
            ViewBindingAdapter.setBackground(this.thirdRadio, thirdRadioBackground);
            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, viewModelRadioAllGet);
            TextViewBindingAdapter2.setBoldText(this.thirdRadio, viewModelRadioAllGet);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            TextViewBindingAdapter.setText(this.typeView, viewModelTypeGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            TextViewBindingAdapter.setText(this.unitView, viewModelUnitGetTitle);
        }
        // Echoes the price LiveData into the edit fields; the text watchers carry edits the other
        // way.
        if ((dirtyFlags & 0xa01L) != 0) {
            TextViewBindingAdapter.setText(this.firstEdit, viewModelRentPriceGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            TextViewBindingAdapter.setText(this.secondEdit, viewModelSoldPriceGet);
        }
    }

    /**
     * Slot 7 is radioAll. Its bit 0x80 reaches the rent and sold visibility masks as well as the
     * third radio's.
     */
    public final boolean onEnabledChanged(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is radioRent, bit 0x20.
     */
    public final boolean onVisibleChanged(MutableLiveData<Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is radioSold; bit 0x100 appears in the 0xb80 and 0xb00 masks.
     */
    public final boolean onSelectedChanged(MutableLiveData<Boolean> ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is rentPrice, bit 0x1.
     */
    public final boolean onNameChanged(MutableLiveData<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is selectedRentUnit, bit 0x8.
     */
    public final boolean onDetailChanged(MutableLiveData<UnitEntity> ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only ids 33 (view model) and 3 (handler), the ids the setters pass to
        // notifyPropertyChanged. Any other id returns false. A value of the wrong type fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((DeviceCreateOrModifiedViewModel) variable);
        } else if (3 == variableId) {
            setHandler((QuickDeviceActivity.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 2 is selectedSoldUnit, bit 0x4.
     */
    public final boolean onItemChanged(MutableLiveData<UnitEntity> ViewModelItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is soldPrice, bit 0x10.
     */
    public final boolean onRemarkChanged(MutableLiveData<String> ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void setHandler(@Nullable QuickDeviceActivity.ClickProxy Handler) {
        // Bit 0x400 is outside 0xbff, so the rebind requested here changes no view. onClick picks
        // up the new handler by reading mHandler on each click.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DeviceCreateOrModifiedViewModel ViewModel) {
        // Bit 0x200 is in every slot mask, so the next pass re-reads and re-registers all nine
        // LiveData values from the new model. With null, every slot is unregistered and the views
        // get defaults.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local slot number used in updateLiveDataRegistration to the handler that sets
        // that slot's bit (slot n gives bit 1 << n). Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onNameChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onTypeChanged((LiveData<String>) object, fieldId);
            case 2:
                return onItemChanged((MutableLiveData<UnitEntity>) object, fieldId);
            case 3:
                return onDetailChanged((MutableLiveData<UnitEntity>) object, fieldId);
            case 4:
                return onRemarkChanged((MutableLiveData<String>) object, fieldId);
            case 5:
                return onVisibleChanged((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onUnitChanged((MutableLiveData<UnitEntity>) object, fieldId);
            case 7:
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onSelectedChanged((MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    public QuickDeviceFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of LiveData slots (0 to 8). bindings[0], [10] and [15] go to the
        // superclass as rootLayout and the two edit fields.
        super(bindingComponent, root, 9, (LinearLayout) bindings[0], (ClickGetFocusEditText) bindings[10], (ClickGetFocusEditText) bindings[15]);
        // Each view's tag is reset to null once mapBindings has located it.
        this.rootLayout.setTag(null);
        this.firstRadio = (RadioButton) bindings[1];
        this.firstRadio.setTag(null);
        this.titleView = (TextView) bindings[11];
        this.titleView.setTag(null);
        this.rentUnitArrow = (ImageView) bindings[12];
        this.rentUnitArrow.setTag(null);
        this.view = (View) bindings[13];
        this.view.setTag(null);
        this.soldPriceLayout = (LinearLayout) bindings[14];
        this.soldPriceLayout.setTag(null);
        this.soldUnitView = (TextView) bindings[16];
        this.soldUnitView.setTag(null);
        this.submitView = (TextView) bindings[17];
        this.submitView.setTag(null);
        this.secondRadio = (RadioButton) bindings[2];
        this.secondRadio.setTag(null);
        this.thirdRadio = (RadioButton) bindings[3];
        this.thirdRadio.setTag(null);
        this.typeLayout = (LinearLayout) bindings[4];
        this.typeLayout.setTag(null);
        this.typeView = (TextView) bindings[5];
        this.typeView.setTag(null);
        this.unitLayout = (LinearLayout) bindings[6];
        this.unitLayout.setTag(null);
        this.unitView = (TextView) bindings[7];
        this.unitView.setTag(null);
        this.view2 = (View) bindings[8];
        this.view2.setTag(null);
        this.rentPriceLayout = (LinearLayout) bindings[9];
        this.rentPriceLayout.setTag(null);
        this.firstEdit.setTag(null);
        this.secondEdit.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new BindingClickListener(this, 3);
        // mCallback9 (id 3, titleView) and this one (id 4, rentUnitArrow) share a branch in
        // onClick.
        mCallback7 = new BindingClickListener(this, 4);
        // Ids 5, 1 and 2 select the confirm, type and unit branches of onClick.
        mCallback8 = new BindingClickListener(this, 5);
        mCallback11 = new BindingClickListener(this, 1);
        mCallback10 = new BindingClickListener(this, 2);
        // Runs last, so the first executeBindings pass sees only the full-rebind bit 0x800 and
        // binds everything. This replaces the -1 initial value.
        invalidateAll();
    }
}
