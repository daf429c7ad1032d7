/*
 * Connects the machine release form to a ReleaseMacViewModel through twelve LiveData slots, six
 * variables and nine click listeners. Values flow in through executeBindings, which reads and
 * re-registers each slot whose own bit, the view model bit or the full-rebind bit is set, and
 * writes the value into its view. Typed text flows back through the InverseBindingListener fields,
 * which setValue writes into the matching MutableLiveData only when it differs. Text watchers and
 * click bindings are attached on full rebinds only. Every click lands in onClick, which forwards
 * it by source id to the ClickActions handler read at that moment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ViewBindingAdapters;
import app.device2.MacTypeAdapter;
import app.device2.UnitAdapter;
import com.daltato.machine.machine.model.entity.MacTypeEntityV2;
import com.daltato.machine.machine.releaseMac.ReleaseMacActivity;
import com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel;
import listeners.BindingClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the machine release form: the description, price, worked hours and phone fields both ways
 * with the view model; the chosen type, brand, model and manufacture date; the hot types and
 * brands and the price units in their lists; and the pickers and clear actions. Local fields: 0
 * desc, 1 price, 2 workedHour, 3 accountId, 4 selectedType, 5 selectedBrand, 6 selectedModel, 7
 * manufactureDate, 8 typeHots, 9 brandHots, 10 selectArea, 11 remark (the SMS code) (dirty bits 1 << field, but 0x20000 and 0x40000 for 10 and 11). Variables: 0x400 viewModel,
 * 0x800 limit (the plate), 0x1000 clickHandler, 0x2000 type adapter, 0x4000 model adapter, 0x8000
 * unit adapter; 0x10000 full rebind.
 */
public class ReleaseMacBindingImpl extends ReleaseMacBinding implements BindingClickListener.ClickHandler {

    /**
     * Full-rebind bit; it sits at 1 << 16 so that the variable bits below it and fields 10 and 11,
     * moved to 1 << 17 and 1 << 18, never overlap it.
     */
    private static final long ALL = 0x10000L;
    /**
     * Every field test also accepts this bit, because a new view model means every LiveData must
     * be reread and re-registered.
     */
    private static final long VIEW_MODEL = 0x400L;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final RecyclerView typeList;
    @NonNull
    public final RecyclerView brandList;
    @NonNull
    public final RecyclerView unitList;
    @NonNull
    public final android.widget.TextView manufactureText;
    @NonNull
    public final android.view.View clearDetailsView;
    @NonNull
    public final android.widget.TextView areaText;
    @NonNull
    public final android.widget.EditText codeInput;
    @NonNull
    public final android.widget.TextView getCodeView;
    @NonNull
    public final android.widget.TextView submitView;
    @NonNull
    public final android.widget.TextView voiceView;
    // listeners: 1 type picker, 2 brand picker, 3 model picker, 4 clear details, 5 date picker,
    // 6 map pick of the area, 7 send the SMS code, 8 submit, 9 voice input into the description
    @NonNull
    public final BindingClickListener typeClick;
    @NonNull
    public final BindingClickListener brandClick;
    @NonNull
    public final BindingClickListener modelClick;
    @NonNull
    public final BindingClickListener clearDetailsClick;
    @NonNull
    public final BindingClickListener dateClick;
    @NonNull
    public final BindingClickListener areaClick;
    @NonNull
    public final BindingClickListener getCodeClick;
    @NonNull
    public final BindingClickListener submitClick;
    @NonNull
    public final BindingClickListener voiceClick;
    // inverse bindings: what the user types goes back into the view model
    public final InverseBindingListener descChanged = () -> setValue(desc(), TextViewBindingAdapter.getTextString(inputText));
    /**
     * Each listener reads its field's text and the view model's current LiveData at the moment of
     * the edit, so replacing the view model needs no new listeners.
     */
    public final InverseBindingListener priceChanged = () -> setValue(price(), TextViewBindingAdapter.getTextString(priceInput));
    public final InverseBindingListener workedHourChanged = () -> setValue(workedHour(), TextViewBindingAdapter.getTextString(amountInput));
    public final InverseBindingListener accountChanged = () -> setValue(accountId(), TextViewBindingAdapter.getTextString(remarkInput));
    /**
     * Assigned in the constructor after codeInput rather than here, because a lambda in a field
     * initializer may not read this class's blank final codeInput before it is assigned.
     */
    public final InverseBindingListener codeChanged;

