/*
 * Abstract data-binding base for a layout with one TextView and a bindable
 * SelectorBuilder.ItemData; the subclass supplies the view, and the constructor initializes
 * ViewDataBinding before storing it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.dialogfragment.singleselect.SelectorBuilder;

public abstract class SelectorItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView textLabel;

  @Bindable
  public SelectorBuilder.ItemData item;

  public SelectorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textLabel = textLabel;
  }

  /**
   * Accepts null, so a reused item layout can be cleared; how the label reacts to null depends on
   * the implementing subclass.
   */
  public abstract void setItem(@Nullable SelectorBuilder.ItemData item);
}
