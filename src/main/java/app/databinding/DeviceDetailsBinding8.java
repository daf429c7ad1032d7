/*
 * Binds a device details screen from a view model and a click handler. Three view-model LiveData
 * sources are observed in local slots 0 to 2. A change in any of them sets a dirty bit through
 * onFieldChange and requests a rebind. executeBindings() takes a snapshot of the bits and re-reads
 * only the sources whose bits are set. It then writes the header image, the member and company
 * icon visibility, the phone, count and name texts, and the status text and its visibility. Two
 * BindingClickListener instances carry source ids 1 and 2 to onClick, which forwards each click to
 * the current click handler. Bit layout: 0x1 details, 0x2 status text, 0x4 show-status, 0x8 view
 * model, 0x10 click handler, 0x20 full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.adapter2.ClickCallback;
import app.adapter2.ImageBindingAdapters;
import app.adapter2.ViewBindingAdapters;
import com.daltato.machine.machine.device.DeviceDetailsActivity;
import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;
import com.daltato.machine.machine.model.entity.MacDetailsEntity;
import listeners.BindingClickListener;

/**
 * Device Details Binding 8
 */
public class DeviceDetailsBinding8 extends DeviceDetailsBinding7 implements BindingClickListener.ClickHandler{
  
  /**
   * A null value means this layout has no included sub-layouts for mapBindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Only statusLayout needs an id lookup. It lands in slot 9, which the constructor passes to the
   * superclass as its AppCompatImageView argument.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.statusLayout, 9);
  }
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * memberIcon and the fields after it are filled from slots 3 to 8 in the three-argument
   * constructor. mapBindings finds those views without any viewIds entry.
   */
  @NonNull
  public final ImageView memberIcon;
  @NonNull
  public final ImageView companyIcon;
  @NonNull
  public final TextView phoneText;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final ConstraintLayout actionLayout;
  @NonNull
  public final TextView deviceCountText;
  /**
   * Starts with all bits set. The constructor's invalidateAll() then replaces the value with 0x20.
   */
  public long dirtyFlags = -1L;
  /**
   * clickListenerOne carries source id 1, which onClick routes to onComplainClick, and it is
   * attached to statusText. clickListenerTwo carries id 2, which routes to onCompanyClick, and it
   * is attached to actionLayout.
   */
  @Nullable
  public final ClickCallback clickListenerOne;
  @Nullable
  public final ClickCallback clickListenerTwo;
  /**
   * 构造函数，用于初始化 DeviceDetailsBinding8 类的实例。
   * 
   * @param bindingComponent 绑定组件，用于绑定操作。
   * @param mRoot 根视图，即 DeviceDetailsBinding8 类的页面布局的根视图。
   */
  public DeviceDetailsBinding8(@Nullable final DataBindingComponent bindingComponent, @NonNull final View mRoot) {
    // The array has 10 slots: slot 0 is the root, slots 1 to 8 hold the tagged child views, and
    // slot 9 holds statusLayout from viewIds.
    this(bindingComponent, mRoot, mapBindings(bindingComponent, mRoot, 10, includes, viewIds));
  }
  /**
   * 设置View的点击事件处理者
   *
   * @param clickHandler 点击事件处理者，包含View的各种点击事件处理方法
   */
  @Override
  public void setClickHandler(@Nullable DeviceDetailsActivity.ClickHandler clickHandler) {
    // Bit 0x10 feeds no branch of executeBindings(). onClick reads the handler when the click arrives, so
    // replacing it needs no rebind.
    this.clickHandler = clickHandler;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    // Property id 6 is the same id that setVariable maps to the click handler.
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  /**
   * 设置ViewModel对象
   * 
   * @param viewModel 需要设置的ViewModel对象
   */
  @Override
  public void setViewModel(@Nullable DeviceDetailsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x8 appears in masks 0x29, 0x2a and 0x2c. A new view model therefore makes the next
      // pass re-read and re-register all three LiveData sources.
      dirtyFlags |= 0x8L;
    }
    // Property id 33 matches the id that setVariable routes to setViewModel.
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  /**
   * 监听状态文本 LiveData 的变化
   * @param localDeviceCount 数据
   * @param fieldId 字段ID
   * @return 字段ID为0时标记为脏并返回true
   */
  public final boolean onChangeDeviceCount(MediatorLiveData<String> localDeviceCount, int fieldId) {
    // Handles local field 1, which executeBindings() registers to the view model's status text LiveData, and
    // marks bit 0x2. Only fieldId 0 counts as a change.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * 监控 状态 字段
   * @param localStatus 本地状态
   * @param fieldId 字段 ID
   * @return 字段ID为0时标记为脏并返回true
   */
  public final boolean onChangeStatus(LiveData<Boolean> localStatus, int fieldId) {
    // Handles local slot 2, the show-status LiveData. It sets bit 0x4, which only mask 0x2c tests,
    // so only the statusText visibility is recomputed.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * 处理点击事件
   * @param sourceId 事件源ID，用于确定触发点击事件的源组件
   */
  @Override
  public final void onClick(int sourceId) {
    // 声明 flag 变量，用于判断 clickHandler 是否不为 null
    boolean flag = false;
    // Source ids 1 and 2 are the ids given to the listeners in the constructor. When clickHandler
    // is null the click is dropped, and any other id is ignored.
    if (sourceId == 1) {
      flag = (clickHandler) != (null);
      if (flag) {
        clickHandler.onComplainClick();
      }
    }
    else if (sourceId == 2) {
      flag = (clickHandler) != (null);
      if (flag) {
        clickHandler.onCompanyClick();
      }
    }
  }
  /**
   * 判断是否有待绑定的数据
   *
   * @return 如果有待绑定的数据，则返回true；否则返回false
   */
  @Override
  public boolean hasPendingBindings() {
    // Reads under the lock shared with the setters and with executeBindings().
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
      // Replaces the flags rather than ORing them. Every mask tested in executeBindings() contains 0x20, so all
      // views are rewritten.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }
  /**
   * 返回变化状态
   * @param localDetails 本地更新的MacDetailsEntity对象
   * @param fieldId 字段id
   * @return 字段ID为0时标记为脏并返回true
   */
  public final boolean onChangeDetails(LiveData<MacDetailsEntity> localDetails, int fieldId) {
    // Handles local slot 0, the details LiveData. Bit 0x1 is in mask 0x29, so the image, icons,
    // phone, count and name are rewritten.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * 执行 DeviceDetailsBinding8 的绑定操作
   * 
   * 该方法用于更新界面上的设备详情信息，包括头像图片、会员图标、公司图标等，
   * 并为状态文本和操作布局绑定点击事件。
   */
  @Override
  public void executeBindings() {
    long currentDirtyFlags;
    synchronized(this) {
      // Copies and clears the flags in one locked step. A change that arrives during this pass
      // sets bits for the next pass instead of being wiped.
      currentDirtyFlags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // Reads the field once, so every branch of this pass uses the same view model even if
    // setViewModel runs concurrently.
    DeviceDetailsViewModel viewModelValue = viewModel;
    boolean memberStatus = false;
    String deviceCountValue;
    boolean companyStatus;
    String statusTextValue;
    Boolean showStatusValue;
    boolean showStatusIsNull;
    String phone;
    String headerImg;
    String displayName;
    // Mask 0x2f covers bits 0x1, 0x2, 0x4, 0x8 and 0x20. For example, after only setClickHandler
    // the flags are 0x10, 0x10 & 0x2f is 0, and no LiveData is read and no view is written.
    if ((currentDirtyFlags & 0x2fL) != 0L) {
      // Mask 0x29 covers details (0x1), view model (0x8) and full invalidate (0x20).
      if ((currentDirtyFlags & 0x29L) != 0L) {
        LiveData<MacDetailsEntity> details;
        if (viewModelValue != null) {
          details = viewModelValue.getDetails();
        } else {
          details = null;
        }
        // Registering slot 0 lets later changes on this LiveData reach onChangeDetails through
        // onFieldChange.
        updateLiveDataRegistration(0, details);
        MacDetailsEntity detailsValue;
        if (details != null) {
          detailsValue = details.getValue();
        } else {
          detailsValue = null;
        }
        String deviceNum;
        if (detailsValue != null) {
          phone = detailsValue.getPhone();
          headerImg = detailsValue.getHeader_img();
          deviceNum = detailsValue.getDevice_num();
          displayName = detailsValue.nameUsedInUi();
          // The else branch leaves memberStatus at its declared value of false.
          memberStatus = detailsValue.getMember_status();
          companyStatus = detailsValue.getCompany_status();
        } else {
          companyStatus = false;
          deviceNum = null;
          phone = null;
          headerImg = null;
          displayName = null;
        }
        // 设备数量后接单位“台”
        deviceCountValue = deviceNum != null ? deviceNum + "台" : null;
      } else {
        // These defaults are never written to views, because the 0x29 view block below is skipped
        // whenever this branch runs.
        companyStatus = false;
        deviceCountValue = null;
        memberStatus = false;
        phone = null;
        headerImg = null;
        displayName = null;
      }

      // Mask 0x2a covers status text (0x2), view model (0x8) and full invalidate (0x20). Slot 1 is
      // re-registered here.
      if ((currentDirtyFlags & 0x2aL) != 0L) {
        LiveData<String> statusTextLiveData;
        if (viewModelValue != null) {
          statusTextLiveData = viewModelValue.getStatusText();
        } else {
          statusTextLiveData = null;
        }
        updateLiveDataRegistration(1, statusTextLiveData);
        if (statusTextLiveData != null) {
          statusTextValue = statusTextLiveData.getValue();
        } else {
          statusTextValue = null;
        }
      } else {
        statusTextValue = null;
      }

      // Mask 0x2c covers show-status (0x4), view model (0x8) and full invalidate (0x20).
      long showStatusDirty = currentDirtyFlags & 0x2cL;
      if (showStatusDirty != 0L) {
        LiveData<Boolean> showStatusLiveData;
        if (viewModelValue != null) {
          showStatusLiveData = viewModelValue.getShowStatus();
        } else {
          showStatusLiveData = null;
        }
        updateLiveDataRegistration(2, showStatusLiveData);
        if (showStatusLiveData != null) {
          showStatusValue = showStatusLiveData.getValue();
        } else {
          showStatusValue = null;
        }
        showStatusIsNull = showStatusValue == null;
        if (showStatusDirty != 0L) {
          currentDirtyFlags |= showStatusIsNull ? 0x80L : 0x40L;
        }
      } else {
        showStatusValue = null;
        showStatusIsNull = false;
      }
    } else {
      showStatusValue = null;
      companyStatus = false;
      deviceCountValue = null;
      displayName = null;
      memberStatus = false;
      statusTextValue = null;
      phone = null;
      showStatusIsNull = false;
      headerImg = null;
    }
    long showStatusFlags = 0x2cL & currentDirtyFlags;
    // Checking for null first prevents unboxing a null Boolean. For example, if the LiveData holds
    // null, showStatusIsNull is true and showStatus becomes false instead of throwing from
    // booleanValue().
    boolean showStatus = showStatusFlags != 0L && !showStatusIsNull ? showStatusValue.booleanValue() : false;

    if ((currentDirtyFlags & 0x29L) != 0L) {
      // 加载图片
      ImageView headerView = backImage;
      // headerImg is passed even when it is null. The drawable argument is fetched from the view's
      // context on every pass through this block.
      ImageBindingAdapters.bindImage(headerView, headerImg, AppCompatResources.getDrawable(headerView.getContext(), 2131231088), null, 6.0F, null, null, null, null);
      // 绑定视图可见性
      ViewBindingAdapters.bindVisibility(memberIcon, memberStatus, null, null);
      ViewBindingAdapters.bindVisibility(companyIcon, companyStatus, null, null);

      // 设置文本
      TextViewBindingAdapter.setText(phoneText, phone);
      TextViewBindingAdapter.setText(deviceCountText, deviceCountValue);
      TextViewBindingAdapter.setText(nameText, displayName);
    }

    // The two listener objects are final, so they are attached only on a full invalidate.
    if ((currentDirtyFlags & 0x20L) != 0L) {
      ViewBindingAdapters.bindDoClick(statusText, clickListenerOne);
      ViewBindingAdapters.bindDoClick(actionLayout, clickListenerTwo);
    }

    if ((currentDirtyFlags & 0x2aL) != 0L) {
      // statusText receives its text from slot 1 and its visibility from slot 2. Each is written
      // only when its own mask is dirty.
      TextViewBindingAdapter.setText(statusText, statusTextValue);
    }

    if (showStatusFlags != 0L) {
      ViewBindingAdapters.bindVisibility(statusText, showStatus, null, null);
    }
  }
  /**
   * 设置变量
   * @param variableId 变量ID，用于唯一标识需要设置的变量
   * @param variable 变量值，用于设置变量的具体值
   * @return 如果变量设置成功，则返回true；否则返回false
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns false for any id other than 33 or 6, which tells the caller that the variable was
    // not applied.
    if (33 == variableId) {
      setViewModel((DeviceDetailsViewModel) variable);
    }
    else if (6 == variableId) {
      setClickHandler((DeviceDetailsActivity.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0, 1 and 2 match the slots given to updateLiveDataRegistration in executeBindings().
    switch (localFieldId) {
      case 0 :
        // The unchecked casts rely on executeBindings() having registered each LiveData type in
        // the matching slot.
        return onChangeDetails((LiveData<MacDetailsEntity>) object, fieldId);
      case 1 :
        return onChangeDeviceCount((MediatorLiveData<String>) object, fieldId);
      case 2 :
        return onChangeStatus((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * 构造方法
   * 
   * 初始化DeviceDetailsBinding8对象，设置该对象的根布局和绑定数据。
   * 
   * @param bindingComponent 数据绑定的组件
   * @param mRoot 根布局的视图对象
   * @param bindings 数据绑定的对象数组
   */
  public DeviceDetailsBinding8(final DataBindingComponent bindingComponent, final View mRoot,
                          final Object[] bindings) {
    // The value 3 is the local field count, which covers the LiveData slots 0, 1 and 2 used in
    // executeBindings().
    super(bindingComponent, mRoot, 3
        , (ImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (TextView) bindings[2]
        );
    // backImage and nameText are inherited fields filled by the superclass constructor. Their tags
    // are cleared along with those of the local views.
    this.backImage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.memberIcon = (ImageView) bindings[3];
    this.memberIcon.setTag(null);
    this.companyIcon = (ImageView) bindings[4];
    this.companyIcon.setTag(null);
    this.phoneText = (TextView) bindings[5];
    this.phoneText.setTag(null);
    this.statusText = (TextView) bindings[6];
    this.statusText.setTag(null);
    this.actionLayout = (ConstraintLayout) bindings[7];
    this.actionLayout.setTag(null);
    this.deviceCountText = (TextView) bindings[8];
    this.deviceCountText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(mRoot);
    this.clickListenerOne = new BindingClickListener(this, 1);
    this.clickListenerTwo = new BindingClickListener(this, 2);
    // Runs last, after both listeners exist, so the first pass, flagged 0x20, can attach them.
    invalidateAll();
  }
}
