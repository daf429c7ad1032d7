/*
 * Shows a device description in a text view by following a chain: DeviceDetailsViewModel, then its
 * detailEntity LiveData, then MacDetailsEntity.getDesc(). Setting the view model sets bit 0x2; a
 * new LiveData value arrives through onFieldChange and onChangeData as bit 0x1; and 0x4 means a
 * full rebind. When any of the three bits is set, executeBindings re-reads the whole chain and
 * re-registers the LiveData observer. Swapping the view model therefore moves observation to the
 * new LiveData.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.daltato.machine.R;
import com.daltato.machine.machine.device.vm.DeviceDetailsViewModel;
import com.daltato.machine.machine.model.entity.MacDetailsEntity;

@SuppressWarnings("unchecked")
public class DeviceDetailsBinding5 extends DeviceDetailsHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomSpace, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DeviceDetailsBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root layout, 1 a tagged view and 2 bottomSpace.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DeviceDetailsBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for observing the detailEntity LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it overwrites any pending bits and is covered by the
                // 0x7 mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 33 is accepted; any other id returns false.
        if (33 == variableId) {
            setViewModel((DeviceDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
                {
                    // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
                    // executeBindings.
                    return onChangeData((LiveData<MacDetailsEntity>) object, fieldId);
                }
        }
        return false;
    }
    public final boolean onChangeData(LiveData<MacDetailsEntity> ViewModelData, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the LiveData value as a whole changed. The method sets bit 0x1 and
            // returns true so a rebind is scheduled; other ids are ignored.
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
        public void setViewModel(@Nullable DeviceDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(33);
            super.requestRebind();
        }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.data.desc
        java.lang.String viewModelDataDesc = null;
        // viewModel
        DeviceDetailsViewModel viewModel = this.viewModel;
        // viewModel.detailEntity
        LiveData<MacDetailsEntity> viewModelDetailEntity = null;
        // viewModel.data
        MacDetailsEntity viewModelData = null;
        // viewModel.data != null
        boolean viewModelDataJavaLangObjectNull = false;
        if ((dirtyFlags & 0x7L) != 0) {
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With a null view model the LiveData reference stays null. That clears any earlier
            // registration, and the text ends up null.
            if (viewModelJavaLangObjectNull) {
                viewModelDetailEntity = viewModel.getDetailEntity();
            }

            // This runs on every pass, so the observer always follows the current view model's
            // LiveData, for example after setViewModel swaps models.
            updateLiveDataRegistration(0, viewModelDetailEntity);


            if (viewModelDetailEntity != null) {
                // read viewModel.detailEntity.value
                viewModelData = viewModelDetailEntity.getValue();
            }


            // read viewModel.data != null
            viewModelDataJavaLangObjectNull = (viewModelData) != (null);
            // If the LiveData has no value yet, desc stays null and the text is cleared rather
            // than left stale.
            if (viewModelDataJavaLangObjectNull) {


                // read viewModel.data.desc
                viewModelDataDesc = viewModelData.getDesc();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelDataDesc);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
