/*
 * Binds the subscription layout to a MySubscriptionModel, a show-empty Boolean and a
 * SubscriptionFragment.ActionHandler. The model's machine type LiveData is observed in local slot
 * 0. Its list is pushed into a RecyclerView, which also gets a visibility flag that is true only
 * for a non-empty list. Four views receive click listeners on the first pass, each carrying an id
 * that onClick turns into a call on the current handler. Setters and the LiveData callback OR bits
 * into mDirtyFlags, and executeBindings applies and clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.binding2.RecyclerViewBindings;
import area.cache.SubscriptionFragment;
import com.daltato.machine.machine.model.entity.MacTypeEntityV2;
import com.daltato.machine.machine.subscription.vm.MySubscriptionModel;
import listeners.BindingClickListener;

import java.util.List;

public class MacSubscriptionBinding extends MySubscriptionBinding2 implements BindingClickListener.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps fifteen view ids to slots 7 to 21. These views have no binding expressions, so
     * mapBindings finds them by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView titleView;
    /**
     * Ids 3 and 4 both make onClick call openAreaPicker, so tapping imageView or textViewName has
     * the same effect.
     */
    @Nullable
    public final ClickCallback listener4;
    /**
     * Id 2 comes from footerLayout and makes onClick call openWorkTypePicker.
     */
    @Nullable
    public final ClickCallback listener2;
    @Nullable
    public final ClickCallback listener3;
    @Nullable
    public final ClickCallback listener1;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces the value with 0x10.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.databinding.R.id.content_layout, 7);
        sViewsWithIds.put(app.databinding.R.id.icon, 8);
        sViewsWithIds.put(app.databinding.R.id.footer_layout, 9);
        sViewsWithIds.put(app.databinding.R.id.working_icon, 10);
        sViewsWithIds.put(app.databinding.R.id.select_city_icon, 11);
        sViewsWithIds.put(app.databinding.R.id.going_search, 12);
        sViewsWithIds.put(app.databinding.R.id.name, 13);
        sViewsWithIds.put(app.databinding.R.id.phone, 14);
        sViewsWithIds.put(app.databinding.R.id.phone_icon, 15);
        sViewsWithIds.put(app.databinding.R.id.button_mi, 16);
        sViewsWithIds.put(app.databinding.R.id.going_setting, 17);
        sViewsWithIds.put(app.databinding.R.id.text_setting, 18);
        sViewsWithIds.put(app.databinding.R.id.working_desc, 19);
        sViewsWithIds.put(app.databinding.R.id.oppo_layout, 20);
        sViewsWithIds.put(app.databinding.R.id.select_city_desc, 21);
    }

    public MacSubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests a 22-slot array: slots 0 to 6 come from tagged views, and slots 7 to 21 come
        // from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public MacSubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, used for the machine type LiveData; the other
        // arguments give the base class its view fields in constructor order.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[17],
                (ImageView) bindings[5], (LinearLayout) bindings[7],
                (LinearLayout) bindings[9], (RecyclerView) bindings[6],
                (TextView) bindings[18], (TextView) bindings[12],
                (TextView) bindings[19], (TextView) bindings[21],
                (TextView) bindings[11], (TextView) bindings[4],
                (TextView) bindings[13], (TextView) bindings[14],
                (TextView) bindings[15], (TextView) bindings[16],
                (ImageView) bindings[10], (ImageView) bindings[8],
                (ImageView) bindings[20]);
        this.imageView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.footerLayout = (LinearLayout) bindings[3];
        this.footerLayout.setTag(null);
        // recyclerView and textViewName are base-class fields filled by the super call, so their
        // tags are cleared here as well.
        this.recyclerView.setTag(null);
        this.textViewName.setTag(null);
        setRootTag(root);
        // Each number is the id onClick switches on: 1 titleView, 2 footerLayout, 3
        // textViewName, 4 imageView.
        this.listener4 = new BindingClickListener(this, 4);
        this.listener2 = new BindingClickListener(this, 2);
        this.listener3 = new BindingClickListener(this, 3);
        this.listener1 = new BindingClickListener(this, 1);
        // Called last so that the first pass can bind the listeners created just above.
        invalidateAll();
    }

    /**
     * Handles slot 0. Only fieldId 0 sets 0x1 and returns true, which the base class takes as a
     * reason to rebind.
     */
    public final boolean onMacTypesChanged(LiveData<List<MacTypeEntityV2>> macTypesChanged, int j) {
        if (j == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives no view update. onClick reads itemHandler when a click arrives, so a new
     * handler takes effect without rebinding.
     */
    public void setActions(@Nullable SubscriptionFragment.ActionHandler actions) {
        this.itemHandler = actions;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 0x4 falls only in the 0x14 mask, so a new value reruns just the contentLayout visibility
     * binding; a null value is stored and passed on unchanged.
     */
    public void setShowEmpty(@Nullable Boolean showEmpty) {
        this.showEmptyState = showEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Bit 0x2 lies in the 0x13 mask, so the next pass reads the new model's machine type LiveData
     * and moves slot 0 onto it.
     */
    public void setModel(@Nullable MySubscriptionModel model) {
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        boolean actionJavaLangObjectNull = false;
        SubscriptionFragment.ActionHandler action = itemHandler;

        switch (sourceId) {
            case 1: {
                actionJavaLangObjectNull = (action) != (null);
                if (actionJavaLangObjectNull) {
                    action.openOppoSettings();
                }
                break;
            }
            case 2: {
                actionJavaLangObjectNull = (action) != (null);
                if (actionJavaLangObjectNull) {
                    action.openWorkTypePicker();
                }
                break;
            }
            case 3: {
                actionJavaLangObjectNull = (action) != (null);
                if (actionJavaLangObjectNull) {
                    action.openAreaPicker();
                }
                break;
            }
            case 4: {
                actionJavaLangObjectNull = (action) != (null);
                if (actionJavaLangObjectNull) {
                    action.openAreaPicker();
                }
                break;
            }
        }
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
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMacTypesChanged((LiveData<List<MacTypeEntityV2>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (33 == variableId) {
            setModel((MySubscriptionModel) variable);
        }
        else if (14 == variableId) {
            setShowEmpty((Boolean) variable);
        }
        else if (3 == variableId) {
            setActions((SubscriptionFragment.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1: model's mac type list, 0x2: model, 0x4: showEmpty, 0x8: actions, 0x10: first binding
        MySubscriptionModel model = viewModel;
        Boolean showEmpty = showEmptyState;
        boolean hasMacTypes = false;
        // Covers a list change (0x1), a model change (0x2) or the first pass (0x10).
        long modelDirtyFlags = dirtyFlags & 0x13L;
        List<MacTypeEntityV2> modelMacTypeListValue;
        if (modelDirtyFlags != 0) {
            LiveData<List<MacTypeEntityV2>> modelMacTypeList;
            if (model != null) {
                modelMacTypeList = model.getMachineType();
            } else {
                modelMacTypeList = null;
            }
            // Slot 0 now follows the current model's LiveData, whose changes come back through
            // onMacTypesChanged.
            updateLiveDataRegistration(0, modelMacTypeList);
            if (modelMacTypeList != null) {
                modelMacTypeListValue = modelMacTypeList.getValue();
            } else {
                modelMacTypeListValue = null;
            }
            // A null list counts as size 0. Example: a list of three types sets hasMacTypes to
            // true, while a null or empty list leaves it false.
            if ((modelMacTypeListValue != null ? modelMacTypeListValue.size() : 0) != 0) {
                hasMacTypes = true;
            }
        } else {
            modelMacTypeListValue = null;
        }
        // Covers a showEmpty change (0x4) or the first pass (0x10).
        long showEmptyDirtyFlags = dirtyFlags & 0x14L;
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindingAdapters.bindDoClick(this.imageView, this.listener4);
            ViewBindingAdapters.bindDoClick(this.titleView, this.listener1);
            ViewBindingAdapters.bindDoClick(this.footerLayout, this.listener2);
            ViewBindingAdapters.bindDoClick(this.textViewName, this.listener3);
        }
        if (showEmptyDirtyFlags != 0) {
            ViewBindingAdapters.bindVisibility(this.contentLayout, showEmpty, null, null);
        }
        if (modelDirtyFlags != 0) {
            // The list value is passed even when it is null.
            RecyclerViewBindings.setNewData(this.recyclerView, modelMacTypeListValue);
            ViewBindingAdapters.bindVisibility(this.recyclerView, hasMacTypes, null, null);
        }
    }
}
