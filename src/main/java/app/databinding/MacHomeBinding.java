/*
 * Abstract binding for a home screen layout. It keeps the layout's arrows, tab strip, filter-sort
 * view and two action texts as final fields, and five public bindable variables for the concrete
 * subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home2.MacHomeFragment2;
import app.machine.list.MachineListAdapter;
import app.viewmodel.SwipeDismissViewModel;
import com.daltato.machine.machine.home.viewmodel.MacHomeViewModel;
import com.daltato.machine.widget.pick.FilterSortView;

public abstract class MacHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @Bindable
  public MachineListAdapter pageTheme;

  @Bindable
  public RecyclerView.OnScrollListener scrollListener;

  @NonNull
  public final FilterSortView filterSort;

  @Bindable
  public SwipeDismissViewModel filterState;

  @Bindable
  public MacHomeFragment2.ClickProxy sortListener;

  @Bindable
  public MacHomeViewModel viewModel;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final TextView confirmText;

  /**
   * Views are assigned by parameter name, not by position, so callers must keep this parameter
   * order; leftArrow/rightArrow and resetText/confirmText share types, so swapping them still
   * compiles but crosses the views.
   */
  public MacHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftArrow, ImageView rightArrow, HorizontalScrollView tabScroll,
      FilterSortView filterSort, TextView resetText, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftArrow = leftArrow;
    this.rightArrow = rightArrow;
    this.tabScroll = tabScroll;
    this.filterSort = filterSort;
    this.resetText = resetText;
    this.confirmText = confirmText;
  }

  /**
   * The only abstract setter here; the other bindable fields have no setter declared in this
   * class.
   */
  public abstract void setScrollListener(@Nullable RecyclerView.OnScrollListener scrollListener);
}
