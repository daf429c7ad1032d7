/*
 * Holds a device-details layout's content container and one text view, with a bindable view model
 * that subclasses assign through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;

public abstract class DeviceDetailsBinding6 extends ViewDataBinding {

    @Bindable
    public DeviceDetailsViewModel mViewModel;

    /**
     * The textTime parameter is stored in the field named textView. _localFieldCount goes
     * unchanged to ViewDataBinding, which sizes its observer slots from it.
     */
    public DeviceDetailsBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutContent
        , TextView textTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContent = layoutContent;
        this.textView = textTime;
    }

    public abstract void setViewModel(@Nullable DeviceDetailsViewModel viewModel);

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final TextView textView;
}
