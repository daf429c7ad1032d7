/*
 * Abstract base for the machine search screen. It holds an XRecyclerView supplied by the subclass
 * constructor and five public bindable fields. Only setScrollListener is declared here as an
 * abstract setter, so the other four fields have no setter in this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.machine.searchMac.viewmodel.MacSearchViewModel;
import com.daltato.widget.recyclerview.xrecyclerview.XRecyclerView;

import app.viewmodel.SwipeDismissViewModel;
import app.machine.list.MachineListAdapter;
import app.search.MacSearchFragment2;

/**
 * Mac Search Binding
 */
public abstract class MacSearchBinding extends ViewDataBinding {

  /**
   * The view is final and assigned once in the constructor below.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  @Bindable
  public SwipeDismissViewModel mFilterState;
  @Bindable
  public MachineListAdapter mSearchState;
  @Bindable
  public MacSearchFragment2.ClickProxy mActionHandler;
  @Bindable
  public MacSearchViewModel mViewModel;
  /**
   * The subclass's setScrollListener implementation is expected to store its argument in this
   * field.
   */
  @Bindable
  public RecyclerView.OnScrollListener mScrollListener;

  /**
   * 构造函数
   * 初始化视图和XRecyclerView
   * 
   * @param bindingComponent 数据绑定组件
   * @param mRoot 根视图，包含XRecyclerView等子视图
   * @param localFieldCount 本地字段数量
   * @param recyclerView XRecyclerView视图
   */
  public MacSearchBinding(Object bindingComponent, View mRoot, int localFieldCount, 
      XRecyclerView recyclerView) {
    // localFieldCount is passed straight through as the number of observable slots a subclass may
    // register.
    super(bindingComponent, mRoot, localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * 设置滚动事件监听器
   * 
   * @param scrollListener 滚动事件监听器对象，用于处理列表或RecyclerView的滚动事件
   */
  public abstract void setScrollListener(@Nullable RecyclerView.OnScrollListener scrollListener);
}
