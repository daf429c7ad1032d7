/*
 * Abstract binding for one user-center item row. An icon and two texts are fixed at construction,
 * and the bound item is kept in a protected field that subclasses write and callers read through
 * getItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity;

public abstract class UserCenterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @Bindable
  protected UserCenterIconEntity.Item item;

  public UserCenterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView descText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.descText = descText;
  }

  public abstract void setItem(@Nullable UserCenterIconEntity.Item item);

  /**
   * Returns the protected item field as it stands, which is null until something assigns it.
   */
  @Nullable
  public UserCenterIconEntity.Item getItem() {
    return item;
  }
}
