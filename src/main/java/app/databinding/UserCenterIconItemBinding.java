/*
 * Binds one user center icon entry to the inherited icon ImageView and title TextView. setItem or
 * setVariable stores a UserCenterIconEntity.Item and marks bit 0x1 dirty, and executeBindings
 * later copies the item's icon URL and title onto those views. Dirty bits sit in mDirtyFlags under
 * the instance lock, with invalidateAll setting only 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daltato.machine.R;
import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity;

import app.adapter2.ImageBindingAdapters;

public class UserCenterIconItemBinding extends UserCenterItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3 holds the view with id top, found by id; it is passed to the superclass as its
        // third constructor view, a TextView.
        sViewsWithIds.put(R.id.top, 3);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Every bit stays set until the constructor's invalidateAll leaves only 0x2.
     */
    public long mDirtyFlags = -1L;

    public UserCenterIconItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 to 2 come from binding tags and 3 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public UserCenterIconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is handled, matching notifyPropertyChanged in setItem; other ids
        // return false.
        if (5 == variableId) {
            setItem((UserCenterIconEntity.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable UserCenterIconEntity.Item item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock, so a setItem arriving during the pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        String itemTitle = null;
        String imgUrl = null;
        UserCenterIconEntity.Item item = this.item;


        // Either bit triggers a rebind; with a null item, the title and URL stay null and are
        // still passed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    itemTitle = item.getTitle();
                    imgUrl = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The URL is passed with a drawable loaded from a fixed resource id through the
                // icon's context, and the other six arguments are null.
                ImageBindingAdapters.bindImage(this.icon, imgUrl, AppCompatResources.getDrawable(this.icon.getContext(), 2131231089), null, null, null, null, null, null);
                TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
