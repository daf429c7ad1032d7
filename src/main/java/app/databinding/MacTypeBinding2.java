/*
 * Holds two XRecyclerViews for a type list and an item list, along with a bindable view model and
 * two adapter variables that are assigned from outside.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.machine.binding.MacTypeBindingAdapter;
import app.machine.binding.MacTypeCompactAdapter;

import com.daltato.machine.machine.macType.vm.MacTypeViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

public abstract class MacTypeBinding2 extends ViewDataBinding {

    @Bindable
    public MacTypeViewModel viewModel;

    @Bindable
    public MacTypeBindingAdapter itemHandler;

    @Bindable
    public MacTypeCompactAdapter clickHandler;

    /**
     * The first recycler parameter becomes recyclerViewType and the second recyclerViewItem. Both
     * have the same type, so argument order alone decides which field each view lands in.
     */
    public MacTypeBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , XRecyclerView recyclerViewType1
        , XRecyclerView recyclerViewItem1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerViewType = recyclerViewType1;
        this.recyclerViewItem = recyclerViewItem1;
    }

    @NonNull
    public final XRecyclerView recyclerViewType;

    @NonNull
    public final XRecyclerView recyclerViewItem;
}
