/*
 * Abstract data binding for a layout whose bound view is a LinearLayout. It exposes rootLayout
 * plus three bindable variables (a CompanyListViewModel, a ProviderAdapter held as filterItem, and
 * a ProviderClickProxy held as filterListener) for a concrete binding. The constructor forwards to
 * ViewDataBinding and stores the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.provider2.ProviderAdapter;
import company.auth.ProviderListFragment;
import com.daltato.machine.machine.provider.viewmodel.CompanyListViewModel;

public abstract class CompanyListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @Bindable
    public CompanyListViewModel viewModel;
    @Bindable
    public ProviderAdapter filterItem;
    @Bindable
    public ProviderListFragment.ProviderClickProxy filterListener;

    public CompanyListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
