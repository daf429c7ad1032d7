/*
 * Abstract data binding for a layout with one XRecyclerView. It exposes that view plus three
 * bindable variables (a CollectListViewModel, a MachineListAdapter held as sortItem, and an item
 * decoration) for a concrete binding to read. The constructor passes its arguments to
 * ViewDataBinding and keeps the recycler view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.MachineListAdapter;
import com.daltato.machine.machine.usercenter.collect.vm.CollectListViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

public abstract class CollectListBinding extends ViewDataBinding {

    @NonNull
    public final XRecyclerView recyclerView;

    @Bindable
    public CollectListViewModel viewModel;
    @Bindable
    public MachineListAdapter sortItem;
    @Bindable
    public RecyclerView.ItemDecoration itemDecoration;

    public CollectListBinding(Object bindingComponent, View root, int localFieldCount, XRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
