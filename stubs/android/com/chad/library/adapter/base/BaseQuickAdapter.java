// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): a list adapter that holds rows, inflates their layouts, binds them through convert, and shows an empty view, expandable rows and click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Positions given to listeners, getItem, remove, expand and collapse are data indexes: this
 * adapter has no header rows. While the data is empty and an empty view is set, one row shows it.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * View type of the empty-view row; kept apart from the item types the subclasses register.
     */
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected List<T> mData;
    @LayoutRes
    private final int mLayoutResId;

    private View emptyView;
    private RecyclerView recyclerView;
    private Class<?> holderClass;
    /**
     * Set by loadMoreEnd, cleared by loadMoreComplete. No load-more row is shown.
     */
    private boolean noMoreData;

    OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Binds one data row.
     */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /**
     * null when position lies outside the data.
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Keeps the given list itself as the data; null gives an empty list.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    /**
     * Copies the rows into the current list.
     */
    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        if (isShowingEmptyView()) {
            // The last row went and the empty row takes its place.
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public View getEmptyView() {
        return emptyView;
    }

    /**
     * More pages may follow.
     */
    public void loadMoreComplete() {
        noMoreData = false;
    }

    /**
     * The last page was loaded.
     */
    public void loadMoreEnd() {
        noMoreData = true;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The view with viewId in the row shown at position, or null while that row is not laid out.
     */
    @Nullable
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    /**
     * Inserts the sub items of the expandable row at position right below it. Returns the number
     * of rows inserted; 0 when the row is not expandable or already expanded.
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || ((IExpandable<?>) item).isExpanded()) {
            return 0;
        }
        IExpandable<?> expandable = (IExpandable<?>) item;
        expandable.setExpanded(true);
        List<?> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position + 1, (List<T>) subItems);
            notifyItemRangeInserted(position + 1, count);
        }
        // The row itself shows whether it is expanded.
        notifyItemChanged(position);
        return count;
    }

    /**
     * Removes the rows that expand inserted below position, collapsing expanded sub items first
     * (in order, so each one is found at its own index). Returns the number of rows removed.
     */
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable) || !((IExpandable<?>) item).isExpanded()) {
            return 0;
        }
        IExpandable<?> expandable = (IExpandable<?>) item;
        List<?> subItems = expandable.getSubItems();
        int count = 0;
        if (subItems != null) {
            for (int i = 0; i < subItems.size(); i++) {
                collapse(position + 1 + i);
            }
            count = subItems.size();
            mData.subList(position + 1, position + 1 + count).clear();
            notifyItemRangeRemoved(position + 1, count);
        }
        expandable.setExpanded(false);
        notifyItemChanged(position);
        return count;
    }

    private boolean isShowingEmptyView() {
        return emptyView != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return isShowingEmptyView() ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isShowingEmptyView() ? EMPTY_VIEW : getDefItemViewType(position);
    }

    /**
     * The view type of the data row at position; one type unless a subclass tells them apart.
     */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == EMPTY_VIEW) {
            // The empty view itself is moved into this frame when the row is bound.
            FrameLayout frame = new FrameLayout(mContext);
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder = createBaseViewHolder(frame);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.attachAdapter(this);
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    /**
     * Builds the holder class the subclass names as K, so convert gets the type it declares.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        if (holderClass == null) {
            holderClass = findHolderClass(getClass());
        }
        if (holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName() + "(View)", e);
        }
    }

    private static Class<?> findHolderClass(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                Type raw = argument instanceof ParameterizedType
                        ? ((ParameterizedType) argument).getRawType() : argument;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                    return (Class<?>) raw;
                }
            }
        }
        return BaseViewHolder.class;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            ViewGroup frame = (ViewGroup) holder.itemView;
            if (emptyView != null && emptyView.getParent() != frame) {
                ViewParent oldParent = emptyView.getParent();
                if (oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(emptyView);
                }
                frame.removeAllViews();
                frame.addView(emptyView);
            }
            return;
        }
        if (onItemClickListener != null) {
            // Set before convert, so a row that handles its own clicks there keeps its handler.
            holder.itemView.setOnClickListener(v -> {
                int current = holder.getAdapterPosition();
                if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, current);
                }
            });
        }
        convert(holder, getItem(position));
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }
}
