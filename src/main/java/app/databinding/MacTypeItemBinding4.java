/*
 * Abstract binding base for a layout showing one MacTypeEntityV2: it holds that bindable entity,
 * declares no views of its own and leaves the setter to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.model.entity.MacTypeEntityV2;

public abstract class MacTypeItemBinding4 extends ViewDataBinding {
  @Bindable
  public MacTypeEntityV2 macType;

  public MacTypeItemBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMacType(@Nullable MacTypeEntityV2 macType);
}
