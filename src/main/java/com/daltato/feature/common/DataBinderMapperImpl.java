/*
 * Data-binding mapper for this module that creates no bindings of its own and maps binding ids 0
 * to 3 to their property names. Both getDataBinder overloads check for a view tag only when
 * viewTagFlags holds a positive flag for the layout id. That map starts empty, so a missing key
 * reads as 0 and the check is skipped.
 */
package com.daltato.feature.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds a flag per layout id; SparseIntArray.get returns 0 for an absent id, which the
     * getDataBinder methods treat as needing no tag.
     */
    public static final SparseIntArray viewTagFlags = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Chains the base adapters mapper and two library mappers, so their layouts and binding ids
    // resolve through this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.daltato.feature_common.api.DataBinderMapperImpl());
    result.add(new com.daltato.widget.view.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int previousFlag = viewTagFlags.get(layoutId);
    if(previousFlag > 0) {
        if (view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    // Returns null for every layout id, because this mapper creates no binding of its own.
    return null;
  }

    @Override
  public int getLayoutId(String tag) {
    // A null tag and any tag absent from the lookup map both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int previousFlag = viewTagFlags.get(layoutId);
    if(previousFlag > 0) {
      if (views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id other than 0 to 3; for example, 2 yields
    // "isVerifying".
    return InnerBrLookup.sKeys.get(id);
  }

    public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {

        sKeys.put(0, "_all");
        sKeys.put(1, "headImageUrl");
        sKeys.put(2, "isVerifying");
        sKeys.put(3, "withBorderWidth");
    }
  }

    public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
