/*
 * Maps data-binding layouts for a module that has none: the layout table OBJ and the tag table are
 * empty, so getLayoutId returns 0 for every tag and both getDataBinder methods return null. Only
 * binding id 0, named "_all", has a name, and the base-adapters mapper is reported as the one
 * dependency.
 */
package com.daltato.widget.view;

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
  public static final SparseIntArray OBJ = new SparseIntArray(0);
  public DataBinderMapperImpl() {
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view, int layoutId)
  {
    // OBJ is empty, so get returns 0 for any layoutId and the tag check is skipped.
    if(OBJ.get(layoutId) > 0) {
        if(view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag not in the empty map gives null, which becomes 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views, int layoutId) {
    // Returning here keeps views[0] from being read on an empty array.
    if(views == null || views.length == 0) {
        return null;
    }
    if(OBJ.get(layoutId) > 0) {
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the one dependency mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);
    static {
        sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
