/*
 * Binding base for a row showing one MacTypeEntityV2 in a ConstraintLayout, with name and type
 * text views and a divider. Unlike the other bases here, its bindable variable is protected, so
 * outside code writes it only through the abstract setMacType and reads it through getMacType.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMacTypeBinding extends ViewDataBinding {

    @Bindable
    protected com.daltato.machine.machine.model.entity.MacTypeEntityV2 macType;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView nameView;
    @NonNull
    public final android.widget.TextView typeView;
    @NonNull
    public final android.view.View divider;

    public AbstractMacTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView nameView
        , android.widget.TextView typeView
        , android.view.View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.typeView = typeView;
        this.divider = divider;
    }

    public abstract void setMacType(@Nullable com.daltato.machine.machine.model.entity.MacTypeEntityV2 MacType);

    @Nullable
    public com.daltato.machine.machine.model.entity.MacTypeEntityV2 getMacType() {
        // Returns the field as it stands; it stays null until something assigns it.
        return macType;
    }

}
