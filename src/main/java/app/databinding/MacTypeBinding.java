/*
 * Declares a binding with no views of its own and one bindable MacTypeEntityV2 item; subclasses
 * implement setItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.model.entity.MacTypeEntityV2;

public abstract class MacTypeBinding extends ViewDataBinding {
  @Bindable
  public MacTypeEntityV2 item;

  public MacTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MacTypeEntityV2 item);
}
