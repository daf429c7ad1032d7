/*
 * Abstract data-binding holder that keeps the FlexboxLayout tagsLayout given to its constructor,
 * along with a public @Bindable MacInfoDetailsNewViewModel field; each concrete subclass must
 * implement setViewModel to store and bind that model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel;

public abstract class MacInfoDetailsNewBindingBase extends ViewDataBinding {

    @NonNull
    public final FlexboxLayout tagsLayout;

    @Bindable
    public MacInfoDetailsNewViewModel viewModel;

    public MacInfoDetailsNewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FlexboxLayout tagsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagsLayout = tagsLayout;
    }

    public abstract void setViewModel(@Nullable MacInfoDetailsNewViewModel viewModel);
}
