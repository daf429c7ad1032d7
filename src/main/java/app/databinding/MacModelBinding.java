/*
 * Abstract binding base with no views of its own, only two public bindable slots, a
 * MacModelViewModel and a MacTypeAdapter, and no setters declared for them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.macModel.vm.MacModelViewModel;

import machine.mactype.MacTypeAdapter;

public abstract class MacModelBinding extends ViewDataBinding {
  @Bindable
  public MacModelViewModel model;

  @Bindable
  public MacTypeAdapter presenter;

  public MacModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
