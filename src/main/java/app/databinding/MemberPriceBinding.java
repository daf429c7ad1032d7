/*
 * Abstract base for a member price item. It holds a price value AppCompatTextView and a price
 * label TextView supplied by the subclass constructor, plus a bindable MemberPriceEntity.
 * Subclasses implement setMemberPrice, and getMemberPrice returns the stored entity.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daltato.machine.machine.usercenter.vip.entity.MemberPriceEntity;

/**
 * 会员价格显示绑定器
 */
public abstract class MemberPriceBinding extends ViewDataBinding {
  
  /**
   * 会员价格显示绑定器构造函数
   * 
   * @param bindingComponent 绑定组件
   * @param mRoot 根视图
   * @param localFieldCount 本地字段数量
   * @param priceValue 价格显示组件
   * @param priceLabel 价格标签显示组件
   */
  public MemberPriceBinding(Object bindingComponent, View mRoot, int localFieldCount, 
      AppCompatTextView priceValue, TextView priceLabel) {
    super(bindingComponent, mRoot, localFieldCount);
    // Both views are final and are assigned once here from the subclass's arguments.
    this.priceValue = priceValue;
    this.priceLabel = priceLabel;
  }
  
  @NonNull
  public final AppCompatTextView priceValue;

  @NonNull
  public final TextView priceLabel;

  /**
   * The field is protected so the subclass setter can write it. It stays null until a subclass
   * stores a value.
   */
  @Bindable
  protected MemberPriceEntity memberPrice;
  
  /**
   * 设置会员价格
   * @param memberPrice 会员价格实体对象
   */
  public abstract void setMemberPrice(@Nullable MemberPriceEntity memberPrice);

  @Nullable
  public MemberPriceEntity getMemberPrice() {
    // Returns whatever the subclass last stored, with no copy or check.
    return memberPrice;
  }

}
