/*
 * Wraps the image preview page's single image view, found by id when the binding is built. It
 * observes no fields and binds no variables, so its binding pass does nothing.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.daltato.R;

/**
 * Binding of picture_fragment_image_preview: the one image view. The layout binds no expressions.
 */
public class ImagePreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    public ImagePreviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed local fields, so no change notification ever reaches this binding.
        super(bindingComponent, root, 0);
        this.image = root.findViewById(R.id.image);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused with false.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is tracked, so this is always false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
