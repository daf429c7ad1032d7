/*
 * Holds direct references to the four views of a benefits row, an icon on each side plus title and
 * price text, along with one bindable entity field. A subclass locates the views in the inflated
 * root and passes them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.vip.entity.BenefitsEntity;

public abstract class BenefitsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;

    /**
     * Bindable slot for the benefits entity. No setter is declared at this level, so subclasses
     * decide how it is assigned and rebound.
     */
    @Bindable
    public BenefitsEntity benefits;

    public BenefitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView leftIcon,
        ImageView rightIcon,
        TextView titleText,
        TextView priceText
        ) {
        // The base class receives the binding component, the root view and the number of
        // observable slots it must track.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.priceText = priceText;
    }
}
