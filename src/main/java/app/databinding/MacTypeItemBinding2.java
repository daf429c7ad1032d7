/*
 * Abstract data binding for one MacTypeEntityV2 row with an icon, a name text and a
 * ConstraintLayout root. The constructor stores the three views after ViewDataBinding is set up.
 * Storing a new item is left to the abstract setter, while the getter reads the protected field
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.model.entity.MacTypeEntityV2;

public abstract class MacTypeItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView selectIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameText;

    @Bindable
    protected MacTypeEntityV2 macType;

    public MacTypeItemBinding2(Object bindingComponent, View root, int localFieldCount, ImageView selectIcon, ConstraintLayout rootLayout, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.selectIcon = selectIcon;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    public abstract void setMacType(@Nullable MacTypeEntityV2 macType);

    /**
     * Returns the macType field as it stands, which is null until something assigns it.
     */
    @Nullable
    public MacTypeEntityV2 getMacType() {
        return macType;
    }
}
