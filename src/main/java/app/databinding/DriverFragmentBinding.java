/*
 * Stores eight view references for a screen with a search field, an XRecyclerView and a
 * FilterSortView, plus six bindable variables, among them a view model, an adapter, a scroll
 * listener and a click handler. Only setScrollListener is declared as an abstract setter, so a
 * subclass must implement it. The other variables are public fields with no setter declared in
 * this class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home4.SlideViewModel;
import app.machine.list.MachineListAdapter;
import app.machine.publish.DriverListFragment;
import app.viewmodel.SwipeDismissViewModel;

import com.daltato.machine.machine.driver.viewmodel.DriverViewModel;
import com.daltato.machine.widget.ClickGetFocusEditText;
import com.daltato.machine.widget.pick.FilterSortView;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

public abstract class DriverFragmentBinding extends ViewDataBinding {

    @Bindable
    public DriverViewModel mViewModel;
    @Bindable
    public SlideViewModel mListener;
    @Bindable
    public RecyclerView.OnScrollListener mScrollListener;
    @Bindable
    public SwipeDismissViewModel mFilterModel;
    @Bindable
    public MachineListAdapter mAdapter;
    @Bindable
    public DriverListFragment.ClickProxy mClickHandler;
    @NonNull
    public final ClickGetFocusEditText searchInput;
    @NonNull
    public final XRecyclerView recyclerView;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final FilterSortView filterSortView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Stores each view argument in the field of the same name, after the superclass has set up the
     * root view and its count of observed fields.
     */
    public DriverFragmentBinding(Object bindingComponent, View root, int localFieldCount, ClickGetFocusEditText searchInput, XRecyclerView recyclerView, LinearLayout layoutOne, LinearLayout layoutTwo, FilterSortView filterSortView, View divider, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.filterSortView = filterSortView;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setScrollListener(@Nullable RecyclerView.OnScrollListener scrollListener);

}
