/*
 * Maps the two picture preview layouts to their binding classes. getLayoutId turns a root view's
 * tag into a layout id, and getDataBinder builds the binding for that id. Multi-root views and BR
 * ids are not mapped here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.luck.picture.daltato.R;

/**
 * Mapper of the picture preview's binding layouts (image and video pages), found by the root's
 * layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.picture_fragment_image_preview) {
            return new ImagePreviewBinding(bindingComponent, view);
        }
        if (layoutId == R.layout.picture_fragment_video_preview) {
            return new FragmentVideoPreviewBinding(bindingComponent, view);
        }
        // Any other layout id gets null, meaning this mapper has no binding for it.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views are not mapped, so every id yields null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The tag compared here is the one carried by the layout's root view.
        if ("layout/picture_fragment_image_preview_0".equals(tag)) {
            return R.layout.picture_fragment_image_preview;
        }
        if ("layout/picture_fragment_video_preview_0".equals(tag)) {
            return R.layout.picture_fragment_video_preview;
        }
        // 0 means the tag names neither preview layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Returns null for every id, since neither binding here accepts a variable.
        return null;
    }
}
