/*
 * Abstract binding base that declares two bindable variables, a CompanyReleaseListViewModel and a
 * MachineListAdapter. It has no setters; CompanyReleaseListBindingImpl fills these fields and
 * drives the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.machine.list.MachineListAdapter;

import com.daltato.machine.machine.provider.viewmodel.CompanyReleaseListViewModel;

public abstract class CompanyReleaseListBinding extends ViewDataBinding {

  @Bindable
  public CompanyReleaseListViewModel mViewModel;

  @Bindable
  public MachineListAdapter mListState;

  /**
   * Only forwards to ViewDataBinding; the subclass passes a local field count of 3.
   */
  public CompanyReleaseListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