    public ReleaseMacBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; 1 to 12 are the views of the base in its argument order; 13 to 17
        // the lists, the date and the clear button; 18 to 22 area, code, get-code, submit and voice.
        // All are found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    public ReleaseMacBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve local fields, one per LiveData slot 0 to 11 that executeBindings registers.
        super(bindingComponent, root, 12
            , (com.daltato.machine.widget.MyEditText) bindings[1]
            , (com.daltato.machine.widget.ClickGetFocusEditText) bindings[2]
            , (com.daltato.machine.widget.ClickGetFocusEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.daltato.machine.widget.ClickGetFocusEditText) bindings[12]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputText.setTag(null);
        this.priceInput.setTag(null);
        this.amountInput.setTag(null);
        this.leftLayout.setTag(null);
        this.centerLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.scrollView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.hintView.setTag(null);
        this.remarkInput.setTag(null);
        this.typeList = (RecyclerView) bindings[13];
        this.typeList.setTag(null);
        this.brandList = (RecyclerView) bindings[14];
        this.brandList.setTag(null);
        this.unitList = (RecyclerView) bindings[15];
        this.unitList.setTag(null);
        this.manufactureText = (android.widget.TextView) bindings[16];
        this.manufactureText.setTag(null);
        this.clearDetailsView = (android.view.View) bindings[17];
        this.clearDetailsView.setTag(null);
        this.areaText = (android.widget.TextView) bindings[18];
        this.areaText.setTag(null);
        this.codeInput = (android.widget.EditText) bindings[19];
        this.codeInput.setTag(null);
        // Typed code text goes into the view model's getRemark LiveData, the same slot 11 value
        // that executeBindings shows in codeInput, which closes the two-way loop.
        this.codeChanged = () -> setValue(mViewModel != null ? mViewModel.getRemark() : null, TextViewBindingAdapter.getTextString(codeInput));
        this.getCodeView = (android.widget.TextView) bindings[20];
        this.getCodeView.setTag(null);
        this.submitView = (android.widget.TextView) bindings[21];
        this.submitView.setTag(null);
        this.voiceView = (android.widget.TextView) bindings[22];
        this.voiceView.setTag(null);
        setRootTag(root);
        // Each listener carries its source id into onClick, so the ids must match the switch cases
        // there; the listeners are attached to views only on a full rebind.
        this.typeClick = new BindingClickListener(this, 1);
        this.brandClick = new BindingClickListener(this, 2);
        this.modelClick = new BindingClickListener(this, 3);
        this.clearDetailsClick = new BindingClickListener(this, 4);
        this.dateClick = new BindingClickListener(this, 5);
        this.areaClick = new BindingClickListener(this, 6);
        this.getCodeClick = new BindingClickListener(this, 7);
        this.submitClick = new BindingClickListener(this, 8);
        this.voiceClick = new BindingClickListener(this, 9);
        invalidateAll();
    }

    /**
     * Each accessor rereads mViewModel on every call, so bindings and listeners follow the current
     * view model and get null while none is set.
     */
    @Nullable
    private MutableLiveData<String> desc() {
        return mViewModel != null ? mViewModel.getDesc() : null;
    }

    @Nullable
    private MutableLiveData<String> price() {
        return mViewModel != null ? mViewModel.getPrice() : null;
    }

    @Nullable
    private MutableLiveData<String> workedHour() {
        return mViewModel != null ? mViewModel.getWorkedHour() : null;
    }

    @Nullable
    private MutableLiveData<String> accountId() {
        return mViewModel != null ? mViewModel.getAccountId() : null;
    }

