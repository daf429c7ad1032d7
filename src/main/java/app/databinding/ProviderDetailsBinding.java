package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.daltato.machine.machine.provider.ProviderDetailsActivity;
import com.daltato.widget.magicindicator.MagicIndicator;

import machine.company.ProviderDetailsViewModel;
import app.appbar.AppBarStateListener;

/**
 * 提供商详情页面的绑定
 * 包括页面框架、页面名称、页面标题、页面标签等等
 */
public abstract class ProviderDetailsBinding extends ViewDataBinding {
  /**
   * The field order here differs from the constructor's parameter order. Callers must follow the
   * constructor's order.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView mTitleTime;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView verifiedTag;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout companyTabContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * No setters are declared in this class for these variables.
   */
  @Bindable
  public ProviderDetailsActivity.ClickProxy actionListener;

  @Bindable
  public ProviderDetailsViewModel viewModel;

  @Bindable
  public AppBarStateListener presenter;

  /**
   * 初始化界面
   * 
   * @param bindingComponent 绑定的组件
   * @param mRoot 根视图
   * @param localFieldCount 本地字段数量
   * @param appBar 应用栏
   * @param collapsingToolbar 可折叠的工具栏
   * @param bannerImage 横幅图片
   * @param avatarImage 头像图片
   * @param backButton 返回按钮
   * @param tabContainer 标签栏容器
   * @param magicIndicator 指示器
   * @param viewPager 页面视图
   * @param titleText 标题文本
   * @param subtitleText 副标题文本
   * @param priceText 价格文本
   * @param addressText 地址文本
   * @param phoneText 手机文本
   * @param nameText 名称文本
   * @param ratingText 打分文本
   * @param countText 数量文本
   * @param tagText 标签文本
   * @param timeText 时间文本
   * @param distanceText 距离文本
   * @param statusText 状态文本
   * @param logoImage LOGO图片
   * @param divider 分隔线
   */
  public ProviderDetailsBinding(Object bindingComponent, View mRoot, int localFieldCount, AppBarLayout appBar,
      CollapsingToolbarLayout collapsingToolbar, ImageView bannerImage, ImageView avatarImage,
      AppCompatImageView backButton, LinearLayout companyTabContainer, MagicIndicator magicIndicator, 
      ViewPager2 viewPager, TextView titleText, TextView txtDesc, TextView priceText,
      TextView mTitle, TextView phoneText, TextView txtCompanyName, TextView txtUsername,
      TextView txtTitle2, TextView verifiedTag, TextView mTitleTime, TextView distanceText,
      TextView txtTime, ImageView logoImage, View divider) {
    // Twelve parameters are TextViews and three are ImageViews. Swapping two of the same type
    // still compiles and silently assigns the wrong view to a field.
    super(bindingComponent, mRoot, localFieldCount);
    // Every view field is final and is set only here.
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.bannerImage = bannerImage;
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.companyTabContainer = companyTabContainer;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.titleText = titleText;
    this.txtDesc = txtDesc;
    this.priceText = priceText;
    this.mTitle = mTitle;
    this.phoneText = phoneText;
    this.txtCompanyName = txtCompanyName;
    this.txtUsername = txtUsername;
    this.txtTitle2 = txtTitle2;
    this.verifiedTag = verifiedTag;
    this.mTitleTime = mTitleTime;
    this.distanceText = distanceText;
    this.txtTime = txtTime;
    this.logoImage = logoImage;
    this.divider = divider;
  }
}
