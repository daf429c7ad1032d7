/*
 * Holds the views and bindable variables of a coin-source record layout. A recycler view and two
 * text views are captured once by the constructor, and a view model, an adapter and a click proxy
 * are assigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.score.CoinRecordAltAdapter;
import talrinia.CoinSourceFragment;

import com.daltato.machine.machine.usercenter.score.vm.CoinSourceRecordViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

public abstract class CoinSourceRecordBinding extends ViewDataBinding {

    @Bindable
    public CoinSourceRecordViewModel viewModel;

    @Bindable
    public CoinRecordAltAdapter presenter;

    @Bindable
    public CoinSourceFragment.ClickProxy listener;

    /**
     * Both TextView parameters are positional, going to textViewFirst and then textViewSecond, so
     * swapping them still compiles but crosses the fields. _localFieldCount goes straight to
     * ViewDataBinding, which sizes its observer slots from it.
     */
    public CoinSourceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , XRecyclerView recyclerView1
        , TextView textViewAltName
        , TextView textViewAltTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView1;
        this.textViewFirst = textViewAltName;
        this.textViewSecond = textViewAltTime;
    }

    @NonNull
    public final XRecyclerView recyclerView;

    @NonNull
    public final TextView textViewFirst;

    @NonNull
    public final TextView textViewSecond;
}
