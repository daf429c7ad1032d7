/*
 * Base adapter for grid-style adapter views that reuses item views through a holder kept in each
 * view's tag and leaves binding to subclasses through convert. getView inflates itemLayoutId when
 * no view is recycled, stamps the holder with its current position and this adapter, then calls
 * convert. Children registered on the holder with addOnClickListener or addOnLongClickListener
 * report back through the adapter's child listeners using that stamped position. context and
 * itemLayoutId must be set before getView runs, since nothing here assigns them.
 */
package com.daltato.widget.view.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGridViewAdapter<T> extends BaseAdapter {

  @LayoutRes
  public int itemLayoutId;
  public Context context;
  public List<T> items;
  public OnItemClickListener onItemClickListener;//点击
  public OnItemLongClickListener onItemLongClickListener;//长按点击
  public OnItemChildClickListener onItemChildClickListener;
  public OnItemChildLongClickListener onItemChildLongClickListener;
  /**
   * Caps how many items show; getCount uses it only when 0 <= count <= items.size(). With 5 items,
   * count 3 shows 3, count 7 or -1 shows all 5, and the default 0 shows none.
   */
  public int count = 0;
  
  @Override
  public int getCount() {
    if (count >= 0 && items != null && count <= items.size()) {
      return count;
    }
    return items != null ? items.size() : 0;
  }
  
  @Override
  public T getItem(int position) {
    return items != null ? items.get(position) : null;
  }
  
  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    GridImageViewHolder holder;
    // A fresh view gets a holder stored in its tag; a recycled view hands back the holder made for
    // it earlier.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
      holder = new GridImageViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (GridImageViewHolder) convertView.getTag();
    }
    // A recycled holder may have served another position, so position and adapter are stamped on
    // every call before convert.
    GridImageViewHolder.bindPosition(holder, position);
    GridImageViewHolder.bindAdapter(holder, this);
    // getCount returns 0 without items, so the list view asks for no views in that case.
    convert(holder, items.get(position));
    return holder.itemView;
  }
  
  public abstract void convert(GridImageViewHolder helper, T item);
  
  /**
   * Clamps a negative count to 0, e.g. -2 gives 0 and 4 gives 4.
   */
  public int getLimitedCount() {
    return Math.max(count, 0);
  }
  
  /**
   * A null list keeps the current items. Otherwise the elements are copied into this adapter's own
   * list, so later edits to the caller's list do not show until setItems runs again.
   */
  public void setItems(List<T> list) {
    if (list == null) {
      return;
    }
    if (items == null) {
      this.items = new ArrayList<>();
    }
    items.clear();
    items.addAll(list);
    notifyDataSetChanged();
  }

  public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
    this.onItemChildClickListener = onItemChildClickListener;
  }

  public void setOnItemChildLongClickListener(OnItemChildLongClickListener onItemChildLongClickListener) {
    this.onItemChildLongClickListener = onItemChildLongClickListener;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }
  
  public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
    this.onItemLongClickListener = onItemLongClickListener;
  }
  
  public interface OnItemClickListener {
  }
  
  public interface OnItemLongClickListener {
  }
  
  public interface OnItemChildClickListener {
    void onChildClick(int position, int viewId);
  }
  
  public interface OnItemChildLongClickListener {
    boolean onChildLongClick(int position, int viewId);
  }
  
  public static final class GridImageViewHolder extends BaseViewHolder {
    
    /**
     * Set by getView on each bind; clicks read them to report the item's current position.
     */
    public BaseGridViewAdapter adapter;
    public int position;
    
    public GridImageViewHolder(View view) {
      super(view);
    }
    
    public static void bindAdapter(GridImageViewHolder holder, BaseGridViewAdapter adapter) {
      holder.setAdapter(adapter);
    }
    
    public static void bindPosition(GridImageViewHolder holder, int position) {
      holder.setPosition(position);
    }
    
    private void onChildClick(View view) {
      v1.ClickTracker.track(view);
      if (adapter != null && adapter.onItemChildClickListener != null) {
        adapter.onItemChildClickListener.onChildClick(position, view.getId());
      }
    }
    
    /**
     * The event is consumed only when the listener handled it.
     */
    private boolean onChildLongClick(View view) {
      if (adapter != null && adapter.onItemChildLongClickListener != null) {
        return adapter.onItemChildLongClickListener.onChildLongClick(position, view.getId());
      }
      return false;
    }
    
    public final void setAdapter(BaseGridViewAdapter adapter) {
      this.adapter = adapter;
    }
    
    public final void setPosition(int position) {
      this.position = position;
    }
    
    @Override
    public BaseViewHolder addOnClickListener(final int viewId) {
      // Records the id with the holder, makes the child clickable and routes its clicks through
      // onChildClick; when no child has the id, only the id is recorded.
      getChildClickViewIds().add(viewId);
      View view = getView(viewId);
      if (view != null) {
        if (!view.isClickable()) {
          view.setClickable(true);
        }
        view.setOnClickListener(v -> onChildClick(v));
      }
      return this;
    }
    
    @Override
    public BaseViewHolder addOnLongClickListener(final int viewId) {
      getChildClickViewIds().add(viewId);
      View view = getView(viewId);
      if (view != null) {
        if (!view.isClickable()) {
          view.setClickable(true);
        }
        view.setOnLongClickListener(v -> onChildLongClick(v));
      }
      return this;
    }
    
  }
  
}
