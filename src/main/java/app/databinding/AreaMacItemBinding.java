/*
 * Abstract data-binding holder for a layout that shows one AreaMacEntity: the constructor keeps
 * the areaNameView passed in, concrete subclasses must implement setAreaMac to store the entity in
 * areaMac, and getAreaMac returns whatever is stored there.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.model.entity.AreaMacEntity;

public abstract class AreaMacItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView areaNameView;

    @Bindable
    protected AreaMacEntity areaMac;

    public AreaMacItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView areaNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.areaNameView = areaNameView;
    }

    public abstract void setAreaMac(@Nullable AreaMacEntity areaMac);

    @Nullable
    public AreaMacEntity getAreaMac() {
        return areaMac;
    }
}
