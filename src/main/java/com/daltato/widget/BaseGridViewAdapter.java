/*
 * Base for AdapterView adapters in which each cell is inflated from one layout, reused through a
 * GridImageViewHolder kept in the view's tag, and filled by the subclass's convert. The holder
 * overrides child click and long-click registration so that taps on child views reach the
 * adapter's child listeners with the cell position. context, items and layoutId must be set before
 * getView, which inflates with the first and reads the second without a null check.
 */
package com.daltato.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseGridViewAdapter<T> extends BaseAdapter {

    public Context context;
    public List<T> items;
    @LayoutRes
    public int layoutId; //布局资源id

    public OnItemChildClickListener onItemChildClickListener;

    public OnItemChildLongClickListener onItemChildLongClickListener;

    /**
     * Cap on shown cells: a negative value, a null list or a value above the list size shows the
     * whole list. With five items, 3 shows three, 8 shows five, and the default 0 shows none.
     */
    public int count;

    @Override
    public int getCount() {
        if (count < 0 || items == null || count > items.size()) {
            return items == null ? 0 : items.size();
        } else {
            return count;
        }
    }

    @Override
    public T getItem(int position) {
        // A position outside a non-null list throws from List.get.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridImageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new GridImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridImageViewHolder) convertView.getTag();
        }
        // A recycled holder may have served another cell, so position and adapter are reset on
        // every bind; the click lambdas read them at click time.
        holder.setPosition(position);
        holder.setAdapter(BaseGridViewAdapter.this);
        convert(holder, items.get(position));
        return holder.itemView;
    }

    public abstract void convert(GridImageViewHolder helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        onItemChildLongClickListener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(int position, int viewId);
    }

    public interface OnItemLongClickListener {
    }

    public interface OnItemClickListener {
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(int position, int viewId);
    }


    public static final class GridImageViewHolder extends BaseViewHolder {
        public int position;
        public BaseGridViewAdapter adapter;

        public GridImageViewHolder(View view) {
            super(view);
        }

        public final void setPosition(int position) {
            this.position = position;
        }

        public final void setAdapter(BaseGridViewAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public BaseViewHolder addOnClickListener(final int viewId) {
            // The id also goes into the base holder's child click id set, and a non-clickable view
            // is made clickable so it receives the tap.
            getChildClickViewIds().add(viewId);
            final View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(v -> {
                    // The listener is looked up when the tap happens, so one set after binding
                    // still takes effect.
                    if (adapter != null && getOnItemChildClickListener(adapter) != null) {
                        getOnItemChildClickListener(adapter)
                                .onItemChildClick(position, v.getId());
                    }
                });
            }
            return this;
        }

        @Override
        public BaseViewHolder addOnLongClickListener(final int viewId) {
            getChildClickViewIds().add(viewId);
            final View view = getView(viewId);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnLongClickListener(v -> {
                    if (adapter != null && getOnItemChildLongClickListener(adapter) != null) {
                        return getOnItemChildLongClickListener(adapter)
                                .onItemChildLongClick(position, v.getId());
                    }
                    // Without a listener the long press is not consumed.
                    return false;
                });
            }
            return this;
        }
    }

    /**
     * Read by the holder's lambdas at tap time.
     */
    public static BaseGridViewAdapter.OnItemChildClickListener getOnItemChildClickListener(
            BaseGridViewAdapter adapter) {
        return adapter.onItemChildClickListener;
    }

    public static OnItemChildLongClickListener getOnItemChildLongClickListener(BaseGridViewAdapter adapter) {
        return adapter.onItemChildLongClickListener;
    }
}
