/*
 * Keeps a TextureMapView reference and two bindable variables, a MacInfoDetailsNewViewModel and an
 * ActionHandler, each with an abstract setter that a subclass must implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel;
import com.daltato.map.view.TextureMapView;

public abstract class MacDetailsBinding2 extends ViewDataBinding {

    @Bindable
    public MacInfoDetailsNewViewModel mViewModel;
    @Bindable
    public MacDetailsActivity.ActionHandler mTab;
    @NonNull
    public final TextureMapView mapView;

    /**
     * mapView is the only view this class keeps a field for.
     */
    public MacDetailsBinding2(Object bindingComponent, View root, int localFieldCount, TextureMapView mapView) {
        super(bindingComponent, root, localFieldCount);
        this.mapView = mapView;
    }

    public abstract void setTab(@Nullable MacDetailsActivity.ActionHandler tab);

    public abstract void setViewModel(@Nullable MacInfoDetailsNewViewModel viewmodel);

}
