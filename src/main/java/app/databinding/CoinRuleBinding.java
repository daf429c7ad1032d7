/*
 * Declares the views of a coin-rule layout (two image views and four text views) and one bindable
 * GetCoinRule. Subclasses supply setCoinRule. getCoinRule returns the stored field, which is null
 * until something sets it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.model.entity.GetCoinRule;

public abstract class CoinRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  @Bindable
  protected GetCoinRule coinRule;

  /**
   * Stores the located child views once. They are final, so they cannot be swapped after
   * construction.
   */
  public CoinRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, AppCompatImageView iconImage, TextView titleText, TextView subtitleText,
      TextView bodyText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
  }

  public abstract void setCoinRule(@Nullable GetCoinRule coinRule);

  @Nullable
  public GetCoinRule getCoinRule() {
    return coinRule;
  }
}
