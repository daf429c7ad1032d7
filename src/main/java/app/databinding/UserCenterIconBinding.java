/*
 * Keeps a ConstraintLayout and an ImageView, plus one bindable UserCenterIconEntity.Item variable.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity;

public abstract class UserCenterIconBinding extends ViewDataBinding {

    @Bindable
    public UserCenterIconEntity.Item mItem;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView icon;

    /**
     * The ConstraintLayout root1 fills the field root, while the View root goes to the superclass,
     * so this.root is root1.
     */
    public UserCenterIconBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout root1, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.icon = icon;
    }

}
