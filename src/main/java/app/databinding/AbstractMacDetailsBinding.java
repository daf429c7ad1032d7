/*
 * Binding base for a row with an icon and two text views, kept as final references, and one
 * bindable action-handler variable named callback. Subclasses implement setCallback. The
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding
 * before storing the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMacDetailsBinding extends ViewDataBinding {

    @Bindable
    public com.daltato.machine.machine.macInfoDetails.MacDetailsActivity.ActionHandler callback;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView valueView;

    public AbstractMacDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView nameView
        , android.widget.TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.nameView = nameView;
        this.valueView = valueView;
    }

    public abstract void setCallback(@Nullable com.daltato.machine.machine.macInfoDetails.MacDetailsActivity.ActionHandler Callback);

}
