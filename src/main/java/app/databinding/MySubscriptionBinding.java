/*
 * Abstract binding for a subscription list screen. It keeps a divider, an empty-state text and a
 * footer as final views and holds five bindable variables, of which only the scroll listener has
 * an abstract setter for the subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.machine.list.MachineListAdapter;
import app.viewmodel.SwipeDismissViewModel;
import area.cache.SubscribeListFragment;
import com.daltato.machine.machine.subscription.vm.MySubscriptionModel;

public abstract class MySubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View footer;

  @Bindable
  public MachineListAdapter pageTheme;

  @Bindable
  public SwipeDismissViewModel dataState;

  @Bindable
  public SubscribeListFragment.ClickHandler listener;

  @Bindable
  public RecyclerView.OnScrollListener scrollListener;

  @Bindable
  public MySubscriptionModel viewModel;

  /**
   * divider and footer are both plain Views, so passing them in swapped order compiles but crosses
   * the two fields.
   */
  public MySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView emptyText, View footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.emptyText = emptyText;
    this.footer = footer;
  }

  public abstract void setScrollListener(@Nullable RecyclerView.OnScrollListener scrollListener);
}
