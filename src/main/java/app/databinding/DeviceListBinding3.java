/*
 * Abstract base for the device list binding. It holds three bindable fields, the view model, a
 * loading flag and a device click handler, and declares setters for them that implementations must
 * provide. It exposes no views of its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.device.DeviceListActivity;
import com.daltato.machine.machine.device.vm.DeviceListViewModel;

/**
 * 设备列表绑定器
 */
public abstract class DeviceListBinding3 extends ViewDataBinding {
  
  /**
   * 设备列表绑定器的构造函数
   *
   * @param bindingComponent 绑定组件，负责设备列表的绑定操作
   * @param mRoot 设备列表的根视图
   * @param localFieldCount 本地字段的数量，用于设置数据绑定的字段数量
   */
  public DeviceListBinding3(Object bindingComponent, View mRoot, int localFieldCount) {
    // localFieldCount sets how many observable slots an implementation may register.
    super(bindingComponent, mRoot, localFieldCount);
  }
  
  /**
   * These fields are public and carry no setter logic here. An implementation's setters are
   * expected to write them.
   */
  @Bindable
  public com.daltato.machine.machine.device.vm.DeviceListViewModel mViewModel;

  @Bindable
  public java.lang.Boolean mLoading;

  @Bindable
  public com.daltato.machine.machine.device.DeviceListActivity.DeviceClickHandler mClickHandler;
  
  /**
  * 设置设备列表的点击事件处理者
  * @param clickHandler 点击事件处理者，用于在设备列表中处理点击事件
  */
  public abstract void setClickHandler(@Nullable DeviceListActivity.DeviceClickHandler clickHandler);

  /**
  * 设置加载状态
  * @param loading 加载中状态，用于更新UI
  */
  public abstract void setLoading(@Nullable java.lang.Boolean loading);

  /**
  * 设置ViewModel对象
  * @param viewModel ViewModel对象
  */
  public abstract void setViewModel(@Nullable DeviceListViewModel viewModel);

}
