/*
 * Declares a binding with no views of its own and two bindable fields, a WelfareListAdapter and a
 * MyWelfareViewModel. There are no setters, so assigning either field directly neither notifies
 * listeners nor rebinds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.welfare.vm.MyWelfareViewModel;

import welfare.WelfareListAdapter;

public abstract class MyWelfareBinding extends ViewDataBinding {
  @Bindable
  public WelfareListAdapter mHandler;

  @Bindable
  public MyWelfareViewModel mViewModel;

  public MyWelfareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
