/*
 * Abstract data-binding holder for a layout that has no view references of its own. It carries one
 * @Bindable MacTypeEntityV2, which subclasses must store through setMacType and which getMacType
 * returns as stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.model.entity.MacTypeEntityV2;

public abstract class MacTypeItemBinding extends ViewDataBinding {

    @Bindable
    protected MacTypeEntityV2 macType;

    public MacTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMacType(@Nullable MacTypeEntityV2 macType);

    @Nullable
    public MacTypeEntityV2 getMacType() {
        return macType;
    }
}
