/*
 * Declares the seventeen views of a login form and two bindable fields, a
 * LoginFragment2.ClickHandler and a ProtocolLoginViewModel. The views are four EditTexts, an
 * agreement CheckBox, clear views, a password toggle and several TextViews. The constructor only
 * stores the views handed to it, and no binding logic lives here.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login.LoginFragment2;
import app.login2.ProtocolLoginViewModel;

public abstract class EditFormBinding extends ViewDataBinding {
  @NonNull
  public final View agreementArea;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText inviteEdit;

  @NonNull
  public final FrameLayout submitLayout;

  @NonNull
  public final ImageView passwordToggle;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TextView passwordLoginText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView phoneErrorText;

  @NonNull
  public final View phoneClearView;

  @NonNull
  public final View codeClearView;

  @NonNull
  public final View passwordClearView;

  /**
   * These fields are public and bindable but have no setter here. Assigning one directly does not
   * notify listeners or request a rebind.
   */
  @Bindable
  public LoginFragment2.ClickHandler eventListener;

  @Bindable
  public ProtocolLoginViewModel viewModel;

  /**
   * The seventeen views arrive in a fixed order after the three standard ViewDataBinding
   * arguments. Callers must keep that order, because several parameters share a type and a swap
   * would still compile.
   */
  public EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View agreementArea, CheckBox agreeCheckBox, EditText phoneEdit, EditText codeEdit,
      EditText passwordEdit, EditText inviteEdit, FrameLayout submitLayout, ImageView passwordToggle,
      TextView sendCodeText, TextView passwordLoginText, TextView agreementText,
      TextView userAgreementText, TextView submitText, TextView phoneErrorText, View phoneClearView,
      View codeClearView, View passwordClearView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementArea = agreementArea;
    this.agreeCheckBox = agreeCheckBox;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.passwordEdit = passwordEdit;
    this.inviteEdit = inviteEdit;
    this.submitLayout = submitLayout;
    this.passwordToggle = passwordToggle;
    this.sendCodeText = sendCodeText;
    this.passwordLoginText = passwordLoginText;
    this.agreementText = agreementText;
    this.userAgreementText = userAgreementText;
    this.submitText = submitText;
    this.phoneErrorText = phoneErrorText;
    this.phoneClearView = phoneClearView;
    this.codeClearView = codeClearView;
    this.passwordClearView = passwordClearView;
  }
}
