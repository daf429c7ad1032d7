/*
 * Abstract binding for a device details layout. It keeps the layout's root LinearLayout and an
 * address TextView as final fields, plus a bindable view model whose setter the concrete subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;

public abstract class DeviceDetailsBinding3 extends ViewDataBinding {
  @Bindable
  public DeviceDetailsViewModel viewModel;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView addressLayout;

  /**
   * _root goes to the base class as the binding's root view, while the LinearLayout parameter root
   * is stored in its own field; the constructor does not require them to be the same object.
   */
  public DeviceDetailsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, TextView addressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.addressLayout = addressLayout;
  }

  public abstract void setViewModel(@Nullable DeviceDetailsViewModel viewModel);
}
