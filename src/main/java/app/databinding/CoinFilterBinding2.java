/*
 * Declares an abstract data-binding base holding one @Bindable CoinFilterView.FilterOption
 * variable; a concrete subclass implements setFilter, and the constructor only forwards its
 * arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView;

public abstract class CoinFilterBinding2 extends ViewDataBinding {

    @Bindable
    public CoinFilterView.FilterOption filter;

    public CoinFilterBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFilter(@Nullable CoinFilterView.FilterOption filter);
}
