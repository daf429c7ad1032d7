/*
 * Declares a single bindable UnitEntity variable and no view references, leaving setUnit for a
 * subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.dialogfragment.unit.UnitEntity;

public abstract class UnitDialogBinding extends ViewDataBinding {

    @Bindable
    public UnitEntity mUnit;

    public UnitDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setUnit(@Nullable UnitEntity unit);

}
