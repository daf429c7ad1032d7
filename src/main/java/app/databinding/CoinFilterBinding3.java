/*
 * Abstract data-binding base for a coin filter layout. It holds three views fixed at construction:
 * a RecyclerView and two TextViews. It also holds four bindable slots: a filter adapter, a sort
 * click proxy, a filter state and an item decoration. A concrete subclass must implement the four
 * setters, and only the filter and sort option have getters here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.daltato.machine.machine.usercenter.coin_record.widget.CoinFilterView;

import app.filter.FilterState;

public abstract class CoinFilterBinding3 extends ViewDataBinding {
  @Bindable
  public CoinFilterView.FilterAdapter filter;

  /**
   * Unlike the other three slots this one is protected, so code outside the package or hierarchy
   * reads it through getSortOption.
   */
  @Bindable
  protected CoinFilterView.ClickProxy sortOption;

  @Bindable
  public FilterState filterState;

  @Bindable
  public RecyclerView.ItemDecoration itemDecoration;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  /**
   * The views are kept as final references, and the first three arguments go to ViewDataBinding
   * unchanged.
   */
  public CoinFilterBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView countText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.countText = countText;
    this.titleText = titleText;
  }

  public abstract void setFilter(@Nullable CoinFilterView.FilterAdapter filter);

  public abstract void setSortOption(@Nullable CoinFilterView.ClickProxy sortOption);

  @Nullable
  public CoinFilterView.ClickProxy getSortOption() {
    return sortOption;
  }

  public abstract void setFilterState(@Nullable FilterState filterState);

  public abstract void setItemDecoration(@Nullable RecyclerView.ItemDecoration itemDecoration);

  @Nullable
  public CoinFilterView.FilterAdapter getFilter() {
    return filter;
  }
}
