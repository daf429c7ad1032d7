/*
 * Typed view holder for a map screen. It pairs a search field, map view, locate and back icons, a
 * city label, a panel holding a list, and a divider with three bindable values: a
 * SelectAreaAdapter, a click proxy from the map activity, and a map view model. The constructor
 * only stores the views it is given, while the base class tracks the observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.selectarea2.SelectAreaAdapter;
import com.daltato.map.view.MapView;

public abstract class EMapBinding extends ViewDataBinding {

    @NonNull
    public final com.daltato.machine.widget.SearchEditTextView searchView;
    @NonNull
    public final AppCompatImageView locateIcon;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RelativeLayout panel;
    @NonNull
    public final com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView listView;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final View divider;

    /**
     * mapState is typed as SelectAreaAdapter; none of the three bindable fields has a setter
     * declared at this level.
     */
    @Bindable
    public SelectAreaAdapter mapState;
    @Bindable
    public com.daltato.machine.machine.map.view.EMMapActivity.ClickProxy mapHandler;
    @Bindable
    public com.daltato.machine.machine.map.viewmodel.EMapViewModel viewModel;

    public EMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.daltato.machine.widget.SearchEditTextView searchView,
        AppCompatImageView locateIcon,
        MapView mapView,
        RelativeLayout panel,
        com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView listView,
        TextView cityText,
        AppCompatImageView backIcon,
        View divider
        ) {
        // super must run first, and each view field is final, so each is assigned exactly once
        // here.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.locateIcon = locateIcon;
        this.mapView = mapView;
        this.panel = panel;
        this.listView = listView;
        this.cityText = cityText;
        this.backIcon = backIcon;
        this.divider = divider;
    }
}
