/*
 * Abstract binding base for a view that shows a UnitEntity in a single TextView. It keeps the
 * bindable unit field and leaves setUnit abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.dialogfragment.unit.UnitEntity;

public abstract class UnitItemBinding extends ViewDataBinding {

  @Bindable
  public UnitEntity unit;

  @NonNull
  public final TextView nameText;

  public UnitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  /**
   * No getter is declared; callers read the public unit field.
   */
  public abstract void setUnit(@Nullable UnitEntity mUnit);
}
