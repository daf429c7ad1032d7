/*
 * Binds one home icon entity into a layout made of a container, an image view and a title text
 * view. setHomeIcon stores the entity, marks bit 0x1 and requests a rebind; executeBindings then
 * reads the entity's icon and title and pushes them to the two views. No LiveData is observed, so
 * changes inside the entity reach the views only when setHomeIcon or invalidateAll is called
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter2.ImageBindingAdapters;

import com.daltato.machine.machine.model.entity.HomeIconEntity;

public class HomeIconBinding2 extends HomeIconBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 means the entity was replaced, 0x2 means a full rebind. The constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final LinearLayout boundView0;

    public HomeIconBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root container, while 1 and 2 go to the
        // superclass as iconImage and iconTitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public HomeIconBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero LiveData slots are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.boundView0 = (LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.iconImage.setTag(null);
        this.iconTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // Only variable id 5 is accepted; any other id returns false.
            if (5 == variableId) {
                setHomeIcon((HomeIconEntity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setHomeIcon(@Nullable HomeIconEntity HomeIcon) {
        this.mHomeIcon = HomeIcon;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeIconEntity homeIcon = mHomeIcon;
        String title = null;
        String icon = null;

        // 0x3 covers both bits, so either a new entity or a full rebind reads it. A null entity
        // leaves icon and title null, and both views are then bound with null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (homeIcon != null) {
                    // read homeIcon.title
                    title = homeIcon.getTitle();
                    // read homeIcon.icon
                    icon = homeIcon.getIcon();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // The drawable for the fixed resource id is resolved against the image view's
                // context on every pass and passed along with the icon string. The remaining
                // arguments are constants.
                ImageBindingAdapters.bindImage(this.iconImage, icon, AppCompatResources.getDrawable(this.iconImage.getContext(), 2131231088), null, null, Boolean.TRUE, null, null, null);
                TextViewBindingAdapter.setText(this.iconTitle, title);
        }
    }
}
