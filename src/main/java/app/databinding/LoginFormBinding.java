/*
 * Binds a login form layout to a ProtocolLoginViewModel and a LoginFragment2.ClickHandler in both
 * directions. Four LiveData fields are observed at local ids 0 to 3: code, agreed, password and
 * phone. Each change sets one dirty bit, and executeBindings pushes the current values into edit
 * texts, into icon and layout visibility and into a label. The four InverseBindingListener fields
 * go the other way and copy typed text back into view-model LiveData. Taps arrive through two
 * onClick overloads keyed by source id and go to the handler. Text watchers and click listeners
 * are attached only on the full-invalidate pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.login2.ProtocolLoginViewModel;
import com.daltato.machine.R;
import listeners.BindingClickListener;
import listeners.ClickListenerFactory;

public class LoginFormBinding extends EditFormBinding implements ClickListenerFactory.EventListener, BindingClickListener.EventListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six views are found by id into slots 21 to 26. The rest come from layout tags, which
        // gives the 27 slots requested in the constructor.
        sViewsWithIds.put(R.id.protocol_text, 21);
        sViewsWithIds.put(R.id.register_button, 22);
        sViewsWithIds.put(R.id.submit_button, 23);
        sViewsWithIds.put(R.id.close_icon, 24);
        sViewsWithIds.put(R.id.login_type_text, 25);
        sViewsWithIds.put(R.id.agreement_check_box, 26);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout loginTypeLayout;
    @NonNull
    public final AppCompatImageView clearPhoneIcon;
    @NonNull
    public final AppCompatImageView passwordToggleIcon;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final TextView agreementText;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final AppCompatImageView backIcon;
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener forgotClickListener;
    @Nullable
    public final ClickCallback loginActionListener;
    @Nullable
    public final View.OnClickListener clearPhoneClickListener;
    @Nullable
    public final View.OnClickListener registerClickListener;
    @Nullable
    public final View.OnClickListener passwordToggleClickListener;
    @Nullable
    public final ClickCallback agreementListener;
    @Nullable
    public final ClickCallback sendCodeListener;
    @Nullable
    public final View.OnClickListener closeClickListener;
    @Nullable
    public final ClickCallback phoneChangeListener;
    @Nullable
    public final ClickCallback codeActionListener;
    @Nullable
    public final View.OnClickListener backPressListener;
    @Nullable
    public final View.OnClickListener submitClickListener;
    /**
     * Fired by the text watcher on codeEdit; it copies the edit's text into viewModel.code. It
     * does nothing while the view model or that LiveData is null.
     */
    public InverseBindingListener usernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEdit);
            ProtocolLoginViewModel viewModel = LoginFormBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = viewModel.getCode();
                viewModelJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies passwordEdit's text into viewModel.password, with the same null guards as the
     * listener above.
     */
    public InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEdit);
            ProtocolLoginViewModel viewModel = LoginFormBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = viewModel.getPassword();
                viewModelJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies phoneEdit's text into viewModel.phone, with the same null guards.
     */
    public InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEdit);
            ProtocolLoginViewModel viewModel = LoginFormBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = viewModel.getPhone();
                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads inviteEdit but writes viewModel.phone, so typing in inviteEdit also changes phone. The
     * 0x58 pass then writes that same phone value into both phoneEdit and inviteEdit.
     */
    public InverseBindingListener confirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(inviteEdit);
            ProtocolLoginViewModel viewModel = LoginFormBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;
            if ((viewModel) != (null)) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = viewModel.getPhone();
                viewModelJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts at -1 so every bit reads as pending until the constructor's invalidateAll sets it to
     * 0x40.
     */
    public long dirtyFlags = -1;

    public LoginFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, (View) root, 27, sIncludes, sViewsWithIds));
    }

    public LoginFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields, matching local ids 0 to 3 in
        // executeBindings. The remaining slots fill the view fields declared by the superclass.
        super(bindingComponent, root, 4
                , (android.view.View) bindings[24], (android.widget.CheckBox) bindings[26], (android.widget.EditText) bindings[14], (android.widget.EditText) bindings[5], (android.widget.EditText) bindings[3], (android.widget.EditText) bindings[12], (android.widget.FrameLayout) bindings[21], (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[18], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[1], (android.view.View) bindings[25], (android.view.View) bindings[22], (android.view.View) bindings[23]);
        this.codeEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.inviteEdit.setTag(null);
        this.agreementArea.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loginTypeLayout = (android.widget.LinearLayout) bindings[11];
        this.loginTypeLayout.setTag(null);
        this.clearPhoneIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
        this.clearPhoneIcon.setTag(null);
        this.passwordToggleIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.passwordToggleIcon.setTag(null);
        this.forgotPasswordText = (android.widget.TextView) bindings[17];
        this.forgotPasswordText.setTag(null);
        this.agreementText = (android.widget.TextView) bindings[19];
        this.agreementText.setTag(null);
        this.codeLayout = (android.widget.LinearLayout) bindings[2];
        this.codeLayout.setTag(null);
        this.sendCodeText = (android.widget.TextView) bindings[20];
        this.sendCodeText.setTag(null);
        this.closeIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.closeIcon.setTag(null);
        this.backIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.backIcon.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.passwordClearView.setTag(null);
        this.codeClearView.setTag(null);
        this.phoneClearView.setTag(null);
        this.submitText.setTag(null);
        this.passwordLoginText.setTag(null);
        setRootTag(root);
        // listeners
        this.backClickListener = new listeners.ClickListenerFactory(this, 2);
        this.forgotClickListener = new listeners.ClickListenerFactory(this, 10);
        this.loginActionListener = new listeners.BindingClickListener(this, 5);
        this.clearPhoneClickListener = new listeners.ClickListenerFactory(this, 3);
        this.registerClickListener = new listeners.ClickListenerFactory(this, 11);
        this.passwordToggleClickListener = new listeners.ClickListenerFactory(this, 7);
        this.agreementListener = new listeners.BindingClickListener(this, 6);
        this.sendCodeListener = new listeners.BindingClickListener(this, 12);
        this.closeClickListener = new listeners.ClickListenerFactory(this, 8);
        this.phoneChangeListener = new listeners.BindingClickListener(this, 4);
        this.codeActionListener = new listeners.BindingClickListener(this, 13);
        this.backPressListener = new listeners.ClickListenerFactory(this, 1);
        this.submitClickListener = new listeners.ClickListenerFactory(this, 9);
        // Sets bit 0x40, which every mask in executeBindings includes, so the first pass reads all
        // four LiveData and attaches all watchers and listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        boolean variableSet = true;
        // 33 and 3 are the generated ids for viewModel and eventListener; any other id returns
        // false.
        if (33 == variableId) {
            setViewModel((app.login2.ProtocolLoginViewModel) variable);
        } else if (3 == variableId) {
            setEventListener((app.login.LoginFragment2.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable app.login2.ProtocolLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in each of the masks 0x51, 0x52, 0x54 and 0x58, so a new view model
            // makes all four LiveData be fetched again, re-registered and re-read.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    public void setEventListener(@Nullable app.login.LoginFragment2.ClickHandler EventListener) {
        this.eventListener = EventListener;
        synchronized (this) {
            // Bit 0x20 is outside every mask in executeBindings, so a new handler alone updates no
            // view; each onClick case reads the field at tap time.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // Routes by the ids given to the ClickListenerFactory instances. Ids 1 and 7 both end in
        // togglePasswordVisibility, and a null handler makes any tap a no-op.
        switch (sourceId) {
            case 9:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.submitPhoneLogin();
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.clearPassword();
                }
                break;
            }
            case 10:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.onResendCodeClick();
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.clearPhone();
                }
                break;
            }
            case 11:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.onGetCodeClick();
                }
                break;
            }
            case 8:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.clearCode();
                }
                break;
            }
            case 7:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.togglePasswordVisibility();
                }
                break;
            }
            case 1:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.togglePasswordVisibility();
                }
                break;
            }
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Routes by the ids given to the BindingClickListener instances. An id with no case, or a
        // null handler, does nothing.
        switch (sourceId) {
            case 6:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.openUserAgreement();
                }
                break;
            }
            case 4:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.openRegister();
                }
                break;
            }
            case 12:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.openPrivacyPolicy();
                }
                break;
            }
            case 13:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.onSendCodeClick();
                }
                break;
            }
            case 5:
            {
                // localize variables for thread safety
                app.login.LoginFragment2.ClickHandler eventListener = this.eventListener;
                boolean eventListenerJavaLangObjectNull = false;
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {
                    eventListener.onPasswordLoginClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock lets a change flagged during this pass set bits
            // for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        // field variables
        java.lang.Boolean viewModelAgreedGet = null;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelPhoneGet = null;
        boolean viewModelAgreedGetBooleanTrue = false;
        boolean viewModelAgreedGetBooleanFalse = false;
        LiveData<java.lang.String> viewModelCode = null;
        boolean viewModelCodeNotEmpty = false;
        java.lang.String viewModelCodeGet = null;
        LiveData<java.lang.String> viewModelPhone = null;
        boolean viewModelPhoneNotEmpty = false;
        LiveData<java.lang.String> viewModelPassword = null;
        boolean viewModelPasswordNotEmpty = false;
        LiveData<java.lang.Boolean> viewModelAgreed = null;
        java.lang.String loginTypeTextValue = null;
        app.login2.ProtocolLoginViewModel viewModel = this.viewModel;

        // 0x5f covers bits 0 to 4 plus 0x40, so a pass triggered only by a new handler (0x20)
        // skips every read below.
        if ((dirtyFlags & 0x5fL) != 0) {

            // 0x51 is the code change, a new view model, or full invalidate. The LiveData is
            // registered at local id 0 so its changes reach onCodeChanged.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewModelCode = viewModel.getCode();
                }
                updateLiveDataRegistration(0, viewModelCode);

                if (viewModelCode != null) {
                    // read viewModel.code.getValue()
                    viewModelCodeGet = viewModelCode.getValue();
                }

                // a null value counts as not empty
                viewModelCodeNotEmpty = !(viewModelCodeGet != null ? viewModelCodeGet.isEmpty() : false);
            }
            // 0x52 is the agreed change, a new view model, or full invalidate; agreed is
            // registered at local id 1.
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    viewModelAgreed = viewModel.getAgreed();
                }
                updateLiveDataRegistration(1, viewModelAgreed);

                if (viewModelAgreed != null) {
                    // read viewModel.agreed.getValue()
                    viewModelAgreedGet = viewModelAgreed.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.agreed.getValue())
                viewModelAgreedGetBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreedGet);
                // safeUnbox above turns a null agreed into false, so null takes the same 0x80
                // branch as false.
                if((dirtyFlags & 0x52L) != 0) {
                    if(viewModelAgreedGetBooleanTrue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                viewModelAgreedGetBooleanFalse = !viewModelAgreedGetBooleanTrue;
                // One of two fixed label strings is chosen by agreed; a null agreed picks the
                // second, as false does.
                loginTypeTextValue = viewModelAgreedGetBooleanTrue ? "\u767b\u5f55\u6ce8\u518c" : "\u5bc6\u7801\u767b\u5f55";
            }
            // 0x54 is the password change, a new view model, or full invalidate; password is
            // registered at local id 2.
            if ((dirtyFlags & 0x54L) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(2, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGet = viewModelPassword.getValue();
                }

                // a null value counts as not empty
                viewModelPasswordNotEmpty = !(viewModelPasswordGet != null ? viewModelPasswordGet.isEmpty() : false);
            }
            // 0x58 is the phone change, a new view model, or full invalidate; phone is registered
            // at local id 3.
            if ((dirtyFlags & 0x58L) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(3, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGet = viewModelPhone.getValue();
                }

                // a null value counts as not empty
                viewModelPhoneNotEmpty = !(viewModelPhoneGet != null ? viewModelPhoneGet.isEmpty() : false);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {
            // passwordToggleIcon visibility follows whether code is non-empty. For example, ""
            // gives false, while "1234" or null gives true.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEdit, viewModelCodeGet);
            ViewBindingAdapters.bindVisibility(this.passwordToggleIcon, viewModelCodeNotEmpty, null, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watchers are attached once, on a full invalidate. After that, each edit of these
            // four fields runs its InverseBindingListener, which writes the text back into the
            // view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inviteEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordandroidTextAttrChanged);
            // Each view gets the listener named here, whatever its own name says. For example,
            // tapping passwordToggleIcon runs closeClickListener (id 8), which calls clearCode,
            // and tapping agreementArea runs id 3, which calls clearPhone.
            this.agreementArea.setOnClickListener(this.clearPhoneClickListener);
            this.clearPhoneIcon.setOnClickListener(this.passwordToggleClickListener);
            this.passwordToggleIcon.setOnClickListener(this.closeClickListener);
            this.forgotPasswordText.setOnClickListener(this.forgotClickListener);
            // bindDoClick is used for the BindingClickListener callbacks, which reach onClick(int)
            // without a View argument.
            app.adapter2.ViewBindingAdapters.bindDoClick(this.agreeCheckBox, this.agreementListener);
            app.adapter2.ViewBindingAdapters.bindDoClick(this.agreementText, this.sendCodeListener);
            app.adapter2.ViewBindingAdapters.bindDoClick(this.sendCodeText, this.codeActionListener);
            this.closeIcon.setOnClickListener(this.backPressListener);
            this.backIcon.setOnClickListener(this.backClickListener);
            this.passwordClearView.setOnClickListener(this.submitClickListener);
            this.codeClearView.setOnClickListener(this.registerClickListener);
            app.adapter2.ViewBindingAdapters.bindDoClick(this.phoneClearView, this.phoneChangeListener);
            app.adapter2.ViewBindingAdapters.bindDoClick(this.submitText, this.loginActionListener);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // backIcon visibility follows whether password is non-empty, using the same
            // null-counts-as-non-empty rule.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelPasswordGet);
            ViewBindingAdapters.bindVisibility(this.backIcon, viewModelPasswordNotEmpty, null, null);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // The single phone value fills both phoneEdit and inviteEdit, and it drives the
            // visibility of both clearPhoneIcon and closeIcon.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteEdit, viewModelPhoneGet);
            ViewBindingAdapters.bindVisibility(this.clearPhoneIcon, viewModelPhoneNotEmpty, null, null);
            ViewBindingAdapters.bindVisibility(this.closeIcon, viewModelPhoneNotEmpty, null, null);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // loginTypeLayout gets the boxed agreed value, which may be null, while codeLayout
            // gets the negated unboxed value. When agreed is non-null the two layouts receive
            // opposite values.
            ViewBindingAdapters.bindVisibility(this.loginTypeLayout, viewModelAgreedGet, null, null);
            ViewBindingAdapters.bindVisibility(this.codeLayout, viewModelAgreedGetBooleanFalse, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordLoginText, loginTypeTextValue);
        }
    }

    /**
     * fieldId 0 means the code LiveData's value changed; bit 0x1 makes the next pass re-read code,
     * and returning true marks the change as handled.
     */
    public final boolean onCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for agreed, which sets bit 0x2 so the next pass recomputes both layout
     * visibilities and the label text.
     */
    public final boolean onAgreementChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgreed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for password, which sets bit 0x4.
     */
    public final boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for phone, which sets bit 0x8 so both phone edits and their two icons are
     * refreshed.
     */
    public final boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 code, 1 agreed, 2
        // password, 3 phone. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onCodeChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onAgreementChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onPhoneChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel.agreed
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel.phone
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): eventListener
        flag 6 (0x40L): everything (invalidateAll)
        flag 7 (0x80L): viewModel.agreed is false
        flag 8 (0x100L): viewModel.agreed is true
    flag mapping end*/
}
