/*
 * Binding base for a layout with two edit fields inside a root LinearLayout, all kept as final
 * references, plus two bindable variables: a view model and a click handler. No abstract setter is
 * declared, so subclasses supply their own. The constructor forwards the binding component, root
 * and observed-field count to ViewDataBinding before storing the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDeviceCreateBinding extends ViewDataBinding {

    @Bindable
    public com.daltato.machine.machine.device.vm.DeviceCreateOrModifiedViewModel viewModel;
    @Bindable
    public com.daltato.machine.machine.device.QuickDeviceActivity.ClickProxy mHandler;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.daltato.machine.widget.ClickGetFocusEditText firstEdit;
    @NonNull
    public final com.daltato.machine.widget.ClickGetFocusEditText secondEdit;

    public AbstractDeviceCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        , com.daltato.machine.widget.ClickGetFocusEditText firstEdit
        , com.daltato.machine.widget.ClickGetFocusEditText secondEdit
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstEdit = firstEdit;
        this.secondEdit = secondEdit;
    }

}
