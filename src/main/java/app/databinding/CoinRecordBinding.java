/*
 * Abstract data-binding holder for the coin-record layout. The constructor hands the binding
 * component, root and count of observed local fields to ViewDataBinding and keeps the eight views
 * it receives in final fields. The three public @Bindable fields hold the view model, a
 * CoinRecordAdapter and the activity's click handler. CoinRecordBindingImpl in this document
 * assigns each of them through its own setter, which also sets that field's dirty bit and requests
 * a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.coin_record.CoinRecordActivity;
import com.daltato.machine.machine.usercenter.coin_record.vm.CoinRecordViewModel;
import com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import coinrecord3.CoinRecordAdapter;

public abstract class CoinRecordBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CoinFilterView filterView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final XRecyclerView recyclerView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView leftTextView;

    @NonNull
    public final TextView middleTextView;

    @Bindable
    public CoinRecordViewModel viewModel;

    /**
     * Despite its name, pageConfig holds a CoinRecordAdapter; CoinRecordBindingImpl passes it to
     * setupAdapter for recyclerView whenever it changes.
     */
    @Bindable
    public CoinRecordAdapter pageConfig;

    @NonNull
    public final TextView rightTextView;

    @Bindable
    public CoinRecordActivity.CoinRecordClickHandler clickListener;

    public CoinRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout,
            CoinFilterView filterView,
            LinearLayout emptyLayout,
            XRecyclerView recyclerView,
            View divider,
            TextView leftTextView,
            TextView middleTextView,
            TextView rightTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.filterView = filterView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.leftTextView = leftTextView;
        this.middleTextView = middleTextView;
        this.rightTextView = rightTextView;
    }
}
