/*
 * Abstract binding base for a viewed-record list screen. Five public bindable slots hold a view
 * model, a swipe-dismiss view model, a click proxy, a MachineAdapter and a scroll listener. Only
 * the scroll listener has a declared setter, which a concrete subclass must implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.machine.brohistory.vm.ViewedRecordViewModel;

import app.machine.list2.MachineAdapter;
import app.viewmodel.SwipeDismissViewModel;
import machinelist3.MachineListFragment;

public abstract class ViewedRecordBinding extends ViewDataBinding {
  @Bindable
  public ViewedRecordViewModel viewModel;

  @Bindable
  public SwipeDismissViewModel presenter;

  @Bindable
  public MachineListFragment.ClickProxy itemHandler;

  @Bindable
  public MachineAdapter clickHandler;

  @Bindable
  public RecyclerView.OnScrollListener scrollListener;

  public ViewedRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setScrollListener(@Nullable RecyclerView.OnScrollListener scrollListener);
}
