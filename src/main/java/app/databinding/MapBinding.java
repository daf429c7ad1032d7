/*
 * Binds a map screen from a view model, an area list adapter and a click callback. The city name
 * and area list LiveData sources are observed in local slots 0 and 1. A change in either sets a
 * dirty bit and requests a rebind. executeBindings() takes a snapshot of the bits, re-reads only
 * the dirty sources, strips "市" from the city name, installs the adapter, pushes the area list and
 * sets the city text. Bit layout: 0x1 city name, 0x2 area list, 0x4 view model, 0x8 adapter, 0x10
 * callback, 0x20 full invalidate. Toolbar clicks reach the callback through onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapter2.ClickCallback;
import app.adapter2.ViewBindingAdapters;
import app.binding2.XRecyclerViewBindings;
import com.daltato.machine.machine.map.view.EMMapActivity;
import com.daltato.machine.machine.map.viewmodel.EMapViewModel;
import com.daltato.machine.widget.SearchEditTextView;
import com.daltato.map.model.SelectAreaEntity;
import com.daltato.map.view.MapView;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import java.util.List;

import app.selectarea2.SelectAreaAdapter;
import listeners.BindingClickListener;

/**
 * Map Binding
 */
public class MapBinding extends EMapBinding implements BindingClickListener.ClickHandler{
  
