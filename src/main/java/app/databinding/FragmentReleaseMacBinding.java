/*
 * Abstract data-binding base that holds nine view references and two bindable variables, viewModel
 * and selector, for one layout. A concrete subclass passes the inflated views to the constructor.
 * The constructor sets up ViewDataBinding first and then stores each view in a final field, so
 * these references never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.LoginFragment;
import app.login2.LoginViewModel;

public abstract class FragmentReleaseMacBinding extends ViewDataBinding {

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editModel;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerSide;

  /**
   * Both bindable variables are public and non-final with no setter here, so assigning a field
   * directly stores the value but does not mark anything for rebinding.
   */
  @Bindable
  public LoginViewModel viewModel;

  @Bindable
  public LoginFragment.ClickProxy selector;

  public FragmentReleaseMacBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editName, EditText editModel, EditText editPrice, ImageView imageIcon,
      TextView textTitle, TextView textDesc, View dividerTop, View dividerBottom,
      View dividerSide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editName = editName;
    this.editModel = editModel;
    this.editPrice = editPrice;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
    this.textDesc = textDesc;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.dividerSide = dividerSide;
  }
}
