/*
 * Binds a benefits item layout. mapBindings locates the root and four child views through viewIds
 * and places them in an array. The three-argument constructor passes the four child views to
 * BenefitsBinding and keeps the root ConstraintLayout here. setVariable accepts only variable id
 * 5, which it stores through setEntity. executeBindings() writes no view and only clears
 * dirtyFlags, so hasPendingBindings() reports true from construction until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.vip.entity.BenefitsEntity;

/**
 * Benefits Binding 2
 */
public class BenefitsBinding2 extends BenefitsBinding{
  
  /**
   * A null value tells mapBindings that this layout has no included sub-layouts to resolve.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps each view id to its slot in the array built by mapBindings. Slots 1 to 4 must match the
   * indices the three-argument constructor casts: slots 1 and 3 are ImageViews, and slots 2 and 4
   * are TextViews.
   */
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.detailsIcon, 1);
    viewIds.put(R.id.detailsTitle, 2);
    viewIds.put(2131362356, 3);
    viewIds.put(2131362982, 4);
  }
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Starts with every bit set, so a new binding reports pending work until executeBindings() runs.
   */
  public long dirtyFlags = -1L;
  /**
   * 构造函数，用于初始化Benefits绑定。
   * 
   * @param bindingComponent 绑定组件，用于绑定控件。
   * @param mRoot 根节点视图，用于绑定控件到界面根节点。
   */
  public BenefitsBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View mRoot) {
    // The array has 5 slots: slot 0 holds the root, and slots 1 to 4 come from viewIds. The count
    // must exceed the largest slot index, which is 4.
    this(bindingComponent, mRoot, mapBindings(bindingComponent, mRoot, 5, includes, viewIds));
  }
  /**
   * 设置实体类Binding
   * @param entity 实体类对象
   */
  public void setEntity(@Nullable BenefitsEntity entity) {
    // Only stores the entity. No dirty bit is set and no rebind is requested here.
    benefits = entity;
  }
  /**
   * 判断是否有未绑定的数据变化
   * 
   * @return 如果有未绑定的数据变化，则返回true；否则返回false。
   */
  @Override
  public boolean hasPendingBindings() {
    // Reads dirtyFlags under the same lock that invalidateAll() and executeBindings() hold when
    // they write it.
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
      // Replaces the initial -1 with the single bit 0x2 before asking for a rebind.
      dirtyFlags = 2l;
    }
    requestRebind();
  }
  /**
   * 绑定执行操作的方法
   * 此方法只清除脏标记
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }
  /**
   * 设置变量值
   * @param variableId 变量Id，用于唯一标识需要绑定的变量
   * @param variable 待绑定的变量值
   * @return 如果变量被成功设置，则返回true，否则返回false
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than 5 returns false, so the caller learns the variable was not consumed. A
    // non-null value of another type throws ClassCastException at the cast.
    if (5 == variableId) {
      setEntity((BenefitsEntity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The constructor passes 0 local fields to the superclass, so no observable is registered and
    // no change can be reported.
    return false;
  }

  /**
  * 构造函数，绑定视图中的元素
  * 
  * @param bindingComponent 绑定组件
  * @param mRoot 根视图，用于构建控件树
  * @param bindings 一组对象，表示视图中的元素，将被绑定到类中
  */
  public BenefitsBinding2(final DataBindingComponent bindingComponent, final View mRoot,
                            final Object[] bindings) {
    // 调用父类的构造函数，实例化相关控件
    super(bindingComponent, mRoot, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    // 将第一个绑定对象赋值给根布局，并设置其标签为空
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root view's tag before setRootTag(mRoot) records this binding on the root view.
    this.rootLayout.setTag(null);
    // 调用父类的setRootTag方法，传入根视图
    setRootTag(mRoot);
    // 调用invalidateAll方法，使所有绑定失效
    invalidateAll();
  }
}
