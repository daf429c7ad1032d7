package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.macBrand.entity.MacBrandPinyinEntity;

/**
 * Base binding of one brand row in the pinyin list: holds the brand variable and the view with id
 * selectedView; the subclass binds them.
 */
public abstract class MacBrandItemBinding extends ViewDataBinding {

    @NonNull
    public final View selectedView;

    @Bindable
    protected MacBrandPinyinEntity entity;

    protected MacBrandItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View selectedView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedView = selectedView;
    }

    public abstract void setEntity(@Nullable MacBrandPinyinEntity entity);

    @Nullable
    public MacBrandPinyinEntity getEntity() {
        return entity;
    }
}
