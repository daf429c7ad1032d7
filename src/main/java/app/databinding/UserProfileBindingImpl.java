/*
 * Binds profile data and actions to a layout. A UserInfoViewModel supplies an editable userName
 * LiveData and a UserEntity LiveData; the entity's fields fill text views, a header image and the
 * avatar's visibility. Five click listeners forward taps to a ProfileEditFragment.ClickProxy. The
 * view model, the click proxy and layoutB live in fields inherited from SelectionBinding
 * (selectedItem, listener). Setters and LiveData callbacks only set bits: 0x1 user name, 0x2 user
 * info, 0x4 view model, 0x8 listener, 0x10 full pass. Edits in the input flow back into userName
 * through textChangeListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapter2.ClickCallback;
import app.adapter2.ImageBindingAdapters;
import app.adapter2.ViewBindingAdapters;

import listeners.BindingClickListener;

import profile.ProfileEditFragment;

import user.viewmodel.UserInfoViewModel;

import com.daltato.machine.machine.model.entity.UserEntity;
import com.daltato.machine.widget.ClickGetFocusEditText;
import com.daltato.machine.widget.LineTextView;

public class UserProfileBindingImpl extends SelectionBinding implements BindingClickListener.ClickHandler {

  /**
   * There are no included layouts; one view is located only by its id, and mapBindings stores it
   * at index 13.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362399, 13);
  }
  // views
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final ImageView avatar;
  @NonNull
  public final LineTextView label;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final ImageView headerImage;
  @NonNull
  public final ClickGetFocusEditText input;
  @NonNull
  public final LinearLayout phoneRow;
  @NonNull
  public final TextView telText;
  @NonNull
  public final TextView idText;
  @NonNull
  public final TextView registerTimeText;
  @NonNull
  public final LinearLayout vipRow;
  @NonNull
  public final TextView vipStatusText;
  // click listeners
  @Nullable
  public final ClickCallback nameClickListener;
  @Nullable
  public final ClickCallback telClickListener;
  @Nullable
  public final ClickCallback registerClickListener;
  @Nullable
  public final ClickCallback idClickListener;
  @Nullable
  public final ClickCallback vipClickListener;
  // Inverse Binding Event Handlers
  public InverseBindingListener textChangeListener = new InverseBindingListener() {
    // Runs when the input's text changes, since it is installed via setTextWatcher, and copies the
    // text into the view model's userName. With no view model or no userName LiveData, the typed
    // text is dropped. A setValue that reaches onTextChanged leads to a pass that writes the same
    // text back, which TextViewBindingAdapter.setText skips as unchanged.
    @Override
    public void onChange() {
      // Inverse of viewModel.userName.getValue()
      String userName = TextViewBindingAdapter.getTextString(input);
      UserInfoViewModel viewModel = selectedItem;
      if (viewModel != null) {
        MutableLiveData<String> viewModelUserName = viewModel.getUserName();
        if (viewModelUserName != null) {
          viewModelUserName.setValue(userName);
        }
      }
    }
  };
  // dirty flag
  public long mDirtyFlags = -1L;
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Id 33 goes to setViewModel and 3 goes to setListener; other ids return false. A value of the
    // wrong type fails the cast.
    boolean variableSet = true;
    if (33 == variableId) {
      setViewModel((UserInfoViewModel) variable);
    }
    else if (3 == variableId) {
      setListener((ProfileEditFragment.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public void invalidateAll() {
    // Leaves only 0x10. Every mask in executeBindings contains it, so all reads, texts, click
    // bindings and the text watcher are redone.
    synchronized(this) {
        mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the userName MutableLiveData and slot 1 the userInfo LiveData, matching the ids
    // passed to updateLiveDataRegistration.
    switch (localFieldId) {
      case 0 :
        return onTextChanged((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onUserChanged((LiveData<UserEntity>) object, fieldId);
    }
    return false;
  }
  public final boolean onUserChanged(LiveData<UserEntity> userInfo, int fieldId) {
    // Only fieldId 0 counts; returning true lets the base class schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }
  public final boolean onTextChanged(MutableLiveData<String> userName, int fieldId) {
    // Sets 0x1, which only the name read and the input's setText (mask 0x15) use.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  public UserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects 14 views into indexes 0 to 13, including the view at 13 that is found by id only.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  public UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData slots; bindings[13] and bindings[1]
        // go to the SelectionBinding constructor.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.avatar = (ImageView) bindings[10];
        this.avatar.setTag(null);
        this.label = (LineTextView) bindings[11];
        this.label.setTag(null);
        this.hintText = (TextView) bindings[12];
        this.hintText.setTag(null);
        this.headerImage = (ImageView) bindings[2];
        this.headerImage.setTag(null);
        this.input = (ClickGetFocusEditText) bindings[3];
        this.input.setTag(null);
        this.phoneRow = (LinearLayout) bindings[4];
        this.phoneRow.setTag(null);
        this.telText = (TextView) bindings[5];
        this.telText.setTag(null);
        this.idText = (TextView) bindings[6];
        this.idText.setTag(null);
        this.registerTimeText = (TextView) bindings[7];
        this.registerTimeText.setTag(null);
        this.vipRow = (LinearLayout) bindings[8];
        this.vipRow.setTag(null);
        this.vipStatusText = (TextView) bindings[9];
        this.vipStatusText.setTag(null);
        this.layoutB.setTag(null);
        setRootTag(root);
        // listeners
        this.nameClickListener = new BindingClickListener(this, 1);
        this.telClickListener = new BindingClickListener(this, 5);
        this.registerClickListener = new BindingClickListener(this, 3);
        this.idClickListener = new BindingClickListener(this, 2);
        this.vipClickListener = new BindingClickListener(this, 4);
        invalidateAll();
    }
  /**
   * Stores into the inherited selectedItem and sets 0x4, which both read masks (0x15, 0x16)
   * include. So a new view model re-registers both LiveData sources and refreshes every data view.
   */
  public void setViewModel(@Nullable UserInfoViewModel viewModel) {
    this.selectedItem = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  /**
   * Sets 0x8, which no mask in executeBindings covers, so the pass changes no view. onClick reads
   * the current listener at tap time, so no rebind is needed.
   */
  public void setListener(@Nullable ProfileEditFragment.ClickProxy listener) {
    this.listener = listener;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void executeBindings() {
    // Flags are taken and cleared under the lock; changes made during the pass set new bits for a
    // later pass.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // localize variables for thread safety
    UserInfoViewModel viewModel = selectedItem;
    // viewModel.userName.getValue()
    String viewModelUserNameGetValue = null;
    // viewModel.userInfo.getValue().hasVip()
    boolean viewModelUserInfoGetValueHasVip = false;
    String viewModelUserInfoGetValueGetRegisterTime = null;
    String viewModelUserInfoGetValueVipStatusToUi = null;
    String viewModelUserInfoGetValueGetHeader = null;
    String viewModelUserInfoGetValueGetId = null;
    String viewModelUserInfoGetValueGetTel = null;

    // 0x17 covers both LiveData bits, the view model and a full pass; a change of the listener
    // alone (0x8) skips every read.
    if ((dirtyFlags & 0x17L) != 0L) {
        if ((dirtyFlags & 0x15L) != 0L) {
            MutableLiveData<String> viewModelUserName = null;
            if (viewModel != null) {
                viewModelUserName = viewModel.getUserName();
            }
            // Slot 0 follows the current userName LiveData; with a null view model the
            // registration is cleared and the name stays null.
            updateLiveDataRegistration(0, viewModelUserName);
            if (viewModelUserName != null) {
                viewModelUserNameGetValue = viewModelUserName.getValue();
            }
        }
        // Example: a new UserEntity value sets 0x2. 0x2 & 0x16 is non-zero but 0x2 & 0x15 is zero,
        // so the name is neither re-read nor written back to the input.
        if ((dirtyFlags & 0x16L) != 0L) {
            LiveData<UserEntity> viewModelUserInfo = null;
            if (viewModel != null) {
                viewModelUserInfo = viewModel.getUserInfo();
            }
            updateLiveDataRegistration(1, viewModelUserInfo);
            UserEntity viewModelUserInfoGetValue = null;
            if (viewModelUserInfo != null) {
                viewModelUserInfoGetValue = viewModelUserInfo.getValue();
            }
            // With no user loaded, every string stays null and hasVip stays false, and these
            // defaults still reach the views below.
            if (viewModelUserInfoGetValue != null) {
                viewModelUserInfoGetValueGetRegisterTime = viewModelUserInfoGetValue.getRegister_time();
                viewModelUserInfoGetValueHasVip = viewModelUserInfoGetValue.hasVip();
                viewModelUserInfoGetValueVipStatusToUi = viewModelUserInfoGetValue.vipStatusToUi();
                viewModelUserInfoGetValueGetHeader = viewModelUserInfoGetValue.getHeader();
                viewModelUserInfoGetValueGetId = viewModelUserInfoGetValue.getId();
                viewModelUserInfoGetValueGetTel = viewModelUserInfoGetValue.getTel();
            }
        }
    }
    if ((dirtyFlags & 0x16L) != 0L) {
        // shown while the user has no VIP (also when no user info is loaded)
        ViewBindingAdapters.bindVisibility(this.avatar, !viewModelUserInfoGetValueHasVip, null, null);
        // The placeholder drawable is loaded through AppCompatResources from the header view's
        // context on every pass that runs this block.
        ImageBindingAdapters.bindImage(this.headerImage, viewModelUserInfoGetValueGetHeader,
            AppCompatResources.getDrawable(this.headerImage.getContext(), 2131231088), null, 8.0F, null,
            null, null, null);
        TextViewBindingAdapter.setText(this.telText, viewModelUserInfoGetValueGetTel);
        TextViewBindingAdapter.setText(this.idText, viewModelUserInfoGetValueGetId);
        TextViewBindingAdapter.setText(this.registerTimeText, viewModelUserInfoGetValueGetRegisterTime);
        TextViewBindingAdapter.setText(this.vipStatusText, viewModelUserInfoGetValueVipStatusToUi);
    }
    // Click targets and the text watcher are set only on a full pass, because they do not depend
    // on the view model and the listeners read their state when the event happens.
    if ((dirtyFlags & 0x10L) != 0L) {
        ViewBindingAdapters.bindDoClick(this.label, this.vipClickListener);
        ViewBindingAdapters.bindDoClick(this.hintText, this.telClickListener);
        // The before, on and after watcher arguments are null; only the inverse listener is given.
        TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, textChangeListener);
        ViewBindingAdapters.bindDoClick(this.phoneRow, this.idClickListener);
        ViewBindingAdapters.bindDoClick(this.vipRow, this.registerClickListener);
        ViewBindingAdapters.bindDoClick(this.layoutB, this.nameClickListener);
    }
    // Runs after the watcher is in place on a full pass, so setting the name can echo through
    // textChangeListener back into userName with the same value.
    if ((dirtyFlags & 0x15L) != 0L) {
        TextViewBindingAdapter.setText(this.input, viewModelUserNameGetValue);
    }
  }
  /**
   * Reads the listener once, so with no listener set every tap is ignored; ids outside 1 to 5
   * match no case and do nothing.
   */
  @Override
  public final void onClick(int sourceId) {
      // localize variables for thread safety
      ProfileEditFragment.ClickProxy listener = this.listener;
      switch(sourceId) {
        case 3: {
          if (listener != null) {
               listener.onVipClick();
          }
          break;
        }
        case 1: {
          if (listener != null) {
               listener.onAvatarClick();
          }
          break;
        }
        case 2: {
          if (listener != null) {
               listener.openPhoneBinding();
          }
          break;
        }
        case 5: {
          if (listener != null) {
               listener.saveName();
          }
          break;
        }
        case 4: {
          if (listener != null) {
               listener.openAccountSettings();
          }
          break;
        }
      }
  }
}
