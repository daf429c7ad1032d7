/*
 * Holds the views of a record list layout (an XRecyclerView and two TextViews) along with three
 * bindable fields: a CoinRecordAdapter, a CoinRecordFragment.ClickProxy and a
 * CoinExpandRecordViewModel. No setters are declared, so assigning these fields directly neither
 * notifies listeners nor schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.score.CoinRecordAdapter;
import talrinia.CoinRecordFragment;
import com.daltato.machine.machine.usercenter.score.vm.CoinExpandRecordViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

public abstract class CoinExpandRecordBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView footerText;

  @Bindable
  public CoinRecordAdapter mFilter;

  @Bindable
  public CoinRecordFragment.ClickProxy mClickProxy;

  @Bindable
  public CoinExpandRecordViewModel mViewModel;

  /**
   * Forwards the component, root and observed-field count to ViewDataBinding, then stores the
   * child views, which are final and stay fixed.
   */
  public CoinExpandRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView recyclerView, TextView tipText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.tipText = tipText;
    this.footerText = footerText;
  }
}
