/*
 * Abstract data-binding holder for the device-list layout. It keeps the XRecyclerView and empty
 * TextView handed to its constructor and exposes six public @Bindable fields: the view model, the
 * click handler, a loading flag, a MachineListAdapter, a SwipeDismissViewModel and a scroll
 * listener. Only setScrollListener is declared abstract here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.SwipeDismissViewModel;
import com.daltato.machine.machine.device.DeviceListActivity;
import com.daltato.machine.machine.device.vm.DeviceListViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import machinelist2.MachineListAdapter;

public abstract class DeviceListBinding extends ViewDataBinding {

    @NonNull
    public final XRecyclerView recyclerView;

    @Bindable
    public DeviceListViewModel viewModel;

    @Bindable
    public DeviceListActivity.DeviceClickHandler clickHandler;

    @NonNull
    public final TextView emptyView;

    /**
     * Boxed Boolean, so it can hold null as well as true or false.
     */
    @Bindable
    public Boolean loading;

    @Bindable
    public MachineListAdapter statusHandler;

    @Bindable
    public SwipeDismissViewModel pageHandler;

    @Bindable
    public RecyclerView.OnScrollListener scrollListener;

    public DeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            XRecyclerView recyclerView,
            TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public abstract void setScrollListener(@Nullable RecyclerView.OnScrollListener scrollListener);
}
