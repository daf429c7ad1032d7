/*
 * Maps one layout to its binding class and supplies the binding-id names and dependency mappers
 * that the data-binding runtime asks for. getDataBinder looks the layout id up in layoutIds,
 * checks the view's tag against the expected string, and then builds a UserHeadImageBinding.
 * getLayoutId does the reverse lookup, from tag to layout id, through InnerLayoutIdLookup. All
 * three tables are filled in static initializers and shared across instances.
 */
package com.daltato.widget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local index starting at 1; SparseIntArray.get returns 0 for
     * unknown ids, so 0 means the layout is not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R$layout.widget_user_head_image, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(3);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.daltato.widget.image.DataBinderMapperImpl());
        arrayList.add(new com.daltato.widget.view.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        // SparseArray.get yields null for any id other than 0 to 3.
        return BrIdNames.names.get(localizedId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R$layout.widget_user_head_image gives 1, while any other id gives 0 and
        // falls through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A handled layout must carry its tag, and an untagged view throws instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == 1) {
                // Only this exact tag string is accepted; any other tag throws.
                if ("layout/widget_user_head_image_0".equals(tag)) {
                    return new databinding.UserHeadImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for widget_user_head_image is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for no views, an unknown layout, or a tagged first view, and throws only
        // when a handled layout's first view lacks a tag.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, the same absence value layoutIds uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        if (tmpVal == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    public static class BrIdNames {
        /**
         * Binding ids 0 to 3 mapped to their property names for convertBrIdToString.
         */
        public static final SparseArray<String> names = new SparseArray<>(4);

        static {
            names.put(0, "_all");
            names.put(1, "headImageUrl");
            names.put(2, "isVerifying");
            names.put(3, "withBorderWidth");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Maps the tag string checked in getDataBinder back to its layout resource id.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<>(1);

        static {
            sKeys.put("layout/widget_user_head_image_0", Integer.valueOf(R$layout.widget_user_head_image));
        }
    }
}
