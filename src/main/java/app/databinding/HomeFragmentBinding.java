/*
 * Abstract binding base for the home fragment layout. It holds eight views captured once at
 * construction, among them a ViewPager2, a swipe-to-refresh container, a RecyclerView and a
 * MagicIndicator. It also holds five bindable slots: a click handler, an app bar state listener,
 * an icon adapter and two view models. It declares no setters or getters for those slots, so code
 * reaches them as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.daltato.machine.widget.ContactUsNoticeView;
import com.daltato.widget.magicindicator.MagicIndicator;

import app.appbar.AppBarStateListener;
import app.home2.MacHomeFragment.HomeClickHandler;
import app.home3.HomeIconAdapter;
import app.home4.HomeViewModel;
import app.home4.SlideViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @Bindable
  public HomeClickHandler itemPresenter;

  @Bindable
  public AppBarStateListener pagePresenter;

  @Bindable
  public HomeIconAdapter iconAdapter;

  @Bindable
  public HomeViewModel tabViewModel;

  @Bindable
  public SlideViewModel listViewModel;

  @NonNull
  public final ContactUsNoticeView noticeView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final View divider;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Views arrive in a fixed positional order that a concrete subclass must follow, and the first
   * three arguments go to ViewDataBinding unchanged.
   */
  public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContactUsNoticeView noticeView, LinearLayout container, RecyclerView recyclerView,
      MagicIndicator magicIndicator, View divider, SwipeRefreshLayout refreshLayout,
      TextView emptyText, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeView = noticeView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.magicIndicator = magicIndicator;
    this.divider = divider;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.pager = pager;
  }
}
