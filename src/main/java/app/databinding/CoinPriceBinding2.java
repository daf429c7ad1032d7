/*
 * Abstract binding that holds its layout's price TextView and a bindable coin price entity. The
 * concrete subclass implements setCoinPrice.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.model.entity.CoinPriceEntity;

public abstract class CoinPriceBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView priceText;

  @Bindable
  public CoinPriceEntity coinPrice;

  public CoinPriceBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
  }

  /**
   * Abstract: the subclass defines what storing a new entity sets off, and null is accepted.
   */
  public abstract void setCoinPrice(@Nullable CoinPriceEntity coinPrice);
}
