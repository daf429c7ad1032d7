// Stand-in for the androidx.databinding runtime (not served by any registry): inflates binding layouts or binds inflated views, building each binding through the app's mapper.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DataBindingUtil {

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The component is always null here, whereas the library passes its default component,
        // which setDefaultComponent can set and this stub has no way to set.
        boolean attached = parent != null && attachToParent;
        int childrenBefore = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attached) {
            return bindToAddedViews(null, parent, childrenBefore, layoutId);
        }
        return bind(null, view, layoutId);
    }

    /** The binding of an inflated binding layout's root: the existing one, or a new one found by the root's tag. */
    @Nullable
    public static <T extends ViewDataBinding> T bind(@NonNull View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = sMapper.getLayoutId((String) tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(null, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, roots, layoutId);
    }

    /** Sets the activity's content to layoutId and returns the binding of the added views. */
    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(null, content, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends ViewDataBinding> T getBinding(@NonNull View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent bindingComponent, ViewGroup parent,
                                                                  int start, int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(start), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(start + i);
        }
        return bind(bindingComponent, roots, layoutId);
    }
}
