/*
 * Binds a map overlay layout to a MacInfoDetailsNewViewModel and to a
 * MacDetailsActivity.ActionHandler stored as tab. The loading LiveData is observed under local id
 * 0, and its value, with null read as false, drives the visibility of the root FrameLayout. On a
 * full rebind a click view gets one listener, which forwards clicks to the tab's onAddressClick
 * using the tab set at click time. Setters and the observer only set dirty bits, and
 * executeBindings consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.R;

import app.adapter2.ViewBindingAdapters;
import app.databinding.generated.callback.OnClickListener;

public class MacInfoMapBinding extends MacDetailsBinding2 implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The map view has no binding expression; mapBindings puts it in slot 2, which is handed
        // to the superclass.
        sViewsWithIds.put(R.id.map, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.view.View clickView;
    // click callback
    @Nullable
    public final android.view.View.OnClickListener mCallback;

    public MacInfoMapBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root FrameLayout, 1 the click view, 2 the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MacInfoMapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData field is observed: loading, under local id 0.
        super(bindingComponent, root, 1
            , (com.daltato.map.view.TextureMapView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickView = (android.view.View) bindings[1];
        this.clickView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        // Sets bit 0x8, so the first pass attaches the click listener and, since 0x8 lies in 0xb,
        // also reads loading.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _singleLocalFieldObj, int _singleLocalFieldId) {
        // Only local id 0 (loading) is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) _singleLocalFieldObj, _singleLocalFieldId);
        }
        return false;
    }
    public final boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // fieldId 0 means the LiveData value changed; returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelLoadingGetNull = false;
        boolean viewModelLoadingGetBooleanFalse = false;
        // A null view model leaves loading unread, so the root ends up bound with false.
        com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel viewModel = mViewModel;

        // 0xb is loading (0x1), view model (0x2) and full rebind (0x8). Example: a loading change
        // sets 0x1; 0x1 & 0xb is non-zero, so loading is re-read, while 0x1 & 0x8 is zero, so the
        // listener is left alone. The tab bit 0x4 is outside 0xb.
        if ((dirtyFlags & 0xbL) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Re-registering slot 0 follows a replaced view model's LiveData, or drops the
                // observer when there is none.
                updateLiveDataRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGet = viewModelLoading.getValue();
                }


            // read (viewModel.loading.getValue()) == (null)
            viewModelLoadingGetNull = (viewModelLoadingGet) == (null);
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelLoadingGetNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // a null value is treated as false
        if ((dirtyFlags & 0xbL) != 0 && !viewModelLoadingGetNull) {
            // Unboxing is reached only for a non-null value, so a missing value cannot throw here.
            viewModelLoadingGetBooleanFalse = viewModelLoadingGet;
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The whole overlay's visibility follows the loading value.
            ViewBindingAdapters.bindVisibility(this.rootLayout, viewModelLoadingGetBooleanFalse, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // mCallback was built with source id 1, which _internalCallbackOnClick does not need
            // to tell apart because there is only one callback.
            this.clickView.setOnClickListener(mCallback);
        }
    }

    @Override
    public void setTab(@Nullable com.daltato.machine.machine.macInfoDetails.MacDetailsActivity.ActionHandler Tab) {
        this.mTab = Tab;

        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel ViewModel) {
        this.mViewModel = ViewModel;

        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (33 == variableId) {
                setViewModel((com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel) variable);
            }
            else if (6 == variableId) {
                setTab((com.daltato.machine.machine.macInfoDetails.MacDetailsActivity.ActionHandler) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
          // The tab is read once, so the null check and the call use the same object; without a
          // tab the click is ignored.
          com.daltato.machine.machine.macInfoDetails.MacDetailsActivity.ActionHandler tab = mTab;

        // tab != null
        boolean tabJavaLangObjectNull = false;



        tabJavaLangObjectNull = (tab) != (null);
        if (tabJavaLangObjectNull) {


            tab.onAddressClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): tab
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loading.getValue() != null
        flag 5 (0x20L): viewModel.loading.getValue() == null
    flag mapping end*/
}
