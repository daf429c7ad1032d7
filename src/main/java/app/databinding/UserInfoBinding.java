/*
 * Binds the user centre screen: it maps 30 views, watches the view model's user and service phone
 * LiveData, and turns eleven click listeners into handler calls. setViewModel, setHandler,
 * LiveData changes and invalidateAll each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings copies and clears those bits under the lock, then refreshes only the view groups
 * whose mask matches. The user group fills text and visibility from one UserEntity snapshot, the
 * service group fills valueView, and the full-invalidation group wires clicks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.home.UserCenterFragment;
import app.home.UserCenterViewModel;
import com.daltato.machine.R;
import com.daltato.machine.machine.model.entity.UserEntity;
import com.daltato.machine.widget.ObservableScrollView;
import com.daltato.machine.widget.recyclerview.AutoPollRecyclerView;
import listeners.BindingClickListener;

/**
 * Binds the user centre layout to a UserCenterViewModel and a UserCenterFragment.ClickProxy. It
 * observes two LiveData values and sends every click through onClick by a numeric source
 * id.
 */
public class UserInfoBinding extends HomeBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These eight views are found by id rather than by tag and land in slots 22 to 29; slots 0
        // to 21 come from binding tags.
        sViewsWithIds.put(R.id.benefitsLayout, 22);
        sViewsWithIds.put(R.id.companyLayout, 23);
        sViewsWithIds.put(R.id.myInfoLayout, 24);
        sViewsWithIds.put(com.daltato.machine.R.id.scrollView, 25);
        sViewsWithIds.put(R.id.settingsView, 26);
        sViewsWithIds.put(R.id.recordRecyclerView, 27);
        sViewsWithIds.put(R.id.customerView, 28);
        sViewsWithIds.put(R.id.statsView, 29);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView vipLabel;
    @NonNull
    public final TextView companyText;
    @NonNull
    public final TextView benefitText;
    @NonNull
    public final LinearLayout companyLayout;
    @NonNull
    public final LinearLayout mobileLayout;
    @NonNull
    public final TextView collectCountView;
    @NonNull
    public final LinearLayout viewsLayout;
    @NonNull
    public final TextView viewCountView;
    @NonNull
    public final LinearLayout contactLayout;
    @NonNull
    public final TextView contactView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView haveIdView;
    @Nullable
    public final ClickCallback addressCallback;
    @Nullable
    public final ClickCallback phoneCallback;
    @Nullable
    public final ClickCallback nameCallback;
    @Nullable
    public final ClickCallback avatarCallback;
    @Nullable
    public final ClickCallback editCallback;
    @Nullable
    public final ClickCallback vipCallback;
    @Nullable
    public final ClickCallback logoutCallback;
    @Nullable
    public final ClickCallback emailCallback;
    @Nullable
    public final ClickCallback backCallback;
    @Nullable
    public final ClickCallback saveCallback;
    @Nullable
    public final ClickCallback cancelCallback;

    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 30 must cover slot 29, the highest index in the ids table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30
                , sIncludes, sViewsWithIds));
    }
    public UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields and matches LiveData slots 0 and 1 in
        // executeBindings. The superclass receives 17 views.
        super(bindingComponent, root, 2
                , (AutoPollRecyclerView) bindings[28]
                , (ImageView) bindings[4]
                , (ImageView) bindings[26]
                , (ImageView) bindings[2]
                , (AppCompatImageView) bindings[7]
                , (LinearLayout) bindings[27]
                , (RelativeLayout) bindings[23]
                , (RecyclerView) bindings[29]
                , (ObservableScrollView) bindings[25]
                , (View) bindings[22]
                , (TextView) bindings[14]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[24]
                , (View) bindings[3]
                );
        // These tag clears use fields declared outside this class, so they must follow the super
        // call that assigns them.
        this.companyIcon.setTag(null);
        this.addressView.setTag(null);
        this.vipIcon.setTag(null);
        // Slots 0, 1, 8, 10, 12, 13 and 15 to 21 belong only to this subclass; each view's tag is
        // cleared once it is stored.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vipLabel = (TextView) bindings[1];
        this.vipLabel.setTag(null);
        this.companyText = (TextView) bindings[10];
        this.companyText.setTag(null);
        this.benefitText = (TextView) bindings[12];
        this.benefitText.setTag(null);
        this.companyLayout = (LinearLayout) bindings[13];
        this.companyLayout.setTag(null);
        this.mobileLayout = (LinearLayout) bindings[15];
        this.mobileLayout.setTag(null);
        this.collectCountView = (TextView) bindings[16];
        this.collectCountView.setTag(null);
        this.viewsLayout = (LinearLayout) bindings[17];
        this.viewsLayout.setTag(null);
        this.viewCountView = (TextView) bindings[18];
        this.viewCountView.setTag(null);
        this.contactLayout = (LinearLayout) bindings[19];
        this.contactLayout.setTag(null);
        this.contactView = (TextView) bindings[20];
        this.contactView.setTag(null);
        this.valueView = (TextView) bindings[21];
        this.valueView.setTag(null);
        this.haveIdView = (TextView) bindings[8];
        this.haveIdView.setTag(null);
        this.integralText.setTag(null);
        this.companyTag.setTag(null);
        this.vipText.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.avatarView.setTag(null);
        // After this, each listener gets a source id that selects the case in onClick. The
        // id decides the action, not the field name: backCallback (1) ends in onLoginClick, and
        // saveCallback (9) ends in onViewedRecordClick.
        setRootTag(root);
        // listeners
        this.addressCallback = new BindingClickListener(this, 2);
        this.phoneCallback = new BindingClickListener(this, 10);
        this.nameCallback = new BindingClickListener(this, 6);
        this.avatarCallback = new BindingClickListener(this, 3);
        this.editCallback = new BindingClickListener(this, 11);
        this.vipCallback = new BindingClickListener(this, 7);
        this.logoutCallback = new BindingClickListener(this, 8);
        this.emailCallback = new BindingClickListener(this, 4);
        this.backCallback = new BindingClickListener(this, 1);
        this.saveCallback = new BindingClickListener(this, 9);
        this.cancelCallback = new BindingClickListener(this, 5);
        // Called last, after every listener exists, because the first bind runs the 0x10 block
        // that attaches them to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet it is part of every mask that executeBindings tests (0x17,
                // 0x15, 0x16, 0x10), so one call refreshes all view groups.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first bind, and again after any setter or LiveData
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 33 takes the view model and id 3 the click handler; any other id returns false. A
        // value of the wrong class throws ClassCastException.
        if (33 == variableId) {
            setViewModel((UserCenterViewModel) variable);
        }
        else if (3 == variableId) {
            setHandler((UserCenterFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable UserCenterFragment.ClickProxy Handler) {
        this.homeHandler = Handler;
        synchronized(this) {
            // No block in executeBindings tests 0x8. onClick reads homeHandler when the
            // click happens, so swapping the handler changes no view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * The field is assigned before the bit is set, so the scheduled bind reads the new view model.
     */
    public void setViewModel(@Nullable UserCenterViewModel ViewModel) {
        this.homeViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both 0x15 and 0x16, so a new view model makes both LiveData values be
            // read and registered again, but the click wiring does not run again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration: 0 for the service
        // phone LiveData and 1 for the user LiveData. Returning true tells ViewDataBinding to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((MutableLiveData<UserEntity>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        // LiveData changes arrive with field id 0; any other id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 alone matches only the 0x17 and 0x15 masks, so a new service phone
                    // value updates valueView and leaves the user views untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelUser(MutableLiveData<UserEntity> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches 0x16 but not 0x15, so a user change refreshes the user views
                    // and leaves valueView alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing together under the lock means a change that arrives mid-bind
            // sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        String viewModelService = null;
        // homeViewModel is read once into a local, so a setViewModel call during the bind affects
        // only the next pass.
        UserCenterViewModel viewModel = homeViewModel;
        String viewModelUserNameUsedInUi = null;
        String viewModelUserTelUsedInUi = null;
        String viewModelUserGetMyIntegral = null;
        String viewModelUserGetView_number = null;
        boolean viewModelUserCompanyUserInUi = false;
        boolean viewModelUserHasNoVip = false;
        String viewModelUserContact_number = null;
        String viewModelUserId = null;
        String viewModelUserVipToUi = null;
        boolean viewModelUserVipUserInUi = false;
        boolean viewModelUserIsHaveId = false;
        String viewModelUserGetCollect_number = null;
        String viewModelBenefitText = null;
        boolean viewModelUserIdIsNull = false;
        boolean viewModelUserTelIsNull = false;
        LiveData<UserEntity> viewModelUser = null;
        UserEntity viewModelUserValue = null;
        LiveData<String> viewModelName = null;

        // Mask 0x17 joins the service, user, view model and full bits; 0x8 is left out, so a
        // handler change alone skips all reads.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {

                // A null view model leaves viewModelName null, which in turn clears the service
                // text.
                if (viewModel != null) {
                    // read viewModel.servicePhoneText
                    viewModelName = viewModel.getServicePhoneText();
                }
                // Runs even when the LiveData is null, so the old registration in slot 0 is
                // replaced and a dropped view model stops driving this view.
                updateLiveDataRegistration(0, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.servicePhoneText.getValue()
                    viewModelService = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {


                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUserData();
                }
                // Registering slot 1 again on each pass ties later user updates to the LiveData
                // that the current view model returns.
                updateLiveDataRegistration(1, viewModelUser);


                // The value is read once, so every user view below is filled from the same
                // snapshot.
                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserValue = viewModelUser.getValue();
                }


                // With no user, all strings stay null and all flags stay false, so the views get
                // empty text and false visibility.
                if (viewModelUserValue != null) {
                    // read viewModel.user.getValue().companyUserInUi()
                    viewModelUserCompanyUserInUi = viewModelUserValue.companyUserInUi();
                    // read viewModel.user.getValue().getContact_number()
                    viewModelUserContact_number = viewModelUserValue.getContact_number();
                    // read viewModel.user.getValue().vipUserInUi()
                    viewModelUserVipUserInUi = viewModelUserValue.vipUserInUi();
                    // read viewModel.user.getValue().getId()
                    viewModelUserId = viewModelUserValue.getId();
                    // read viewModel.user.getValue().vipToUi()
                    viewModelUserVipToUi = viewModelUserValue.vipToUi();
                    // read viewModel.user.getValue().nameUsedInUi()
                    viewModelUserNameUsedInUi = viewModelUserValue.nameUsedInUi();
                    // read viewModel.user.getValue().isHaveId()
                    viewModelUserIsHaveId = viewModelUserValue.isHaveId();
                    // read viewModel.user.getValue().getMyIntegral()
                    viewModelUserGetMyIntegral = viewModelUserValue.getMyIntegral();
                    // read viewModel.user.getValue().hasNoVip()
                    viewModelUserHasNoVip = viewModelUserValue.hasNoVip();
                    // read viewModel.user.getValue().getView_number()
                    viewModelUserGetView_number = viewModelUserValue.getView_number();
                    // read viewModel.user.getValue().getCollect_number()
                    viewModelUserGetCollect_number = viewModelUserValue.getCollect_number();
                    // read viewModel.user.getValue().telUsedInUi()
                    viewModelUserTelUsedInUi = viewModelUserValue.telUsedInUi();
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    dirtyFlags |= viewModelUserHasNoVip ? 0x100L : 0x80L;
                }
                viewModelUserIdIsNull = viewModelUserId == null;
                // A null user leaves hasNoVip false, so the second literal is chosen; only a user
                // with hasNoVip true gets the first.
                viewModelBenefitText = viewModelUserHasNoVip ? "去开通" : "去续费";
                viewModelUserTelIsNull = viewModelUserTelUsedInUi == null;
                if ((dirtyFlags & 0x16L) != 0) {
                    dirtyFlags |= viewModelUserIdIsNull ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    dirtyFlags |= viewModelUserTelIsNull ? 0x400L : 0x200L;
                }
            }
        }
        // Mask 0x16 runs on a user change, a new view model or a full invalidation.
        if ((dirtyFlags & 0x16L) != 0) {

                // A null phone becomes an empty string, so the phone line shows only its prefix
                // instead of the word null that string concatenation would produce.
                String viewModelUserTelText = viewModelUserTelIsNull ? "" : viewModelUserTelUsedInUi;
                // For example, an id of "42" gives the prefix followed by 42, and a null id gives
                // the prefix followed by the fallback literal.
                String viewModelUserIdText = "会员编号:" + (viewModelUserIdIsNull ? "暂无" : viewModelUserId);
                String viewModelUserPhoneText = "手机号:" + viewModelUserTelText;

                // The companyUserInUi flag drives three views: companyIcon, companyTag and
                // avatarView.
                ViewBindingAdapters.bindVisibility(this.companyIcon, viewModelUserCompanyUserInUi, null, null);
                ViewBindingAdapters.bindVisibility(this.vipIcon, viewModelUserVipUserInUi, null, null);
                TextViewBindingAdapter.setText(this.companyText, viewModelUserIdText);
                TextViewBindingAdapter.setText(this.benefitText, viewModelBenefitText);
                TextViewBindingAdapter.setText(this.collectCountView, viewModelUserGetCollect_number);
                TextViewBindingAdapter.setText(this.viewCountView, viewModelUserGetView_number);
                TextViewBindingAdapter.setText(this.contactView, viewModelUserContact_number);
                // haveIdView is shown when isHaveId is true, and it is also a click target wired
                // below.
                ViewBindingAdapters.bindVisibility(this.haveIdView, viewModelUserIsHaveId, null, null);
                TextViewBindingAdapter.setText(this.integralText, viewModelUserGetMyIntegral);
                ViewBindingAdapters.bindVisibility(this.companyTag, viewModelUserCompanyUserInUi, null, null);
                TextViewBindingAdapter.setText(this.vipText, viewModelUserVipToUi);
                TextViewBindingAdapter.setText(this.nameText, viewModelUserNameUsedInUi);
                TextViewBindingAdapter.setText(this.phoneText, viewModelUserPhoneText);
                ViewBindingAdapters.bindVisibility(this.avatarView, viewModelUserCompanyUserInUi, null, null);
        }
        // The listeners are final and created once, so they are attached only on a full
        // invalidation; later variable or LiveData changes leave the wiring in place.
        if ((dirtyFlags & 0x10L) != 0) {

                // Wiring goes view, then callback, then id. For example, nameText goes to
                // backCallback (1), which calls onLoginClick, and valueView goes to editCallback
                // (11), which calls openSettings.
                ViewBindingAdapters.bindDoClick(this.addressView, this.addressCallback);
                // vipLabel goes to emailCallback (4), which calls openAccountPage, as do
                // addressView (2) and avatarView (3).
                ViewBindingAdapters.bindDoClick(this.vipLabel, this.emailCallback);
                // benefitText, whose label comes from hasNoVip above, goes to vipCallback (7) and
                // onVipClick.
                ViewBindingAdapters.bindDoClick(this.benefitText, this.vipCallback);
                // companyLayout goes to nameCallback (6) and onCollectClick; mobileLayout goes to
                // logoutCallback (8) and onCoinClick.
                ViewBindingAdapters.bindDoClick(this.companyLayout, this.nameCallback);
                ViewBindingAdapters.bindDoClick(this.mobileLayout, this.logoutCallback);
                ViewBindingAdapters.bindDoClick(this.viewsLayout, this.saveCallback);
                // contactLayout (10) and haveIdView (5) both end in onCallRecordClick.
                ViewBindingAdapters.bindDoClick(this.contactLayout, this.phoneCallback);
                ViewBindingAdapters.bindDoClick(this.valueView, this.editCallback);
                ViewBindingAdapters.bindDoClick(this.haveIdView, this.cancelCallback);
                ViewBindingAdapters.bindDoClick(this.nameText, this.backCallback);
                ViewBindingAdapters.bindDoClick(this.avatarView, this.avatarCallback);
        }
        // Mask 0x15 runs on a service phone change, a new view model or a full invalidation; user
        // changes alone skip it.
        if ((dirtyFlags & 0x15L) != 0) {

                // A null LiveData or a null value sets null text, which clears the view.
                TextViewBindingAdapter.setText(this.valueView, viewModelService);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Each case copies homeHandler into a local and checks it for null, so a click before
        // setHandler, or after the handler is set to null, does nothing. Ids 2, 3 and 4 share
        // openAccountPage, and ids 5 and 10 share onCallRecordClick.
        switch(sourceId) {
            case 1: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.onLoginClick();
                }
                break;
            }
            case 2: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.openAccountPage();
                }
                break;
            }
            case 3: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.openAccountPage();
                }
                break;
            }
            case 4: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.openAccountPage();
                }
                break;
            }
            case 5: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.onCallRecordClick();
                }
                break;
            }
            case 6: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.onCollectClick();
                }
                break;
            }
            case 7: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.onVipClick();
                }
                break;
            }
            case 8: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.onCoinClick();
                }
                break;
            }
            case 9: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.onViewedRecordClick();
                }
                break;
            }
            case 10: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.onCallRecordClick();
                }
                break;
            }
            case 11: {
                UserCenterFragment.ClickProxy handler = homeHandler;
                if (handler != null) {
                    handler.openSettings();
                }
                break;
            }
            // The listeners built in the constructor only use ids 1 to 11, and any other id is
            // ignored here.
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.servicePhoneText
        0x2L: viewModel.user
        0x4L: viewModel
        0x8L: handler
        0x10L: invalidate all
     */
}
