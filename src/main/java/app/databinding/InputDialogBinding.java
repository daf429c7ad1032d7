/*
 * Binds a three-field input layout to a login view model in both directions and routes seven
 * clickable views to a click proxy. executeBindings copies the view model's password, phone and
 * code LiveData into three EditTexts and derives a non-empty flag for each, which it passes to an
 * icon's bindVisibility. The three InverseBindingListener fields copy typed text back into the
 * same LiveData. Setters and onFieldChange only set bits in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits under the object lock and updates only the
 * views whose masks match. Clicks arrive in onClick with a numeric id that selects one proxy
 * method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import listeners.ClickListenerFactory;
import app.login2.LoginViewModel;

/**
 * The editName, editModel, editPrice, imageIcon, textTitle, textDesc, viewModel and selector
 * fields used here are inherited. Implementing ClickListenerFactory.Listener supplies the
 * onClick(int, View) method that receives a source id.
 */
public class InputDialogBinding extends FragmentReleaseMacBinding
        implements ClickListenerFactory.Listener {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Three view ids get binding slots 11, 12 and 13, so mapBindings can find those views by
        // id; the constructor passes them to super as plain Views. There are no included layouts,
        // so sIncludes stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363231, 11);
        sViewsWithIds.put(2131363230, 12);
        sViewsWithIds.put(2131363232, 13);
    }

    /**
     * Seven click listeners are created in the constructor with ids 1 to 7 and attached once, in
     * the 0x20 block of executeBindings. Each id matches a case in onClick; for example,
     * clickListener1 has id 7, is set on confirmText and ends in onLoginClick.
     */
    @Nullable
    public final View.OnClickListener clickListener1;
    @Nullable
    public final View.OnClickListener clickListener2;
    @Nullable
    public final View.OnClickListener clickListener3;
    @Nullable
    public final View.OnClickListener clickListener4;
    @Nullable
    public final View.OnClickListener clickListener5;
    @Nullable
    public final View.OnClickListener clickListener6;
    @Nullable
    public final View.OnClickListener clickListener7;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    // listeners
    public InverseBindingListener editNameandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when editName's text changes. It reads the text as a String and stores it in the
        // view model's code LiveData, the same LiveData whose value executeBindings puts into
        // editName.
        @Override
        public void onChange() {
            // Inverse of viewModel.code
            String codeGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editName);
            // viewModel
            LoginViewModel viewModel = InputDialogBinding.this.viewModel;
            // viewModel.code
            MutableLiveData<String> code = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;

            // If the view model, or the LiveData it returns, is null, the typed text is dropped
            // and nothing is stored; the EditText still shows what was typed.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                code = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (code) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    // The store makes the slot-2 observer call onFieldChange, which marks 0x4, and
                    // the next pass writes the same string back into editName.
                    // TextViewBindingAdapter.setText leaves the view alone when the text has not
                    // changed, so typing does not loop.
                    code.setValue(((String) (codeGet)));
                }
            }
        }
    };
    /**
     * Does the same write-back for editModel: its text goes into the view model's password
     * LiveData, which is observed in slot 0.
     */
    public InverseBindingListener editModelandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String passwordGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editModel);
            // viewModel
            LoginViewModel viewModel = InputDialogBinding.this.viewModel;
            // viewModel.password
            MutableLiveData<String> password = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                password = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (password) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    // The store marks 0x1 through onFieldChange, so the next pass recomputes the
                    // password flag that goes to closeIcon. For example, clearing the field to ""
                    // turns that flag false.
                    password.setValue(((String) (passwordGet)));
                }
            }
        }
    };
    /**
     * Does the same write-back for editPrice: its text goes into the LiveData returned by
     * getPhone, the one observed in slot 1 and shown in editPrice.
     */
    public InverseBindingListener editPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.price
            String priceGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPrice);
            // viewModel
            LoginViewModel viewModel = InputDialogBinding.this.viewModel;
            // viewModel.price
            MutableLiveData<String> price = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.price != null
            boolean viewModelPriceJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                price = viewModel.getPhone();

                viewModelPriceJavaLangObjectNull = (price) != (null);
                if (viewModelPriceJavaLangObjectNull) {




                    // Marks 0x2 through slot 1, so the next pass updates leftIcon's flag from this
                    // value.
                    price.setValue(((String) (priceGet)));
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1, 0x2 and 0x4 are the LiveData in slots 0, 1 and 2 (password, phone, code);
     * 0x8 is the view model, 0x10 the callback and 0x20 a full invalidation. The initial -1 is
     * replaced by 0x20 when the constructor calls invalidateAll. After construction, every read
     * and write of this field in the class happens inside synchronized (this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Inflation entry point: mapBindings collects the root's bound and id-only views into a
     * 14-slot array, indexed 0 to 13, which the next constructor unpacks.
     */
    public InputDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public InputDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, matching cases 0 to 2 in onFieldChange.
        // The array positions passed here must line up with super's parameter order and with what
        // mapBindings put in each slot, or the casts fail at runtime.
        super(bindingComponent, root, 3
                , (android.widget.EditText) bindings[3]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[13]
        );
        // Clears the tags that mapBindings used to locate these views, so the bound views carry no
        // binding tag afterward.
        this.editName.setTag(null);
        this.editModel.setTag(null);
        this.editPrice.setTag(null);
        this.imageIcon.setTag(null);
        // The root LinearLayout, the confirm text and the three icons are held in this class
        // rather than in super. Each one is taken from its slot and untagged like the inherited
        // views.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmText = (android.widget.TextView) bindings[10];
        this.confirmText.setTag(null);
        this.leftIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.leftIcon.setTag(null);
        this.rightIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.rightIcon.setTag(null);
        this.closeIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.closeIcon.setTag(null);
        this.textTitle.setTag(null);
        this.textDesc.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        clickListener1 = new listeners.ClickListenerFactory(this, 7);
        clickListener2 = new listeners.ClickListenerFactory(this, 5);
        clickListener3 = new listeners.ClickListenerFactory(this, 3);
        clickListener4 = new listeners.ClickListenerFactory(this, 1);
        clickListener5 = new listeners.ClickListenerFactory(this, 6);
        clickListener6 = new listeners.ClickListenerFactory(this, 4);
        clickListener7 = new listeners.ClickListenerFactory(this, 2);
        // This runs last, after every view and listener field is assigned, so the first pass it
        // requests can attach all listeners and fill all three fields.
        invalidateAll();
    }

    /**
     * Assigns 0x20 rather than OR-ing it, which drops any earlier bits. That is enough because
     * every mask in executeBindings includes 0x20, so the next pass redoes all text, flags,
     * watchers and listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is set, which is between a setter or LiveData change
        // and the executeBindings pass that clears the bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 33 and 3 route to setViewModel and setCallback. The cast throws
        // ClassCastException if the object has the wrong type, and any other id returns false so
        // the caller knows the variable is not bound here.
        if (33 == variableId) {
            setViewModel((app.login2.LoginViewModel) variable);
        } else if (3 == variableId) {
            setCallback((app.login.LoginFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model and marks 0x8, which lies inside 0x29, 0x2a and 0x2c. The next pass
     * therefore re-reads all three LiveData from the new model and moves the slot 0 to 2 observers
     * onto them. A null model fills all three EditTexts from null values.
     */
    public void setViewModel(@Nullable app.login2.LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * Marks 0x10, which no mask in executeBindings tests. The callback is read from selector only
     * when onClick runs, so a new one takes effect at the next click, and a null one makes every
     * click do nothing.
     */
    public void setCallback(@Nullable app.login.LoginFragment.ClickProxy Callback) {
        this.selector = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 for password, 1
        // for phone and 2 for code. Any other slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTextData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeSubtitleData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeHintData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the id a LiveData change arrives with, marks a bit; returning true makes the
     * binding request a rebind. Slot 0 holds the password LiveData, so bit 0x1 feeds the 0x29
     * block that fills editModel and closeIcon.
     */
    public final boolean onChangeTextData(androidx.lifecycle.MutableLiveData<java.lang.String> TextData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the phone LiveData; bit 0x2 feeds the 0x2a block for editPrice and leftIcon.
     */
    public final boolean onChangeSubtitleData(androidx.lifecycle.MutableLiveData<java.lang.String> SubtitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds the code LiveData; bit 0x4 feeds the 0x2c block for editName and rightIcon.
     */
    public final boolean onChangeHintData(androidx.lifecycle.MutableLiveData<java.lang.String> HintData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A change that lands while this pass runs
        // sets fresh bits and gets its own pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so all three blocks use the same instance even
        // if setViewModel runs during the pass.
        LoginViewModel viewModel = this.viewModel;
        java.lang.String passwordDataValue;
        boolean passwordDataValueNotEmpty;
        java.lang.String priceDataValue;
        boolean priceDataValueNotEmpty;
        java.lang.String codeDataValue;
        boolean codeDataValueNotEmpty;

        // 0x2f is the union of the three read masks below, so the reads are skipped when only the
        // callback bit 0x10 is set.
        if ((dirtyFlags & 0x2fL) != 0) {
            // 0x29 combines the view model bit 0x8, the invalidation bit 0x20 and the password bit
            // 0x1.
            if ((dirtyFlags & 0x29L) != 0) {
                MutableLiveData<String> passwordData = null;
                if (viewModel != null) {
                    // read viewModel.password
                    passwordData = viewModel.getPassword();
                }
                // Moves the slot-0 observer onto this LiveData, or drops it when the LiveData is
                // null, so later password changes reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, passwordData);
                passwordDataValue = null;
                // The value stays null when the view model or the LiveData is missing. The flag is
                // then true, because the expression turns false only for a non-null empty string:
                // null gives true, "" gives false and "abc" gives true.
                if (passwordData != null) {
                    // read viewModel.password.getValue()
                    passwordDataValue = passwordData.getValue();
                }
                // read !viewModel.password.getValue().isEmpty()
                passwordDataValueNotEmpty = !(passwordDataValue != null ? passwordDataValue.isEmpty() : false);
            } else {
                // These defaults keep every local definitely assigned, as Java requires. The
                // setter blocks below test the same mask, so these values are never written to a
                // view.
                passwordDataValue = null;
                passwordDataValueNotEmpty = false;
            }
            // 0x2a covers the view model, invalidation or the phone bit 0x2. The same read,
            // registration (here slot 1) and non-empty rule apply, this time for editPrice.
            if ((dirtyFlags & 0x2aL) != 0) {
                MutableLiveData<String> priceData = null;
                if (viewModel != null) {
                    // read viewModel.price
                    priceData = viewModel.getPhone();
                }
                updateLiveDataRegistration(1, priceData);
                priceDataValue = null;
                if (priceData != null) {
                    // read viewModel.price.getValue()
                    priceDataValue = priceData.getValue();
                }
                // read !viewModel.price.getValue().isEmpty()
                priceDataValueNotEmpty = !(priceDataValue != null ? priceDataValue.isEmpty() : false);
            } else {
                priceDataValue = null;
                priceDataValueNotEmpty = false;
            }
            // 0x2c covers the view model, invalidation or the code bit 0x4, with the code LiveData
            // registered in slot 2.
            if ((dirtyFlags & 0x2cL) != 0) {
                MutableLiveData<String> codeData = null;
                if (viewModel != null) {
                    // read viewModel.code
                    codeData = viewModel.getCode();
                }
                updateLiveDataRegistration(2, codeData);
                codeDataValue = null;
                if (codeData != null) {
                    // read viewModel.code.getValue()
                    codeDataValue = codeData.getValue();
                }
                // read !viewModel.code.getValue().isEmpty()
                codeDataValueNotEmpty = !(codeDataValue != null ? codeDataValue.isEmpty() : false);
            } else {
                codeDataValue = null;
                codeDataValueNotEmpty = false;
            }
        } else {
            // Reached only when 0x10 alone is set. Nothing is read, and every setter block below
            // is skipped as well, because none of their masks shares a bit with 0x10.
            codeDataValue = null;
            passwordDataValue = null;
            priceDataValue = null;
            passwordDataValueNotEmpty = false;
            codeDataValueNotEmpty = false;
            priceDataValueNotEmpty = false;
        }
        // The code value fills editName, and its non-empty flag goes to rightIcon, whose click
        // runs clearCode.
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.editName, codeDataValue);
            app.adapter2.ViewBindingAdapters.bindVisibility(this.rightIcon, codeDataValueNotEmpty, null, null);
        }
        // Runs only on a full invalidation. It installs the three text watchers that drive the
        // inverse listeners above and sets all seven click listeners, which are final and never
        // replaced.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editModel, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editModelandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPriceandroidTextAttrChanged);
            this.imageIcon.setOnClickListener(clickListener2);
            this.confirmText.setOnClickListener(clickListener1);
            this.leftIcon.setOnClickListener(clickListener4);
            this.rightIcon.setOnClickListener(clickListener7);
            this.closeIcon.setOnClickListener(clickListener6);
            this.textTitle.setOnClickListener(clickListener3);
            this.textDesc.setOnClickListener(clickListener5);
        }
        // The password value fills editModel, and its flag goes to closeIcon, whose click runs
        // clearPassword.
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.editModel, passwordDataValue);
            app.adapter2.ViewBindingAdapters.bindVisibility(this.closeIcon, passwordDataValueNotEmpty, null, null);
        }
        // The phone value fills editPrice, and its flag goes to leftIcon, whose click runs
        // clearPhone.
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.editPrice, priceDataValue);
            app.adapter2.ViewBindingAdapters.bindVisibility(this.leftIcon, priceDataValueNotEmpty, null, null);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View view) {

        // The cases use the same ids 1 to 7 that the constructor gives the listeners. Each case
        // reads selector once and calls one method only when it is non-null: 7 onLoginClick, 5
        // togglePasswordVisible, 3 onSendCode, 1 clearPhone, 6 onBackClick, 4 clearPassword and 2
        // clearCode. Unknown ids do nothing, and the view argument is unused.
        switch(sourceId) {
            case 7: {
                // localize variables for thread safety
                // callback
                app.login.LoginFragment.ClickProxy callback = InputDialogBinding.this.selector;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                // Checking and calling the same local copy means a concurrent setCallback(null)
                // between the check and the call cannot cause a NullPointerException.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onLoginClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // callback
                app.login.LoginFragment.ClickProxy callback = InputDialogBinding.this.selector;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.togglePasswordVisible();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // callback
                app.login.LoginFragment.ClickProxy callback = InputDialogBinding.this.selector;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onSendCode();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // callback
                app.login.LoginFragment.ClickProxy callback = InputDialogBinding.this.selector;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.clearPhone();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // callback
                app.login.LoginFragment.ClickProxy callback = InputDialogBinding.this.selector;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onBackClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // callback
                app.login.LoginFragment.ClickProxy callback = InputDialogBinding.this.selector;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.clearPassword();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callback
                app.login.LoginFragment.ClickProxy callback = InputDialogBinding.this.selector;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.clearCode();
                }
                break;
            }
        }
    }
}