  /**
   * A null value means this layout has no included sub-layouts for mapBindings.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Slots 5 to 10 come from id lookups. Each slot number must match the index that the
   * three-argument constructor casts for the superclass.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.searchBar, 5);
    viewIds.put(R.id.map_view, 6);
    viewIds.put(R.id.getMine, 7);
    viewIds.put(R.id.resetPoint, 8);
    viewIds.put(R.id.listView, 9);
    viewIds.put(R.id.footerView, 10);
  }
  /**
   * rootLayout, toolbarIcon and toolbarLayout come from slots 0, 1 and 2.
   */
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final AppCompatImageView toolbarIcon;
  @NonNull
  public final LinearLayout toolbarLayout;
  /**
   * Starts with all bits set until the constructor's invalidateAll() replaces the value with 0x20.
   */
  public long dirtyFlags = -1L;
  /**
   * The listener names do not follow their ids. clickListenerOne has source id 2, which routes to
   * onPickAreaClick, and is attached to toolbarLayout. clickListenerTwo has id 1, which routes to
   * onLocationGranted, and is attached to toolbarIcon.
   */
  @Nullable
  public final ClickCallback clickListenerOne;
  @Nullable
  public final ClickCallback clickListenerTwo;
  /**
   * 初始化地图绑定
   * 
   * @param bindingComponent 绑定组件，用于绑定地图信息
   * @param mRoot 地图根布局视图
   */
  public MapBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View mRoot) {
    // The array has 11 slots: slot 0 is the root, slots 1 to 4 hold tagged views, and slots 5 to
    // 10 come from viewIds.
    this(bindingComponent, mRoot, mapBindings(bindingComponent, mRoot, 11, includes, viewIds));
  }
  /**
   * 监听城市名称的变化
   *
   * @param cityName 存储城市名称的LiveData
   * @param fieldId 字段ID
   * @return 字段ID为0时标记为脏并返回true，否则返回false
   */
  public final boolean onChangeCityName(MediatorLiveData<java.lang.String> cityName, int fieldId) {
    // Handles local slot 0. Bit 0x1 is in mask 0x25, so only the city text is recomputed.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * 监听地图区域列表的变化
   *
   * @param list 地图区域列表的对象
   * @param fieldId 字段ID
   * @return 字段ID为0时标记为脏并返回true，否则返回false
   */
  public final boolean onChangeAreaList(MutableLiveData<List<SelectAreaEntity>> list, int fieldId) {
    // Handles local slot 1. Bit 0x2 is in mask 0x26, so only the list data is pushed again.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * 设置区域列表的适配器对象
   * 
   * @param mapPresenter 要设置的适配器对象
   */
  public void setMapPresenter(@Nullable SelectAreaAdapter mapPresenter) {
    this.mapState = mapPresenter;
    synchronized(this) {
      // Bit 0x8 is in the adapter mask 0x28 but not in 0x27, so replacing the adapter re-reads no
      // LiveData.
      dirtyFlags |= 0x8L;
    }
    // Property id 1 matches the id that setVariable routes here.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  /**
   * 设置地图回调
   * 
   * @param clickProxy 地图回调代理，用于处理地图页面的点击事件
   */
  public void setMapCallback(@Nullable EMMapActivity.ClickProxy clickProxy) {
    this.mapHandler = clickProxy;
    synchronized(this) {
      // Bit 0x10 feeds no branch of executeBindings(). onClick reads mapHandler when the click happens.
      dirtyFlags |= 0x10L;
    }
    // Property id 3 matches the id that setVariable routes to setMapCallback.
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  /**
   * 处理点击事件
   * @param sourceId 事件源ID，用于确定触发事件的源组件
   */
  @Override
  public final void onClick(int sourceId) {
    // 声明 flag 变量，用于判断 mapHandler 是否不为 null
    boolean flag = false;
    // Source ids 1 and 2 are the ids given to the listeners in the constructor. When mapHandler is
    // null the click is dropped, and any other id is ignored.
    if (sourceId == 1) {
      flag = (mapHandler) != (null);
      if (flag) {
        mapHandler.onLocationGranted();
      }
    }
    else if (sourceId == 2) {
      flag = (mapHandler) != (null);
      if (flag) {
        mapHandler.onPickAreaClick();
      }
    }
  }
  /**
   * 判断是否有未处理的绑定数据
   * 
   * @return 如果有未处理的绑定数据，则返回true，否则返回false
   */
  @Override
  public boolean hasPendingBindings() {
    // Reads under the lock shared with every writer of dirtyFlags.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only 0x20, which every mask in executeBindings() contains, so all views are rewritten.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }
  /**
   * 设置地图视图模型
   * 
   * @param viewModel 地图视图模型对象
   */
  public void setViewModel(@Nullable EMapViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 is in masks 0x25 and 0x26, so both LiveData sources are re-read and re-registered.
      // It is not in 0x28, so the adapter is not reinstalled.
      dirtyFlags |= 0x4L;
    }
    // Property id 33 matches the view model id in setVariable.
    notifyPropertyChanged(33);
    super.requestRebind();
  }
  /**
   * 绑定地图数据，更新界面数据
   * 该方法在绑定数据发生变化时被调用，用于更新界面上的数据
   */
  @Override
  public void executeBindings() {
    long currentDirtyFlags;
    synchronized(this) {
      // Copies and clears the flags in one locked step, so changes that arrive during this pass
      // are kept for the next one.
      currentDirtyFlags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // Reads both fields once, so the whole pass uses one view model and one adapter.
    EMapViewModel liveDataValue = viewModel;
    SelectAreaAdapter mapPresenterValue = mapState;
    List<SelectAreaEntity> areaListValue;
    String cityNameValue;

    // Mask 0x27 covers bits 0x1, 0x2, 0x4 and 0x20. For example, after only setMapPresenter the
    // flags are 0x8, 0x8 & 0x27 is 0, and both LiveData values stay null without being read.
    if ((currentDirtyFlags & 0x27L) != 0L) {
      if ((currentDirtyFlags & 0x25L) != 0L) {
        LiveData<String> cityNameLiveData;
        if (liveDataValue != null) {
          cityNameLiveData = liveDataValue.getCityName();
        } else {
          cityNameLiveData = null;
        }

        // Registering slot 0 routes later city name changes to onChangeCityName.
        updateLiveDataRegistration(0, cityNameLiveData);

        String cityNameStringValue;
        if (cityNameLiveData != null) {
          cityNameStringValue = cityNameLiveData.getValue();
        } else {
          cityNameStringValue = null;
        }

        // 去掉城市名称中的“市”
        if (cityNameStringValue != null) {
          // String.replace removes every "市", not just a trailing one. For example, "杭州市" becomes
          // "杭州".
          cityNameValue = cityNameStringValue.replace("市", "");
        } else {
          cityNameValue = null;
        }
      } else {
        cityNameValue = null;
      }

      if ((currentDirtyFlags & 0x26L) != 0L) {
        LiveData<List<SelectAreaEntity>> areaListLiveData;
        if (liveDataValue != null) {
          areaListLiveData = liveDataValue.getAreaList();
        } else {
          areaListLiveData = null;
        }

        // Registering slot 1 routes later list changes to onChangeAreaList.
        updateLiveDataRegistration(1, areaListLiveData);

        if (areaListLiveData != null) {
          areaListValue = areaListLiveData.getValue();
        } else {
          areaListValue = null;
        }
      } else {
        areaListValue = null;
      }
    } else {
      areaListValue = null;
      cityNameValue = null;
    }

    // Mask 0x28 covers the adapter bit (0x8) and full invalidate (0x20).
    long adapterFlags = 0x28L & currentDirtyFlags;

    // Both listener objects are final, so they are attached only on a full invalidate.
    if ((currentDirtyFlags & 0x20L) != 0L) {
      // 绑定点击事件
      ViewBindingAdapters.bindDoClick(toolbarIcon, clickListenerTwo);
      ViewBindingAdapters.bindDoClick(toolbarLayout, clickListenerOne);
    }

    if (adapterFlags != 0L) {
      // On a full pass this runs before setNewData, so the list is handed over after the adapter
      // is installed. A change to the adapter alone does not call setNewData again.
      XRecyclerViewBindings.setupAdapter(listView, mapPresenterValue, null, null, null, null, 2131558636, null, null);
    }

    if ((currentDirtyFlags & 0x26L) != 0L) {
      // A null is passed when there is no view model, no LiveData, or no value in it yet.
      XRecyclerViewBindings.setNewData(listView, areaListValue, null);
    }

    // Mask 0x25 covers city name (0x1), view model (0x4) and full invalidate (0x20).
    if ((currentDirtyFlags & 0x25L) != 0L) {
      // 设置文本
      TextViewBindingAdapter.setText(cityText, cityNameValue);
    }
  }
  /**
   * 设置变量
   * 
   * @param variableId 变量ID，用于唯一标识需要设置的变量
   * @param variable 变量值，用于设置变量的值
   * @return 如果变量设置成功，则返回true；否则返回false
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than 33, 1 or 3, which tells the caller that the variable was
    // not applied.
    if (33 == variableId) {
      setViewModel((EMapViewModel) variable);
    }
    else if (1 == variableId) {
      setMapPresenter((SelectAreaAdapter) variable);
    }
    else if (3 == variableId) {
      setMapCallback((EMMapActivity.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  /**
   * 处理本地字段的变化
   * 
   * @param localFieldId 本地字段ID
   * @param object 对象
   * @param fieldId 字段ID
   * @return 如果字段被标记为脏，返回true，否则返回false
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 and 1 match the registration slots in executeBindings(). The super constructor receives 2 for
    // this count.
    switch (localFieldId) {
      case 0 :
        // The unchecked casts depend on each LiveData type having been registered in the matching
        // slot.
        return onChangeCityName((MediatorLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeAreaList((MutableLiveData<java.util.List<com.daltato.map.model.SelectAreaEntity>>) object, fieldId);
    }
    return false;
  }

  /**
  * 构造函数初始化地图绑定
  * 
  * @param bindingComponent 绑定组件
  * @param mRoot 地图页面的根视图
  * @param bindings 绑定的视图数组，包含需要绑定的各个子视图
  */
  public MapBinding(final DataBindingComponent bindingComponent, final View mRoot,
                          final Object[] bindings) {
    // The slot indices cast here must stay in step with viewIds and with the order of the
    // superclass parameters.
    super(bindingComponent, mRoot, 2
        , (com.daltato.machine.widget.SearchEditTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (com.daltato.map.view.MapView) bindings[6]
        , (android.widget.RelativeLayout) bindings[5]
        , (com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView) bindings[4]
        , (TextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.view.View) bindings[10]
        );
    // 将绑定的根视图设置为当前视图
    this.rootLayout = (LinearLayout) bindings[0];
    // 设置根视图的标签为null
    this.rootLayout.setTag(null);
    this.toolbarIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
    this.toolbarIcon.setTag(null);
    this.toolbarLayout = (LinearLayout) bindings[2];
    this.toolbarLayout.setTag(null);
    // listView and cityText are inherited fields filled by the superclass constructor. Their tags
    // are cleared as well.
    this.listView.setTag(null);
    this.cityText.setTag(null);
    setRootTag(mRoot);
    // 初始化地图绑定的监听器
    this.clickListenerOne = new BindingClickListener(this, 2);
    this.clickListenerTwo = new BindingClickListener(this, 1);
    // Runs last, after both listeners exist, so the first pass, flagged 0x20, can attach them.
    invalidateAll();
  }
}
