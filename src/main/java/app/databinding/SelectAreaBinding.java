/*
 * Holds three text views for province, city and district, with a bindable SelectAreaEntity that
 * subclasses assign through setSelectArea.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.map.model.SelectAreaEntity;

public abstract class SelectAreaBinding extends ViewDataBinding {

    @Bindable
    public SelectAreaEntity selectAreaEntity;

    /**
     * The views are stored in parameter order, and all three are TextView, so argument order alone
     * decides which field each lands in.
     */
    public SelectAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textViewProvince1
        , TextView textViewCity1
        , TextView textViewDistrict1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewProvince = textViewProvince1;
        this.textViewCity = textViewCity1;
        this.textViewDistrict = textViewDistrict1;
    }

    public abstract void setSelectArea(@Nullable SelectAreaEntity selectArea);

    @NonNull
    public final TextView textViewProvince;

    @NonNull
    public final TextView textViewCity;

    @NonNull
    public final TextView textViewDistrict;
}
