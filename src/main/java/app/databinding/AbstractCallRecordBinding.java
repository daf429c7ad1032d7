/*
 * Binding base for a layout with a recycler list, an empty view, a title text view and a divider,
 * all kept as final references. It also carries five bindable variables that a concrete subclass
 * reads when it binds. The constructor only hands the binding component, root and observed-field
 * count to ViewDataBinding and then stores the views, so the caller must have located them
 * already.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCallRecordBinding extends ViewDataBinding {

    @Bindable
    public com.daltato.machine.machine.callrecord.vm.CallRecordViewModel mViewModel;
    @Bindable
    public androidx.recyclerview.widget.RecyclerView.OnScrollListener mScrollListener;
    @Bindable
    public app.viewmodel.SwipeDismissViewModel mListModel;
    @Bindable
    public machinelist.MachineInfoAdapter mPresenter;
    @Bindable
    public machine.callrecord.CallRecordFragment.ClickProxy mItemCallback;
    @NonNull
    public final com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView recyclerView;
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.view.View divider;

    public AbstractCallRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView recyclerView
        , android.view.View emptyView
        , android.widget.TextView titleView
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.titleView = titleView;
        this.divider = divider;
    }

    /**
     * This is the only variable with an abstract setter here, so every subclass must provide it;
     * the parameter is nullable.
     */
    public abstract void setScrollListener(@Nullable androidx.recyclerview.widget.RecyclerView.OnScrollListener ScrollListener);

}
