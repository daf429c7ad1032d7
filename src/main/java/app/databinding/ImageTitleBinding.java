/*
 * Declares a binding with one icon view and a bindable title string whose setter subclasses must
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @Bindable
    public String titleText;

    public ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }
    /**
     * Accepts null; each implementation decides whether a new title reaches any view.
     */
    public abstract void setTitleText(@Nullable String TitleText);
}
