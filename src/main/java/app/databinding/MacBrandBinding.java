/*
 * Abstract data-binding base for a layout with one MacBrandView and a bindable MacBrandViewModel;
 * the subclass supplies the view, and the constructor initializes ViewDataBinding before storing
 * it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.macBrand.vm.MacBrandViewModel;
import com.daltato.machine.widget.brandview.MacBrandView;

public abstract class MacBrandBinding extends ViewDataBinding {

  @Bindable
  public MacBrandViewModel viewModel;

  @NonNull
  public final MacBrandView brandView;

  public MacBrandBinding(Object _bindingComponent, View _root, int _localFieldCount, MacBrandView
      brandView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandView = brandView;
  }

}
