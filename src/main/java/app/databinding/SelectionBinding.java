/*
 * Declares a base binding with two layout views, stored once by the constructor, and two bindable
 * variables, a user info view model and a click proxy, that a subclass sets.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import profile.ProfileEditFragment;
import user.viewmodel.UserInfoViewModel;

public abstract class SelectionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutA;

    @NonNull
    public final LinearLayout layoutB;

    @Bindable
    public UserInfoViewModel selectedItem;

    @Bindable
    public ProfileEditFragment.ClickProxy listener;

    public SelectionBinding(Object bindingComponent, View root, int n, LinearLayout layoutA, LinearLayout layoutB) {
        super(bindingComponent, root, n);
        this.layoutA = layoutA;
        this.layoutB = layoutB;
    }
}
