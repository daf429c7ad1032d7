/*
 * Fills an XRecyclerView with machine types from the models LiveData of MacModelViewModel and sets
 * it up with a MacTypeAdapter. The bits are 0x1 for a changed list value, 0x2 for a new model, 0x4
 * for a new presenter and 0x8 for a full rebind. executeBindings re-reads the list when 0x1, 0x2
 * or 0x8 is set, and reruns adapter setup only when 0x4 or 0x8 is set, so a new list value alone
 * does not redo the adapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.daltato.machine.machine.macModel.vm.MacModelViewModel;
import com.daltato.machine.machine.model.entity.MacTypeEntityV2;

import java.util.List;

import app.binding2.XRecyclerViewBindings;
import machine.mactype.MacTypeAdapter;

@SuppressWarnings("unchecked")
public class MacModelBinding2 extends MacModelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView listView;

    public MacModelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots, both found by tag: 0 is the root layout and 1 the list view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public MacModelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the models LiveData; the superclass
        // receives no views.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView = (com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView) bindings[1];
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 overwrites any pending bits and appears in both masks, 0xb and 0xc, so it
                // redoes both the data and the adapter setup.
                mDirtyFlags = 0x8L;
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
        // Id 33 is the view model and id 1 the adapter; other ids return false.
        if (33 == variableId) {
            setModel((MacModelViewModel) variable);
        }
        else if (1 == variableId) {
            setPresenter((MacTypeAdapter) variable);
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
                    // Slot 0 holds the models LiveData registered in executeBindings.
                    return onListChanged((LiveData<java.util.List<MacTypeEntityV2>>) object, fieldId);
                }
        }
        return false;
    }
    public final boolean onListChanged(LiveData<java.util.List<MacTypeEntityV2>> ViewModelModels, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the list value changed. The method sets 0x1 and returns true so a
            // rebind is scheduled.
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

        public void setPresenter(@Nullable MacTypeAdapter presenter) {
            this.presenter = presenter;
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        public void setModel(@Nullable MacModelViewModel model) {
            this.model = model;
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
        // model
        MacModelViewModel model = this.model;
        // model.models
        LiveData<List<MacTypeEntityV2>> modelModels = null;
        // presenter
        MacTypeAdapter presenter = this.presenter;
        // model.models.value
        List<MacTypeEntityV2> modelModelsValue = null;

        // Mask 0xb matches a list change (0x1), a new model (0x2) or a full rebind (0x8).
        if ((dirtyFlags & 0xbL) != 0) {


                if (model != null) {
                    // read model.models
                    modelModels = model.getModels();
                }

            // Re-registering on every pass keeps the observer on the current model's LiveData; a
            // null model clears it.
            updateLiveDataRegistration(0, modelModels);


                if (modelModels != null) {
                    // read model.models.value
                    modelModelsValue = modelModels.getValue();
                }
        }
        // Both calls get the same list, which is null when there is no model or the LiveData has
        // no value yet.
        if ((dirtyFlags & 0xbL) != 0) {

            XRecyclerViewBindings.setAddData(this.listView, modelModelsValue);
            XRecyclerViewBindings.setNewData(this.listView, modelModelsValue, null);
        }
        // Mask 0xc matches a new presenter (0x4) or a full rebind. On a full rebind this block
        // runs after the data block in the same pass.
        if ((dirtyFlags & 0xcL) != 0) {

            XRecyclerViewBindings.setupAdapter(this.listView, presenter, 2, null, 4, null, 2131558636, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
