/*
 * Abstract binding base for a row that shows a MacBrandPinyinEntity. It holds the entity, an icon
 * ImageView and the root ConstraintLayout, and leaves setEntity to the subclass, which marks the
 * entity dirty and rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.macBrand.entity.MacBrandPinyinEntity;

public abstract class MacBrandPinyinItemBinding extends ViewDataBinding {

  @Bindable
  public MacBrandPinyinEntity mEntity;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout root;

  public MacBrandPinyinItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.root = root;
  }

  /**
   * Left abstract so the implementation can flag the change and request a rebind; assigning
   * mEntity directly would skip both.
   */
  public abstract void setEntity(@Nullable MacBrandPinyinEntity entity);

  /**
   * Returns the field as last set, without touching the dirty flags.
   */
  @Nullable
  public MacBrandPinyinEntity getEntity() {
    return mEntity;
  }
}