    /** Writes typed text back, leaving the value alone when it is the same text. */
    private static void setValue(@Nullable MutableLiveData<String> target, String text) {
        // A null target is skipped, and a null value is compared as empty text, so clearing a
        // field whose value is null writes nothing. Skipping equal text keeps the LiveData from
        // notifying observers, which would start another rebind of the same field.
        if (target != null && !text.equals(target.getValue() == null ? "" : target.getValue())) {
            target.setValue(text);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each accepted id is routed to its setter and returns true; any other id returns false. A
        // value of the wrong class fails its cast with ClassCastException.
        if (33 == variableId) {
            setViewModel((ReleaseMacViewModel) variable);
        } else if (35 == variableId) {
            setLimit((Integer) variable);
        } else if (36 == variableId) {
            setClickHandler((ReleaseMacActivity.ClickActions) variable);
        } else if (37 == variableId) {
            setTypeAdapter((MacTypeAdapter) variable);
        } else if (38 == variableId) {
            setModelAdapter((MacTypeAdapter) variable);
        } else if (39 == variableId) {
            setUnitAdapter((UnitAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Marks the bit under the lock, notifies observers of the variable id and then asks for a
     * rebind; every variable setter below goes through here.
     */
    private void setDirty(long bit, int variableId) {
        synchronized(this) {
            mDirtyFlags |= bit;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ReleaseMacViewModel viewModel) {
        this.mViewModel = viewModel;
        setDirty(VIEW_MODEL, 33);
    }

    public void setLimit(@Nullable Integer limit) {
        this.mLimit = limit;
        // Bit 0x800 is part of only the unit list mask, so a new limit rebinds the unit list and
        // nothing else.
        setDirty(0x800L, 35);
    }

    public void setClickHandler(@Nullable ReleaseMacActivity.ClickActions clickHandler) {
        // Read when a click arrives, so no view needs rebinding.
        this.mClickHandler = clickHandler;
        setDirty(0x1000L, 36);
    }

    public void setTypeAdapter(@Nullable MacTypeAdapter typeAdapter) {
        // The type adapter is kept in mDateStart, which the type hots step passes to typeList.
        this.mDateStart = typeAdapter;
        setDirty(0x2000L, 37);
    }

    public void setModelAdapter(@Nullable MacTypeAdapter modelAdapter) {
        // The adapter given here is kept in mDateEnd, which the brand hots step passes to
        // brandList.
        this.mDateEnd = modelAdapter;
        setDirty(0x4000L, 38);
    }

    public void setUnitAdapter(@Nullable UnitAdapter unitAdapter) {
        // Kept in mPickerHandler, which the unit step sets on unitList.
        this.mPickerHandler = unitAdapter;
        setDirty(0x8000L, 39);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of slots 0 to 11 count; anything else returns false
        // and no rebind follows.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 11) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= fieldBit(localFieldId);
        }
        return true;
    }

    /** Registers local field id on the LiveData and returns its value. */
    @Nullable
    private <T> T observe(int id, @Nullable LiveData<T> liveData) {
        // Registering a null LiveData drops the slot's earlier registration, so an old view model
        // stops reaching this binding.
        updateLiveDataRegistration(id, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    private static boolean dirty(long flags, int field) {
        // True when the field's own bit, the view model bit or the full-rebind bit is set; for
        // example, field 4 tests 0x10 | 0x400 | 0x10000.
        return (flags & (fieldBit(field) | VIEW_MODEL | ALL)) != 0;
    }

    /** Dirty bit of a local field; fields 10 and 11 sit above the variable bits. */
    private static long fieldBit(int field) {
        // For example, field 3 gives 1 << 3 = 0x8, while field 10 gives 1 << 17 = 0x20000 and
        // field 11 gives 1 << 18 = 0x40000, clear of the variable bits 0x400 to 0x8000 and of ALL
        // at 0x10000.
        return field < 10 ? 1L << field : 1L << (field + 7);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so a change posted mid-bind keeps
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReleaseMacViewModel vm = this.mViewModel;
        if (dirty(dirtyFlags, 0)) {
            // Each block both reads its value and re-registers its slot, so a slot is observed
            // only after its block has run at least once.
            TextViewBindingAdapter.setText(this.inputText, observe(0, desc()));
        }
        if (dirty(dirtyFlags, 1)) {
            TextViewBindingAdapter.setText(this.priceInput, observe(1, price()));
        }
        if (dirty(dirtyFlags, 2)) {
            TextViewBindingAdapter.setText(this.amountInput, observe(2, workedHour()));
        }
        if (dirty(dirtyFlags, 3)) {
            TextViewBindingAdapter.setText(this.remarkInput, observe(3, accountId()));
        }
        if (dirty(dirtyFlags, 4)) {
            // Type, brand and model names go to titleView, subtitleView and hintView; a null
            // selection passes null text.
            MacTypeEntityV2 type = observe(4, vm != null ? vm.getSelectedType() : null);
            TextViewBindingAdapter.setText(this.titleView, type != null ? type.getName() : null);
        }
        if (dirty(dirtyFlags, 5)) {
            MacTypeEntityV2 brand = observe(5, vm != null ? vm.getSelectedBrand() : null);
            TextViewBindingAdapter.setText(this.subtitleView, brand != null ? brand.getName() : null);
        }
        if (dirty(dirtyFlags, 6)) {
            MacTypeEntityV2 model = observe(6, vm != null ? vm.getSelectedModel() : null);
            TextViewBindingAdapter.setText(this.hintView, model != null ? model.getName() : null);
        }
        if (dirty(dirtyFlags, 7)) {
            TextViewBindingAdapter.setText(this.manufactureText, observe(7, vm != null ? vm.getManufactureDate() : null));
        }
        if (dirty(dirtyFlags, 10)) {
            com.daltato.map.model.SelectAreaEntity area = observe(10, vm != null ? vm.getSelectArea() : null);
            // An address is preferred; only when getAddress is null does the city name show, and a
            // null area passes null text.
            TextViewBindingAdapter.setText(this.areaText, area == null ? null
                    : area.getAddress() != null ? area.getAddress() : area.getCityName());
        }
        if (dirty(dirtyFlags, 11)) {
            TextViewBindingAdapter.setText(this.codeInput, observe(11, vm != null ? vm.getRemark() : null));
        }
        // Slot 8 is not tested through dirty(); its bit 0x100 is combined here with the type
        // adapter bit 0x2000, so either a new adapter or new hot types refill typeList.
        if ((dirtyFlags & (0x100L | VIEW_MODEL | 0x2000L | ALL)) != 0) {
            List<MacTypeEntityV2> typeHots = observe(8, vm != null ? vm.getTypeHots() : null);
            setList(this.typeList, this.mDateStart, typeHots);
        }
        // Same for brands: slot 9's bit 0x200 or the 0x4000 adapter bit refills brandList from
        // mDateEnd.
        if ((dirtyFlags & (0x200L | VIEW_MODEL | 0x4000L | ALL)) != 0) {
            List<MacTypeEntityV2> brandHots = observe(9, vm != null ? vm.getBrandHots() : null);
            setList(this.brandList, this.mDateEnd, brandHots);
        }
        if ((dirtyFlags & (VIEW_MODEL | 0x800L | 0x8000L | ALL)) != 0) {
            // The units depend on the plate (rent or sale), which the view model already knows.
            UnitAdapter units = this.mPickerHandler;
            // The horizontal layout manager is set once and kept on later passes.
            if (this.unitList.getLayoutManager() == null) {
                this.unitList.setLayoutManager(new LinearLayoutManager(this.unitList.getContext(), RecyclerView.HORIZONTAL, false));
            }
            this.unitList.setAdapter(units);
            // Without a view model the adapter is still set but keeps its earlier data; otherwise
            // vm.getUnits() is copied into a new list on each pass.
            if (units != null && vm != null) {
                units.setNewData(new ArrayList<Object>(vm.getUnits()));
            }
        }
        // Watchers and clicks are attached only on a full rebind, because the listener fields are
        // final and never change afterwards.
        if ((dirtyFlags & ALL) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, descChanged);
            TextViewBindingAdapter.setTextWatcher(this.priceInput, null, null, null, priceChanged);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, workedHourChanged);
            TextViewBindingAdapter.setTextWatcher(this.remarkInput, null, null, null, accountChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeChanged);
            ViewBindingAdapters.bindDoClick(this.areaText, this.areaClick);
            ViewBindingAdapters.bindDoClick(this.getCodeView, this.getCodeClick);
            ViewBindingAdapters.bindDoClick(this.submitView, this.submitClick);
            ViewBindingAdapters.bindDoClick(this.voiceView, this.voiceClick);
            ViewBindingAdapters.bindDoClick(this.leftLayout, this.typeClick);
            ViewBindingAdapters.bindDoClick(this.centerLayout, this.brandClick);
            ViewBindingAdapters.bindDoClick(this.rightLayout, this.modelClick);
            ViewBindingAdapters.bindDoClick(this.clearDetailsView, this.clearDetailsClick);
            // The whole date row, its label included, opens the month picker.
            ViewBindingAdapters.bindDoClick((View) this.manufactureText.getParent(), this.dateClick);
        }
    }

    private static void setList(RecyclerView list, @Nullable MacTypeAdapter adapter, @Nullable List<MacTypeEntityV2> items) {
        // A layout manager is added only when the list has none, so one set in the layout or on an
        // earlier pass is kept.
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.HORIZONTAL, false));
        }
        // The adapter is replaced only when a different one is given, so rebinding with the same
        // adapter does not reset the list.
        if (list.getAdapter() != adapter) {
            list.setAdapter(adapter);
        }
        if (adapter != null) {
            // Items are copied into a new list; null hot items pass null to setNewData.
            adapter.setNewData(items == null ? null : new ArrayList<Object>(items));
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // The handler is read at click time; with none set the click does nothing.
        ReleaseMacActivity.ClickActions handler = this.mClickHandler;
        if (handler == null) {
            return;
        }
        // Source ids 1 to 9 match the listeners built in the constructor; any other id is ignored.
        switch (sourceId) {
            case 1:
                handler.openTypePicker();
                break;
            case 2:
                handler.openBrandPicker();
                break;
            case 3:
                handler.openModelPicker();
                break;
            case 4:
                handler.clearDetails();
                break;
            case 5:
                handler.openDatePicker();
                break;
            case 6:
                handler.openMap();
                break;
            case 7:
                // The code is requested for the value currently held in the view model's account
                // LiveData, the same text remarkInput edits.
                handler.requestVerificationCode(mViewModel != null ? mViewModel.getAccountId().getValue() : null);
                break;
            case 8:
                handler.submitPublish();
                break;
            case 9:
                handler.openVoiceInput();
                break;
            default:
                break;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
