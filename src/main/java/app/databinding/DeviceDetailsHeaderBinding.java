/*
 * Abstract binding base for a header layout with a title and a subtitle TextView, both fixed at
 * construction, plus one bindable DeviceDetailsViewModel slot whose setter a subclass must
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;

public abstract class DeviceDetailsHeaderBinding extends ViewDataBinding {
  @Bindable
  public DeviceDetailsViewModel viewModel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Hands the root view and the observed-field count to ViewDataBinding and keeps both views as
   * final references.
   */
  public DeviceDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(@Nullable DeviceDetailsViewModel viewModel);
}
