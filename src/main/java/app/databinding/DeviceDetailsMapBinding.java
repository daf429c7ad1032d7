/*
 * Binds a device-details layout to a DeviceDetailsViewModel and a
 * DeviceDetailsActivity.ClickHandler. The view model's hasValidLocation LiveData sets whether the
 * map container is visible, and a tap on the locate button is passed to the handler's
 * onAddressClick. The setters and the LiveData observer only OR bits into dirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits under the lock and updates only the
 * views whose inputs are marked. The flag mapping at the end of the class names each bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapter2.ViewBindingAdapters;
import com.daltato.machine.R;
import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;
import listeners.ClickListenerFactory;

public class DeviceDetailsMapBinding extends DeviceMapBinding implements ClickListenerFactory.EventListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The map view is found by id and placed in slot 2 of the bindings array, which the
        // constructor hands to the superclass as the map view; slots 0 and 1 are found from layout
        // tags.
        sViewsWithIds.put(R.id.device_map, 2);
    }
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final View locateButton;
    @Nullable
    public final View.OnClickListener locateClickListener;
    /**
     * Starts at -1 so every bit reads as pending; the constructor's invalidateAll then replaces it
     * with 0x8.
     */
    public long dirtyFlags = -1;

    public DeviceDetailsMapBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    View root) {
        // mapBindings fills a 3-slot array from the root view, matching the slot indexes 0, 1 and
        // 2 read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, (View) root, 3, sIncludes, sViewsWithIds));
    }

    public DeviceDetailsMapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single LiveData registered at local
        // id 0 in executeBindings.
        super(bindingComponent, root, 1
                , (com.daltato.map.view.TextureMapView) bindings[2]);
        this.mapContainer = (android.widget.FrameLayout) bindings[0];
        this.mapContainer.setTag(null);
        this.locateButton = (android.view.View) bindings[1];
        this.locateButton.setTag(null);
        setRootTag(root);
        // listeners
        this.locateClickListener = new listeners.ClickListenerFactory(this, 1);
        // Sets the full-invalidate bit so the first executeBindings both computes the map
        // visibility and attaches the locate button listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1 if invalidateAll has not yet
            // run.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable) {
        boolean variableSet = true;
        // 33 and 6 are the generated ids for viewModel and listener; any other id returns false to
        // tell the caller the variable does not belong to this layout.
        if (33 == variableId) {
            setViewModel((com.daltato.machine.machine.device.vm.DeviceDetailsViewModel) variable);
        } else if (6 == variableId) {
            setListener((com.daltato.machine.machine.device.DeviceDetailsActivity.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.daltato.machine.machine.device.vm.DeviceDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
                // Bit 0x2 is part of the 0xb mask, so a new view model makes executeBindings fetch
                // and re-register its hasValidLocation LiveData.
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.daltato.machine.machine.device.DeviceDetailsActivity.ClickHandler Listener) {
        this.listener = Listener;
        synchronized (this) {
                // Bit 0x4 is outside every mask in executeBindings, so a new listener changes no
                // view; onClick reads the field at tap time instead.
                dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.daltato.machine.machine.device.DeviceDetailsActivity.ClickHandler listener = this.listener;
        boolean listenerJavaLangObjectNull = false;
        // The field is read once into a local, so a listener cleared on another thread between the
        // check and the call cannot cause a null call.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onAddressClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change flagged while views are being
            // updated lands in the next pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        LiveData<java.lang.Boolean> viewModelHasValidLocation = null;
        boolean viewModelHasValidLocationGetValueNull = false;
        boolean viewModelHasValidLocationVisible = false;
        DeviceDetailsViewModel viewModel = this.viewModel;
        java.lang.Boolean viewModelHasValidLocationGetValue = null;

        // 0xb is 0x1, 0x2 and 0x8 together: the LiveData value changed, the view model was
        // replaced, or everything was invalidated.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                viewModelHasValidLocation = viewModel.getHasValidLocation();
            }
            // Registering at local id 0 points the observer at the current LiveData, or drops it
            // when the view model is null, so later value changes reach onFieldChange with id 0.
            updateLiveDataRegistration(0, viewModelHasValidLocation);

            if (viewModelHasValidLocation != null) {
                // read viewModel.hasValidLocation.getValue()
                viewModelHasValidLocationGetValue = viewModelHasValidLocation.getValue();
            }

            viewModelHasValidLocationGetValueNull = viewModelHasValidLocationGetValue == null;
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelHasValidLocationGetValueNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // a missing value leaves the map hidden
        if ((dirtyFlags & 0xbL) != 0 && !viewModelHasValidLocationGetValueNull) {
            // Example: a value of TRUE unboxes to true; a null value skips this step, so the flag
            // keeps its default false.
            viewModelHasValidLocationVisible = viewModelHasValidLocationGetValue;
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapters.bindVisibility(this.mapContainer, viewModelHasValidLocationVisible, null, null);
        }
        // The click listener is a final field that never changes, so it is attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.locateButton.setOnClickListener(this.locateClickListener);
        }
    }

    /**
     * fieldId 0 means the LiveData's value changed; bit 0x1 makes the next pass re-read getValue,
     * and returning true marks the change as handled.
     */
    public final boolean onHasValidLocationChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration; only id 0 is registered
        // here, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onHasValidLocationChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.hasValidLocation
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): listener
        flag 3 (0x8L): everything (invalidateAll)
        flag 4 (0x10L): viewModel.hasValidLocation value is set
        flag 5 (0x20L): viewModel.hasValidLocation value is null
    flag mapping end*/
}
