/*
 * Declares an abstract data-binding base that holds eight non-null views given to its constructor
 * and three @Bindable variables: a click handler, a view model and a CoinGroupAdapter in
 * pickerState. A concrete subclass assigns and binds the variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.coinrule.CoinGroupAdapter;

import com.daltato.machine.machine.usercenter.get_coin.GetCoinActivity;
import com.daltato.machine.machine.usercenter.get_coin.vm.GetCoinViewModel;

public abstract class GetCoinBinding extends ViewDataBinding {

    @NonNull public final View rootView;

    @NonNull public final RecyclerView listView;

    @NonNull public final NestedScrollView scrollView;

    @NonNull public final TextView titleView;

    @NonNull public final AppCompatTextView tipView;

    @NonNull public final TextView countView;

    @NonNull public final TextView timeView;

    @NonNull public final TextView emptyView;

    @Bindable
    public GetCoinActivity.CoinActions clickHandler;

    @Bindable
    public GetCoinViewModel viewModel;

    /**
     * pickerState holds an adapter, not a plain state value.
     */
    @Bindable
    public CoinGroupAdapter pickerState;

    /**
     * Only stores the views; the three variables stay null until a subclass assigns them, and the
     * observed-field count goes to ViewDataBinding unchanged.
     */
    public GetCoinBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootView, RecyclerView listView, NestedScrollView scrollView, TextView titleView, AppCompatTextView tipView, TextView countView, TextView timeView, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.listView = listView;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.tipView = tipView;
        this.countView = countView;
        this.timeView = timeView;
        this.emptyView = emptyView;
    }

}
