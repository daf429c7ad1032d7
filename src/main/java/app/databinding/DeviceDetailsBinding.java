/*
 * Abstract binding base that declares four bindable variables: a DeviceDetailsViewModel, a
 * DeviceDetailsActivity.ClickHandler, a Boolean flag and a MachineListAdapter. It also keeps final
 * references to eleven views and five nested section bindings, all handed in through one
 * constructor. It holds no setters and no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.machine.list.MachineListAdapter;

import com.daltato.machine.machine.device.DeviceDetailsActivity;
import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;
import com.daltato.machine.widget.ImageTextViewNew;
import com.daltato.machine.widget.ObservableScrollView;
import com.daltato.widget.banner.mzbanner.MZBannerView;

public abstract class DeviceDetailsBinding extends ViewDataBinding {

  @Bindable
  public DeviceDetailsViewModel mViewModel;

  @Bindable
  public DeviceDetailsActivity.ClickHandler mClickHandler;

  /**
   * A boxed Boolean, so it can also be null besides true or false.
   */
  @Bindable
  public Boolean mShowFlag;

  @Bindable
  public MachineListAdapter mUserStatus;

  @NonNull
  public final MZBannerView banner;

  /**
   * The five sections are held as their own binding objects, so their views are reached through
   * these objects rather than through fields here.
   */
  @NonNull
  public final DeviceDetailsBinding3 specsSection;

  @NonNull
  public final DeviceDetailsHeaderBinding priceSection;

  @NonNull
  public final DeviceMapBinding contactSection;

  @NonNull
  public final DeviceDetailsBinding6 photoSection;

  @NonNull
  public final DeviceDetailsBinding7 noticeSection;

  @NonNull
  public final ImageTextViewNew leftActionView;

  @NonNull
  public final ImageTextViewNew rightActionView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final LinearLayout userDoctor;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView userDocName;

  @NonNull
  public final TextView titleText;

  /**
   * The caller passes the views already found, and each one is stored once in a final field
   * without any check. The argument order must match the parameter list, since several arguments
   * share a type, such as the two ImageTextViewNew and the two LinearLayout views.
   */
  public DeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MZBannerView banner, DeviceDetailsBinding3 specsSection, DeviceDetailsHeaderBinding priceSection,
      DeviceMapBinding contactSection, DeviceDetailsBinding6 photoSection,
      DeviceDetailsBinding7 noticeSection, ImageTextViewNew leftActionView,
      ImageTextViewNew rightActionView, LinearLayout infoContainer, RecyclerView recyclerView,
      RelativeLayout refreshLayout, LinearLayout userDoctor, ObservableScrollView scrollView,
      View divider, TextView userDocName, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.specsSection = specsSection;
    this.priceSection = priceSection;
    this.contactSection = contactSection;
    this.photoSection = photoSection;
    this.noticeSection = noticeSection;
    this.leftActionView = leftActionView;
    this.rightActionView = rightActionView;
    this.infoContainer = infoContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.userDoctor = userDoctor;
    this.scrollView = scrollView;
    this.divider = divider;
    this.userDocName = userDocName;
    this.titleText = titleText;
  }
}
