/*
 * Fixes the form's edit, layout and list views at construction, and keeps four bindable variables
 * that the layout-specific subclass fills through the abstract setters. The views are final and
 * non-null. The variables start null and are protected, and only the view model has a public
 * getter.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.device2.MacTypeAdapter;
import com.daltato.machine.machine.device.DeviceCreateOrModifiedActivity;
import com.daltato.machine.machine.device.vm.DeviceCreateOrModifiedViewModel;
import com.daltato.machine.widget.ClickGetFocusEditText;
import com.daltato.machine.widget.MyEditText;

/**
 * Base binding of the device create/modify form: holds its variables (view model, event handler,
 * type and brand adapters) and the edit views the subclass binds.
 */
public abstract class DeviceEditBinding extends ViewDataBinding {

    @NonNull
    public final MyEditText nameEdit;
    @NonNull
    public final ClickGetFocusEditText codeEdit;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout layoutTwo;
    @NonNull
    public final LinearLayout layoutThree;
    @NonNull
    public final RecyclerView brandRecyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView typeChoiceText;
    @NonNull
    public final TextView brandChoiceText;
    @NonNull
    public final ClickGetFocusEditText editTextOne;
    @NonNull
    public final ClickGetFocusEditText editTextTwo;

    @Bindable
    protected DeviceCreateOrModifiedViewModel viewModel;
    @Bindable
    protected DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler;
    @Bindable
    protected MacTypeAdapter typeQueryId;
    @Bindable
    protected MacTypeAdapter brandHots;

    /**
     * Arguments are stored by position, so the subclass must pass the views in this exact order.
     * Swapping two of the same type compiles but binds the wrong view.
     */
    protected DeviceEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MyEditText nameEdit, ClickGetFocusEditText codeEdit, LinearLayout footerLayout, LinearLayout layoutTwo,
            LinearLayout layoutThree, RecyclerView brandRecyclerView, NestedScrollView scrollView,
            TextView typeChoiceText, TextView brandChoiceText, ClickGetFocusEditText editTextOne,
            ClickGetFocusEditText editTextTwo) {
        // _localFieldCount sizes the base class's table of observed-field slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.codeEdit = codeEdit;
        this.footerLayout = footerLayout;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.brandRecyclerView = brandRecyclerView;
        this.scrollView = scrollView;
        this.typeChoiceText = typeChoiceText;
        this.brandChoiceText = brandChoiceText;
        this.editTextOne = editTextOne;
        this.editTextTwo = editTextTwo;
    }

    public abstract void setViewModel(@Nullable DeviceCreateOrModifiedViewModel viewModel);

    public abstract void setEventHandler(@Nullable DeviceCreateOrModifiedActivity.DeviceEventHandler eventHandler);

    /**
     * These setters are abstract here, so the subclass decides which field and dirty bit each one
     * updates.
     */
    public abstract void setPrimaryItems(@Nullable MacTypeAdapter primaryItems);

    public abstract void setSecondaryItems(@Nullable MacTypeAdapter secondaryItems);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public DeviceCreateOrModifiedViewModel getViewModel() {
        return viewModel;
    }
}
