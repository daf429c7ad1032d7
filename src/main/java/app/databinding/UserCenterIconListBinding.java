/*
 * Concrete binding for a titled icon section: it shows an entity's title in a TextView and passes
 * the entity's icon list, together with a CountBadgeAdapter, to a RecyclerView setup helper. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then
 * reads and clears the bits under the lock and updates only the views those bits affect. No
 * observable fields are registered, so changes inside the entity take effect only after setEntity
 * or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import usercenter.CountBadgeAdapter;
import app.binding2.RecyclerViewBindings;
import com.daltato.machine.machine.usercenter.fragment.entity.UserCenterIconEntity;

import java.util.List;

public class UserCenterIconListBinding extends UserCenterIconBinding3 {

    // Included layouts
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No keyed lookups: all three views are found by mapBindings through the layout's tags and
        // fill slots 0 to 2.
        sViewsWithIds = null;
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public UserCenterIconListBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    public UserCenterIconListBinding(DataBindingComponent component, View root, Object[] objects) {
        super(component, root, 0, (RecyclerView) objects[2], (TextView) objects[1]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.recyclerIcons.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit, 0x1 marks the adapter and 0x2 the entity, so the first
            // pass after construction refreshes both the list and the title.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setAdapterHandler((CountBadgeAdapter) variable);
        } else if (5 == variableId) {
            setEntity((UserCenterIconEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapterHandler(@Nullable CountBadgeAdapter variable) {
        this.adapterHandler = variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setEntity(@Nullable UserCenterIconEntity variable) {
        this.entity = variable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountBadgeAdapter adapterHandler = this.adapterHandler;
        UserCenterIconEntity entity = this.entity;
        // Mask 0x7 covers adapter, entity and full rebind, so the list is reset on any change,
        // while the title uses 0x6 and ignores an adapter-only change. Example: setAdapterHandler
        // alone gives flags 0x1, so the list is rebuilt from the current entity and textTitle is
        // left untouched.
        long listFlags = dirtyFlags & 0x7L;
        List entityGetIconList;
        String entityGetTitle;
        if (listFlags != 0) {
            // The icon list is read even when only the adapter changed, because the helper
            // receives both together; a null entity yields a null title and a null list.
            entityGetTitle = (dirtyFlags & 0x6L) != 0 && entity != null ? entity.getTitle() : null;
            entityGetIconList = entity != null ? entity.getIcon_list() : null;
        } else {
            entityGetTitle = null;
            entityGetIconList = null;
        }
        if (listFlags != 0) {
            // The helper gets the adapter and icon list on every pass that reaches here, so the
            // same adapter can be handed to the RecyclerView again when only the entity changed.
            RecyclerViewBindings.setLayoutConfig(this.recyclerIcons, adapterHandler, 2, entityGetIconList, 4, false, null, null, false, null, false, false, null, null, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, entityGetTitle);
        }
    }
}
