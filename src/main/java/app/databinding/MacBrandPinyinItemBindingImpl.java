/*
 * Fills one row from a MacBrandPinyinEntity: the icon string goes to an image loader, the name
 * goes to a TextView, and isSelected drives the avatar's visibility. Only setEntity (0x1) and
 * invalidateAll (0x2) set bits. The entity itself is not observed, so a change inside it appears
 * only after setEntity is called again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter2.ImageBindingAdapters;
import app.adapter2.ViewBindingAdapters;

import com.daltato.machine.machine.macBrand.entity.MacBrandPinyinEntity;

public class MacBrandPinyinItemBindingImpl extends MacBrandPinyinItemBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final TextView nameText;
  @NonNull
  public final ImageView avatar;
  // dirty flag
  public long mDirtyFlags = -1L;
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  /**
   * Only variable id 5 is accepted, and it goes to setEntity; a wrong type fails the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setEntity((MacBrandPinyinEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  /**
   * 0x2 marks a full pass; the 0x3 mask in executeBindings covers it, so all three views are set
   * again.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  /**
   * No local fields are registered, so this always reports no change.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * mapBindings collects 4 views: index 0 root, 1 icon, 2 name text, 3 avatar.
   */
  public MacBrandPinyinItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public MacBrandPinyinItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. The icon and the root go to the base constructor, and the other
        // two views are kept in this class.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.icon.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.avatar = (ImageView) bindings[3];
        this.avatar.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
  /**
   * Sets 0x1 even when the same entity is passed again, so calling this is how a changed entity
   * gets redrawn.
   */
  @Override
  public void setEntity(@Nullable MacBrandPinyinEntity entity) {
    this.mEntity = entity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // localize variables for thread safety
    MacBrandPinyinEntity entity = mEntity;
    // entity.isSelected()
    boolean entityIsSelected = false;
    // entity.getName()
    String entityGetName = null;
    // entity.getIcon()
    String entityGetIcon = null;

    // With a null entity the defaults stay: no icon string, no name, and isSelected false. The
    // next block still pushes these defaults to the views.
    if ((dirtyFlags & 0x3L) != 0L && entity != null) {
        entityIsSelected = entity.isSelected();
        entityGetName = entity.getName();
        entityGetIcon = entity.getIcon();
    }
    // Either bit updates all three views together; there is no separate mask for each view.
    if ((dirtyFlags & 0x3L) != 0L) {
        ImageBindingAdapters.bindImage(this.icon, entityGetIcon, null, null, null, null, null, null, null);
        TextViewBindingAdapter.setText(this.nameText, entityGetName);
        ViewBindingAdapters.bindVisibility(this.avatar, entityIsSelected, null, null);
    }
  }
}
