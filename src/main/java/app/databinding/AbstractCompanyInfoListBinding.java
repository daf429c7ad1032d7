/*
 * Binding base for a layout whose one located view is a LinearLayout list container. It carries
 * five bindable variables (view model, scroll listener, list data source, filter handler,
 * selection handler) that a concrete subclass reads when binding. The constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding and keeps the container.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCompanyInfoListBinding extends ViewDataBinding {

    @Bindable
    public com.daltato.machine.machine.provider.viewmodel.CompanyInfoListViewModel viewModel;
    @Bindable
    public androidx.recyclerview.widget.RecyclerView.OnScrollListener scrollListener;
    @Bindable
    public app.viewmodel.SwipeDismissViewModel listDataSource;
    @Bindable
    public app.machine.list.MachineListAdapter filterHandler;
    @Bindable
    public company.auth.CompanyInfoListFragment.ClickProxy selectionHandler;
    @NonNull
    public final android.widget.LinearLayout listContainer;

    public AbstractCompanyInfoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout listContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listContainer = listContainer;
    }

    /**
     * This is the only abstract setter declared here; the listener may be null.
     */
    public abstract void setScrollListener(@Nullable androidx.recyclerview.widget.RecyclerView.OnScrollListener ScrollListener);

}
