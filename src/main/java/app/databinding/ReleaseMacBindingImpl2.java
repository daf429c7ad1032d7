/*
 * Concrete data binding that connects a ReleaseMacViewModel and a
 * ReleaseRecruitWorkerActivity.ClickProxy to one inflated layout. Setters and LiveData observers
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set. Text typed into editName,
 * editModel and editFocusable flows back into the view model's LiveData through three
 * InverseBindingListener objects. Clicks reach onClick with the id given to each
 * BindingClickListener and are forwarded to the selector when it is non-null.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickCallback;
import app.adapter2.LayoutBindingAdapter;
import app.adapter2.ViewBindingAdapters;
import com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity;
import com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel;
import com.daltato.machine.widget.ClickGetFocusEditText;
import listeners.BindingClickListener;

/**
 * Implements ClickHandler so that every BindingClickListener created in the constructor can send
 * its click back to onClick with its own numeric id.
 */
public class ReleaseMacBindingImpl2 extends ReleaseMacBinding2 implements BindingClickListener.ClickHandler {

    /**
     * Writes the text of editName back into the view model.
     */
    public InverseBindingListener brandNameListener = new InverseBindingListener() {
        // Runs after editName's text changes. It reads the current text and sets it on the name
        // LiveData. The text is dropped when no view model is bound or when getName returns null.
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(editName);
            ReleaseMacViewModel vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> liveData = vm.getName();
                if (liveData != null) {
                    liveData.setValue(name);
                }
            }
        }
    };

    /**
     * Writes the text of editModel back into the view model.
     */
    public InverseBindingListener modelNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Follows the same pattern as the name listener, but for editModel and the getModel
            // LiveData; because of the null checks, typing before setViewModel stores nothing.
            String name = TextViewBindingAdapter.getTextString(editModel);
            ReleaseMacViewModel vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> liveData = vm.getModel();
                if (liveData != null) {
                    liveData.setValue(name);
                }
            }
        }
    };

    /**
     * Writes the text of editFocusable back into the view model.
     */
    public InverseBindingListener focusableEditListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads editFocusable through getEditFocusable with the outer binding and stores its
            // text in the getText LiveData, under the same null checks.
            String name = TextViewBindingAdapter.getTextString(getEditFocusable(ReleaseMacBindingImpl2.this));
            ReleaseMacViewModel vm = viewModel;
            if (vm != null) {
                MutableLiveData<String> liveData = vm.getText();
                if (liveData != null) {
                    liveData.setValue(name);
                }
            }
        }
    };
    /**
     * There are no included layouts, so mapBindings receives null here and fills the array only
     * from the layout's own views and the id table below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns view ids to slots 14 to 20 of the 21-slot bindings array that mapBindings fills. The
     * constructor reads the views back from these same indexes, so any change here must be matched
     * there.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.daltato.machine.R.id.scrollView, 14);
        sViewsWithIds.put(2131362974, 15);
        sViewsWithIds.put(2131363129, 16);
        sViewsWithIds.put(2131362713, 17);
        sViewsWithIds.put(2131363046, 18);
        sViewsWithIds.put(2131362742, 19);
        sViewsWithIds.put(2131362399, 20);
    }
    @NonNull
    public final android.widget.LinearLayout layoutContainer;
    @NonNull
    public final android.widget.LinearLayout layoutPrice;
    @NonNull
    public final android.widget.RelativeLayout layoutTitle;
    @NonNull
    public final android.widget.TextView textSubmit;
    @NonNull
    public final android.widget.LinearLayout layoutSpec;
    @NonNull
    public final android.widget.LinearLayout layoutImages;
    /**
     * This ClickGetFocusEditText comes from slot 6, separate from the one at slot 4 handed to the
     * superclass; it is the one bound two-way to the getText LiveData.
     */
    @NonNull
    public final ClickGetFocusEditText editFocusable;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView textCount;
    /**
     * There is one click callback for each id from 1 to 7. Each forwards to onClick with its id,
     * and executeBindings attaches them to views on a full rebind.
     */
    @Nullable
    public final ClickCallback clickHandler6;
    @Nullable
    public final ClickCallback clickHandler4;
    @Nullable
    public final ClickCallback clickHandler2;
    @Nullable
    public final ClickCallback clickHandler7;
    @Nullable
    public final ClickCallback clickHandler5;
    @Nullable
    public final ClickCallback clickHandler3;
    @Nullable
    public final ClickCallback clickHandler1;

    public ReleaseMacBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated view tree into a 21-entry array (indexes 0 to 20) and delegates to the
        // array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public ReleaseMacBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one for each LiveData registered under ids 0 to 3 in
        // executeBindings. Each cast requires the view at that array index to have exactly that
        // type; otherwise construction fails with a ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[11]
            , (com.daltato.machine.widget.ClickGetFocusEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the tag left on each located view; the same is done below for every view this
        // class stores.
        this.editName.setTag(null);
        this.editModel.setTag(null);
        this.imageIcon.setTag(null);
        this.layoutContainer = (android.widget.LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.layoutPrice = (android.widget.LinearLayout) bindings[1];
        this.layoutPrice.setTag(null);
        this.layoutTitle = (android.widget.RelativeLayout) bindings[10];
        this.layoutTitle.setTag(null);
        this.textSubmit = (android.widget.TextView) bindings[13];
        this.textSubmit.setTag(null);
        this.layoutSpec = (android.widget.LinearLayout) bindings[2];
        this.layoutSpec.setTag(null);
        this.layoutImages = (android.widget.LinearLayout) bindings[5];
        this.layoutImages.setTag(null);
        this.editFocusable = (com.daltato.machine.widget.ClickGetFocusEditText) bindings[6];
        this.editFocusable.setTag(null);
        this.divider = (android.view.View) bindings[8];
        this.divider.setTag(null);
        this.textCount = (android.widget.TextView) bindings[9];
        this.textCount.setTag(null);
        this.layoutName.setTag(null);
        this.layoutBrand.setTag(null);
        // setRootTag links the root view to this binding, so the data-binding lookup from that
        // view returns this instance.
        setRootTag(root);
        // onClick switches on these ids, so renumbering or reusing one would send that view's
        // click to a different ClickProxy method.
        clickHandler6 = new BindingClickListener(this, 6);
        clickHandler4 = new BindingClickListener(this, 4);
        clickHandler2 = new BindingClickListener(this, 2);
        clickHandler7 = new BindingClickListener(this, 7);
        clickHandler5 = new BindingClickListener(this, 5);
        clickHandler3 = new BindingClickListener(this, 3);
        clickHandler1 = new BindingClickListener(this, 1);
        // Sets the full-rebind bit and requests a rebind, so the first executeBindings attaches
        // watchers, backgrounds and click handlers even before any variable is set.
        invalidateAll();
    }
    /**
     * Static accessor used by focusableEditListener. It reads the field when called, so it returns
     * the view once construction has finished.
     */
    public static ClickGetFocusEditText getEditFocusable(ReleaseMacBindingImpl2 binding){
       return binding.editFocusable;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x40 alone. This is
                // enough because every mask tested in executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any dirty bit is set; reading under the same lock the
            // writers use ensures a bit set from another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 33 or 3, telling the caller the variable does not
        // belong to this layout; a value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (33 == variableId) {
            setViewModel((com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel) variable);
        }
        else if (3 == variableId) {
            setListener((com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x10. Each of the masks 0x51, 0x52, 0x54 and 0x58 includes 0x10, so the next pass
     * re-reads all four LiveData from the new view model and moves their observers off the old
     * ones.
     */
    public void setViewModel(@Nullable com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // The id 33 passed here matches the id setVariable checks for the view model.
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Stores the proxy in the selector field and marks 0x20. No mask in executeBindings includes
     * 0x20, because the proxy is read only inside onClick when a click happens.
     */
    public void setListener(@Nullable com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity.ClickProxy Listener) {
        this.selector = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from the LiveData observed under local field 0 to 3 to its handler;
        // field 3 is the getModel LiveData, handled by onChangePriceLiveData. Returning true makes
        // the base class request a rebind, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNameLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeFlagLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePriceLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNameLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveDataName, int fieldId) {
        // Only fieldId 0 marks the name bit 0x1; any other id returns false and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFlagLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveDataFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveDataText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePriceLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> LiveDataPrice, int fieldId) {
        // Marks 0x8, the bit that mask 0x58 tests, so a model change resets only editModel's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them in one locked step. A change that arrives
        // while the rest of this method runs sets fresh bits and schedules another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.daltato.machine.machine.releaseMac.viewmodel.ReleaseMacViewModel viewModel = this.viewModel;
        // Stays 0 when the name bits are clean, but it is applied only under mask 0x51, which is
        // exactly the case where it gets computed below.
        int MacNameEmptyLiveDataTextColorRes3 = 0;
        java.lang.String nameValue;
        java.lang.Boolean remindValueLiveData5;
        java.lang.String macNameEmptyLiveData7;
        java.lang.String macModelValueLiveData6;
        // 0x5f covers the four LiveData bits, the view model bit and the full-rebind bit. When
        // none of them is set, the four values are reset to null and no LiveData is touched.
        if ((dirtyFlags & 0x5fL) != 0) {
            long nameFlags = dirtyFlags & 0x51L;
            if (nameFlags != 0) {
                LiveData<java.lang.String> nameLiveData;
                if (viewModel != null) {
                    nameLiveData = viewModel.getName();
                } else {
                    nameLiveData = null;
                }
                // Moves the observer for local field 0 onto the current name LiveData, or clears
                // it when that is null, so later name changes arrive through onFieldChange.
                updateLiveDataRegistration(0, nameLiveData);
                if (nameLiveData != null) {
                    nameValue = nameLiveData.getValue();
                } else {
                    nameValue = null;
                }
                // For example, a null or empty name gives true and textCount takes the first color
                // resource; a name such as "A" gives false and takes the second.
                boolean nameEmpty = TextUtils.isEmpty(nameValue);
                if (nameFlags != 0) {
                    dirtyFlags |= nameEmpty ? 0x100L : 0x80L;
                }
                MacNameEmptyLiveDataTextColorRes3 = nameEmpty ? getColorFromResource(textCount, 2131099699) : getColorFromResource(textCount, 2131099761);
            } else {
                nameValue = null;
            }
            // Each remaining block tests its own mask (0x52 flag, 0x54 text, 0x58 model), each
            // including 0x10 and 0x40, so a change to one LiveData re-reads only that value.
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData<java.lang.Boolean> flagLiveData;
                if (viewModel != null) {
                    flagLiveData = viewModel.getFlag();
                } else {
                    flagLiveData = null;
                }
                updateLiveDataRegistration(1, flagLiveData);
                if (flagLiveData != null) {
                    remindValueLiveData5 = flagLiveData.getValue();
                } else {
                    remindValueLiveData5 = null;
                }
            } else {
                remindValueLiveData5 = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                LiveData<java.lang.String> textLiveData;
                if (viewModel != null) {
                    textLiveData = viewModel.getText();
                } else {
                    textLiveData = null;
                }
                updateLiveDataRegistration(2, textLiveData);
                if (textLiveData != null) {
                    macNameEmptyLiveData7 = textLiveData.getValue();
                } else {
                    macNameEmptyLiveData7 = null;
                }
            } else {
                macNameEmptyLiveData7 = null;
            }
            if ((dirtyFlags & 0x58L) != 0) {
                LiveData<java.lang.String> modelLiveData;
                if (viewModel != null) {
                    modelLiveData = viewModel.getModel();
                } else {
                    modelLiveData = null;
                }
                updateLiveDataRegistration(3, modelLiveData);
                if (modelLiveData != null) {
                    macModelValueLiveData6 = modelLiveData.getValue();
                } else {
                    macModelValueLiveData6 = null;
                }
            } else {
                macModelValueLiveData6 = null;
            }
        } else {
            macModelValueLiveData6 = null;
            nameValue = null;
            remindValueLiveData5 = null;
            macNameEmptyLiveData7 = null;
        }
        // editName's text and textCount's color are updated together, since the color depends on
        // whether the name is empty.
        if ((0x51L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.editName, nameValue);
            this.textCount.setTextColor(MacNameEmptyLiveDataTextColorRes3);
        }
        // Runs only on a full rebind. The text watchers, click handlers and shape backgrounds do
        // not depend on any variable, so LiveData changes do not reattach them.
        if ((0x40L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editName, null, null, null, brandNameListener);
            TextViewBindingAdapter.setTextWatcher(this.editModel, null, null, null, modelNameListener);
            // The click ids are routed as follows: imageIcon 6, layoutPrice 1, textSubmit 7,
            // layoutSpec 2, textCount 5, layoutName 4 and layoutBrand 3. onClick maps each of
            // these ids to a ClickProxy method.
            ViewBindingAdapters.bindDoClick(this.imageIcon, clickHandler6);
            ViewBindingAdapters.bindDoClick(this.layoutPrice, clickHandler1);
            java.lang.Integer titleColor = getColorFromResource(this.layoutTitle, 2131099746);
            // Builds a shape background for layoutTitle from a fixed color resource and one
            // non-zero float, 8.0; all other arguments are zero or null.
            LayoutBindingAdapter.setShapeBackground(this.layoutTitle, 0, titleColor, 0, 0.0F, 0.0F, 0.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0,
                    0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null,
                    null, null, null, null);
            ViewBindingAdapters.bindDoClick(this.textSubmit, clickHandler7);
            java.lang.Integer submitColor = getColorFromResource(this.textSubmit, 2131099761);
            // Makes the same shape call for textSubmit, using a different color resource.
            LayoutBindingAdapter.setShapeBackground(this.textSubmit, 0, submitColor, 0, 0.0F, 0.0F, 0.0F, 8.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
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
            ViewBindingAdapters.bindDoClick(this.layoutSpec, clickHandler2);
            TextViewBindingAdapter.setTextWatcher(this.editFocusable, null, null, null, focusableEditListener);
            ViewBindingAdapters.bindDoClick(this.textCount, clickHandler5);
            ViewBindingAdapters.bindDoClick(this.layoutName, clickHandler4);
            ViewBindingAdapters.bindDoClick(this.layoutBrand, clickHandler3);
        }
        if ((0x58L & dirtyFlags) != 0) {
            // editModel receives the model value when 0x58 is set; a missing view model or
            // LiveData passes null on to the adapter.
            TextViewBindingAdapter.setText(this.editModel, macModelValueLiveData6);
        }
        if ((0x52L & dirtyFlags) != 0) {
            // layoutImages and divider share the Boolean from getFlag, so their visibility changes
            // together; the value is null when no view model is bound.
            ViewBindingAdapters.bindVisibility(this.layoutImages, remindValueLiveData5, null, null);
            ViewBindingAdapters.bindVisibility(this.divider, remindValueLiveData5, null, null);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // editFocusable shows the getText value, which is the same LiveData its inverse
            // listener writes into.
            TextViewBindingAdapter.setText(this.editFocusable, macNameEmptyLiveData7);
        }
    }
    @Override
    public final void onClick(int callbackId) {
        // Each case reads selector into a local once and calls it only when it is non-null, so a
        // click before setListener does nothing.
        switch(callbackId) {
        case 1: {
            com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity.ClickProxy SelectorSelectBrand = selector;
            boolean SelectorSelectBrandJavaLangObjectNull6 = false;
            SelectorSelectBrandJavaLangObjectNull6 = (SelectorSelectBrand) != (null);
            if (SelectorSelectBrandJavaLangObjectNull6) {
                SelectorSelectBrand.selectBrand();
            }
            break;
        }
        case 2: {
            com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity.ClickProxy SelectorGoNext = selector;
            boolean SelectorGoNextJavaLangObjectNull9 = false;
            SelectorGoNextJavaLangObjectNull9 = (SelectorGoNext) != (null);
            if (SelectorGoNextJavaLangObjectNull9) {
                SelectorGoNext.goNext();
            }
            break;
        }
        // Id 3 (layoutBrand) calls goNext, the same method as id 2 (layoutSpec).
        case 3: {
            com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity.ClickProxy SelectorGoNext = selector;
            boolean SelectorGoNextJavaLangObjectNull9 = false;
            SelectorGoNextJavaLangObjectNull9 = (SelectorGoNext) != (null);
            if (SelectorGoNextJavaLangObjectNull9) {
                SelectorGoNext.goNext();
            }
            break;
        }
        // Id 4 passes editModel's current text as a string to selectMacModel; the call is skipped
        // when the EditText or its text is null.
        case 4: {
            com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity.ClickProxy selector = this.selector;
            boolean selectorJavaLangObjectNull6 = false;
            selectorJavaLangObjectNull6 = (selector) != (null);
            if (selectorJavaLangObjectNull6) {
                    androidx.appcompat.widget.AppCompatEditText editModel = this.editModel;
                    if ((editModel) != (null)) {
                            editModel.getText();
                            if (this.editModel.getText() != null) {
                                    this.editModel.getText().toString();
                                    selector.selectMacModel(this.editModel.getText().toString());
                            }
                    }
            }
            break;
        }
        case 5: {
            com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity.ClickProxy SelectorRemind = selector;
            boolean SelectorRemindJavaLangObjectNull6 = false;
            SelectorRemindJavaLangObjectNull6 = (SelectorRemind) != (null);
            if (SelectorRemindJavaLangObjectNull6) {
                SelectorRemind.remind();
            }
            break;
        }
        case 6: {
            com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity.ClickProxy SelectorChooseImages = selector;
            boolean SelectorChooseImagesJavaLangObjectNull6 = false;
            SelectorChooseImagesJavaLangObjectNull6 = (SelectorChooseImages) != (null);
            if (SelectorChooseImagesJavaLangObjectNull6) {
                SelectorChooseImages.chooseImages();
            }
            break;
        }
        case 7: {
            // Id 7 comes from textSubmit and calls submit on the proxy.
            com.daltato.machine.machine.driver.view.ReleaseRecruitWorkerActivity.ClickProxy selector = this.selector;
            boolean selectorJavaLangObjectNull6 = false;
            selectorJavaLangObjectNull6 = (selector) != (null);
            if (selectorJavaLangObjectNull6) {
                selector.submit();
            }
            break;
        }
        // Any id outside 1 to 7 is ignored.
        default:
            break;
    }
    }
    /*
     * Dirty flags: 0x1 name, 0x2 flag, 0x4 text, 0x8 model, 0x10 viewModel,
     * 0x20 listener, 0x40 full rebind, 0x80 name not empty, 0x100 name empty.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
