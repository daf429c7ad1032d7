/*
 * Holds a RecyclerView and a TextView passed in by the subclass, and the constructor initializes
 * ViewDataBinding before storing them. Because entity and adapterHandler are protected, outside
 * code reads them through the two getters and writes them through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity;
import usercenter.CountBadgeAdapter;

/**
 * Base binding with an icon RecyclerView and a title. entity and adapterHandler are set through
 * abstract setters that subclasses provide.
 */
public abstract class UserCenterIconBinding3 extends ViewDataBinding {

  @Bindable
  protected UserCenterIconEntity entity;

  @Bindable
  protected CountBadgeAdapter adapterHandler;

  @NonNull
  public final RecyclerView recyclerIcons;

  @NonNull
  public final TextView textTitle;

  public UserCenterIconBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerIcons, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerIcons = recyclerIcons;
    this.textTitle = textTitle;
  }

  public abstract void setAdapterHandler(@Nullable CountBadgeAdapter badgeAdapter);

  /**
   * Returns whatever the last setter implementation stored, or null if nothing has been stored
   * yet; the base class itself never assigns this field.
   */
  @Nullable
  public CountBadgeAdapter getAdapterHandler() {
    return adapterHandler;
  }

  public abstract void setEntity(@Nullable UserCenterIconEntity entity);

  /**
   * Like getAdapterHandler, this returns the stored field directly and yields null until a
   * subclass setter has assigned an entity.
   */
  @Nullable
  public UserCenterIconEntity getEntity() {
    return entity;
  }
}
