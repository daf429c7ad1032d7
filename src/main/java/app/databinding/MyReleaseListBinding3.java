/*
 * Abstract data-binding base that holds six view references and three bindable variables: a view
 * model, a MacDetailsAdapter in releaseItem and a MacReleaseListFragment.ClickProxy in filterItem.
 * No setters are declared here, so the variables are public fields. The constructor hands the
 * component, root and field count to ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.myRelease.viewmodel.MyReleaseListViewModel;
import machine.detail.MacDetailsAdapter;
import machine.ui.MacReleaseListFragment;

public abstract class MyReleaseListBinding3 extends ViewDataBinding {

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @Bindable
  public MyReleaseListViewModel viewModel;

  /**
   * Binding expressions reach these objects by the field names releaseItem and filterItem, so
   * renaming a field also means changing the layout's expressions.
   */
  @Bindable
  public MacDetailsAdapter releaseItem;

  @Bindable
  public MacReleaseListFragment.ClickProxy filterItem;

  public MyReleaseListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutRoot, TextView textFirst, TextView textSecond, TextView textThird,
      TextView textFourth, TextView textFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
  }
}
