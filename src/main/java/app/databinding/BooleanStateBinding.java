/*
 * Declares an abstract data-binding base with two nullable Boolean @Bindable variables; a concrete
 * subclass supplies both setters, and the constructor only passes the component, root and
 * observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BooleanStateBinding extends ViewDataBinding {

    @Bindable
    public Boolean enabledFlag;

    @Bindable
    public Boolean checkedFlag;

    public BooleanStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCheckedFlag(@Nullable Boolean checkedFlag);

    public abstract void setEnabledFlag(@Nullable Boolean enabledFlag);
}
