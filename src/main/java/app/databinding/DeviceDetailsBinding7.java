/*
 * Typed view holder for a device details screen that keeps the back image, avatar and name views.
 * It also declares two bindable variables, a view model and a click handler, whose abstract
 * setters a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceDetailsBinding7 extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final AppCompatImageView avatarView;
    @NonNull
    public final TextView nameText;

    @Bindable
    public com.daltato.machine.machine.device.vm.DeviceDetailsViewModel viewModel;
    @Bindable
    public com.daltato.machine.machine.device.DeviceDetailsActivity.ClickHandler clickHandler;

    public DeviceDetailsBinding7(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView backImage,
        AppCompatImageView avatarView,
        TextView nameText
        ) {
        // _localFieldCount tells the base class how many observable slots the subclass may
        // register for change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.avatarView = avatarView;
        this.nameText = nameText;
    }
    public abstract void setViewModel(@Nullable com.daltato.machine.machine.device.vm.DeviceDetailsViewModel ViewModel);
    public abstract void setClickHandler(@Nullable com.daltato.machine.machine.device.DeviceDetailsActivity.ClickHandler ClickHandler);
}
