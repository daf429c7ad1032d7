/*
 * Abstract base for a home icon item. It holds the icon ImageView and the title TextView passed in
 * by the subclass constructor, plus a bindable HomeIconEntity. Subclasses implement setHomeIcon,
 * and getHomeIcon returns the stored entity.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.model.entity.HomeIconEntity;

/**
 * 首页图标布局基类，用于展示首页图标和标题
 * 布局包含一个图标和一个标题
 */
public abstract class HomeIconBinding extends ViewDataBinding {
  
  /**
   * 构造方法，初始化布局和数据绑定
   * 
   * @param bindingComponent 数据绑定组件，由父类提供
   * @param mRoot 根视图，用于绑定布局中的其他视图
   * @param localFieldCount 本地字段数量，用于初始化数据绑定时的字段计数
   * @param iconImage 首页图标图片视图对象
   * @param iconTitle 首页图标标题文本视图对象
   */
  public HomeIconBinding(Object bindingComponent, View mRoot, int localFieldCount, 
      ImageView iconImage, TextView iconTitle) {
    super(bindingComponent, mRoot, localFieldCount);
    // Both views are final and are assigned once here, so the subclass must supply them when it
    // calls this constructor.
    this.iconImage = iconImage;
    this.iconTitle = iconTitle;
  }
  
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView iconTitle;

  /**
   * The field is protected so the subclass setter can write it. It stays null until a subclass
   * stores a value.
   */
  @Bindable
  protected HomeIconEntity mHomeIcon;
  
  /**
  * 设置首页图标实体类对象
  * @param homeIcon 实体类对象，用于在首页显示图标
  */
  public abstract void setHomeIcon(@Nullable HomeIconEntity homeIcon);

  @Nullable
  public HomeIconEntity getHomeIcon() {
    return mHomeIcon;
  }

}
