/*
 * Binding base with one bindable filter-option variable; subclasses implement setFilter, and the
 * constructor only forwards the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCoinFilterBinding extends ViewDataBinding {

    @Bindable
    public com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView.FilterOption filter;

    public AbstractCoinFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFilter(@Nullable com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView.FilterOption Filter);

}
