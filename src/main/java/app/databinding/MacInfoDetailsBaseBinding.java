/*
 * Abstract binding for a details screen that combines a banner, a header bar, a scroll container,
 * a list and four included sub-layouts, each exposed as a final field. The included sections are
 * themselves bindings (MacInfoDetailsBinding2 is the class MacInfoDetailsBinding3 in this package
 * extends), so callers reach their views and variables through these fields. Four bindable
 * variables (view model, banner adapter, selected flag and event handler) are declared here with
 * no setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.machine.list.MachineListAdapter;
import com.daltato.machine.machine.macInfoDetails.MacDetailsActivity;
import com.daltato.machine.machine.macInfoDetails.viewmodel.MacInfoDetailsNewViewModel;
import com.daltato.machine.widget.ImageTextViewNew;
import com.daltato.machine.widget.ObservableScrollView;
import com.daltato.widget.banner.mzbanner.MZBannerView;

public abstract class MacInfoDetailsBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageTextViewNew itemLeft;

  @NonNull
  public final ImageTextViewNew itemRight;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout sectionLeft;

  @NonNull
  public final LinearLayout sectionRight;

  @NonNull
  public final MacInfoDetailsBinding2 includeExtra;

  @NonNull
  public final AbstractMacDetailsBinding includeMiddle;

  @NonNull
  public final MacDetailsBinding2 includeBottom;

  @NonNull
  public final MacInfoDetailsNewBindingBase includeTop;

  @NonNull
  public final ObservableScrollView scrollContainer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MZBannerView bannerView;

  @NonNull
  public final RelativeLayout headerBar;

  @NonNull
  public final RecyclerView listView;

  @Bindable
  public MacInfoDetailsNewViewModel mViewModel;

  @Bindable
  public MachineListAdapter mBannerData;

  /**
   * A boxed Boolean, so it can be null; code that reads it as a primitive must check for null
   * first.
   */
  @Bindable
  public Boolean mSelected;

  @Bindable
  public MacDetailsActivity.ActionHandler mEventHandler;

  /**
   * Parameters arrive in a different order from the field assignments below, and each is matched
   * by name, so callers must follow the parameter order; same-typed pairs such as
   * itemLeft/itemRight, sectionLeft/sectionRight or titleText/subtitleText swap silently if passed
   * in the wrong place.
   */
  public MacInfoDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MZBannerView bannerView, ImageView headerImage, MacInfoDetailsNewBindingBase includeTop,
      AbstractMacDetailsBinding includeMiddle, MacDetailsBinding2 includeBottom,
      MacInfoDetailsBinding2 includeExtra, ImageTextViewNew itemLeft, ImageTextViewNew itemRight,
      LinearLayout sectionLeft, LinearLayout sectionRight, RecyclerView listView,
      RelativeLayout headerBar, LinearLayout footerLayout, ObservableScrollView scrollContainer,
      View divider, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerLayout = footerLayout;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
    this.divider = divider;
    this.headerImage = headerImage;
    this.sectionLeft = sectionLeft;
    this.sectionRight = sectionRight;
    this.includeExtra = includeExtra;
    this.includeMiddle = includeMiddle;
    this.includeBottom = includeBottom;
    this.includeTop = includeTop;
    this.scrollContainer = scrollContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.bannerView = bannerView;
    this.headerBar = headerBar;
    this.listView = listView;
  }
}
