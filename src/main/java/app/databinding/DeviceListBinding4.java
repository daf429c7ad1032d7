/*
 * Binds a device-list header of four views. A container's visibility follows the view model's
 * showDataNullView LiveData. A text view, a second text view and a card follow the loading flag,
 * which also picks the message shown in the first text view. Setters and the slot-0 LiveData
 * observer record a value, set a bit in mDirtyFlags and request a rebind; executeBindings later
 * takes those bits and updates only the views whose inputs changed. A click on the card returns
 * through the BindingClickListener with id 1 and is forwarded to the current click handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapter2.ViewBindingAdapters;
import app.adapter2.ClickCallback;

import com.daltato.machine.machine.device.DeviceListActivity;
import com.daltato.machine.machine.device.vm.DeviceListViewModel;

import listeners.BindingClickListener;

public class DeviceListBinding4 extends DeviceListBinding3 implements BindingClickListener.ClickHandler {

    /**
     * Both tables are null, so mapBindings in the first constructor has no included layouts or
     * extra id-only views to collect.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits: 0x1 slot-0 LiveData, 0x2 view model, 0x4 loading, 0x8 click handler,
     * 0x10 full rebind. It starts at -1, but the constructor's invalidateAll replaces that with
     * 0x10. It is read and written under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final LinearLayout titleView;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final CardView mboundView3;
    // click callback, source id 1
    @Nullable
    public final ClickCallback mCallback8;

    public DeviceListBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of tagged views; mapBindings returns them in an array indexed 0 to 3,
        // which the second constructor casts in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DeviceListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one LiveData observer slot, used as slot 0 for showDataNullView in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 1
            );

        // bind tags
        this.titleView = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view has been captured in its field.
        this.titleView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);

        setRootTag(root);
        // Created once with id 1; onClick does not check the id because this is the only click
        // callback.
        this.mCallback8 = new BindingClickListener(this, 1);
        // Schedules the first binding pass with every binding enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is part of every mask in executeBindings, so on
                // its own it forces every view to be bound, including the one-time click wiring.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a recorded change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids not matched here make the method return false, so the caller learns this binding
            // has no such variable.
            if (33 == variableId) {
                setViewModel((DeviceListViewModel) variable);
            }
            else if (15 == variableId) {
                setLoading((Boolean) variable);
            }
            else if (3 == variableId) {
                setClickHandler((DeviceListActivity.DeviceClickHandler) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 hits the 0x13 mask, so the next pass re-reads showDataNullView from the new
            // view model and moves the slot-0 observer to that LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable DeviceListActivity.DeviceClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No binding in executeBindings tests 0x8; onClick reads mClickHandler when the click
            // happens, so a new handler takes effect even without a rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoading(LiveData<Boolean> Loading, int fieldId) {
        // Only fieldId 0 counts as a change: it sets bit 0x1 and returns true, while any other id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so changes that arrive while views
            // are being updated are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceListViewModel viewModel = mViewModel;
        Boolean loading = mLoading;
        Boolean ViewModelLoadingGetValue = null;
        boolean valueOfLoadingGetValueTernaryTrueFalse = false;
        String valueOfLoadingGetValueTernaryHead = null;

        // 0x13 covers the slot-0 LiveData, the view model and a full rebind. With a null view
        // model, null is registered, which drops any earlier observer, and the container's
        // visibility is bound with null.
        if ((dirtyFlags & 0x13L) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    // read viewModel.showDataNullView
                    viewModelLoading = viewModel.getShowDataNullView();
                }
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    ViewModelLoadingGetValue = viewModelLoading.getValue();
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // safeUnbox turns a null loading into false. Example: setLoading(true) sets 0x4,
                // which misses 0x13 but hits 0x14. Only the message and the visibility of views 1
                // to 3 are rebound, and the first literal is chosen.
                valueOfLoadingGetValueTernaryTrueFalse = ViewDataBinding.safeUnbox(loading);
                if((dirtyFlags & 0x14L) != 0) {
                    if(valueOfLoadingGetValueTernaryTrueFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // empty-list message for one's own devices or someone else's
                valueOfLoadingGetValueTernaryHead = valueOfLoadingGetValueTernaryTrueFalse ? "您还没有发布设备" : "他还没有发布设备";
        }

        if ((dirtyFlags & 0x13L) != 0) {
                ViewBindingAdapters.bindVisibility(this.titleView, ViewModelLoadingGetValue, null, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView1, valueOfLoadingGetValueTernaryHead);
                ViewBindingAdapters.bindVisibility(this.mboundView2, loading, null, null);
                ViewBindingAdapters.bindVisibility(this.mboundView3, loading, null, null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Runs only on a full rebind, because mCallback8 is final and never needs
                // rewiring.
                ViewBindingAdapters.bindDoClick(this.mboundView3, this.mCallback8);
        }
    }

    // Callback implementations
    @Override
    public final void onClick(int methodIndex) {
        // The handler is read at click time; if none is set, the click is dropped.
        DeviceListActivity.DeviceClickHandler clickHandler = this.mClickHandler;
        if (clickHandler != null) {
            clickHandler.onAddClick();
        }
    }
}
