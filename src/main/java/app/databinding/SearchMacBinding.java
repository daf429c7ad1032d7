/*
 * Typed view holder for a machine search screen that keeps the search input and cancel text views.
 * It also holds four bindable values: history and hot adapters of type MacTypeAdapter, a search
 * view model, and the fragment's click proxy. Subclasses supply the located views and implement
 * how each value is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.machinetype.MacTypeAdapter;
import app.search.MacSearchFragment;

public abstract class SearchMacBinding extends ViewDataBinding {

    @NonNull
    public final com.daltato.machine.widget.ClickGetFocusEditText searchInput;
    @NonNull
    public final TextView cancelText;

    @Bindable
    public MacTypeAdapter historyState;
    @Bindable
    public com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel viewModel;
    @Bindable
    public MacTypeAdapter hotState;
    @Bindable
    public MacSearchFragment.ClickProxy actionHandler;

    public SearchMacBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.daltato.machine.widget.ClickGetFocusEditText searchInput,
        TextView cancelText
        ) {
        // The view references are final and assigned once; the observable slot count is handed to
        // the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.cancelText = cancelText;
    }
}
