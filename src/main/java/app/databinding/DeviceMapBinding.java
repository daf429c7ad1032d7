/*
 * Declares a map layout's binding: one TextureMapView plus bindable click-handler and view-model
 * fields, with abstract setters for subclasses to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.device.DeviceDetailsActivity;
import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;
import com.daltato.map.view.TextureMapView;

public abstract class DeviceMapBinding extends ViewDataBinding {
  @NonNull
  public final TextureMapView mapView;

  @Bindable
  public DeviceDetailsActivity.ClickHandler listener;

  @Bindable
  public DeviceDetailsViewModel viewModel;

  /**
   * Stores the map view passed in; it stays final for the binding's life.
   */
  public DeviceMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextureMapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  public abstract void setListener(@Nullable DeviceDetailsActivity.ClickHandler listener);

  public abstract void setViewModel(@Nullable DeviceDetailsViewModel viewModel);
}
