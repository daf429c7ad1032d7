// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): a row holder that finds and sets views and reports child clicks to its adapter.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();

    /**
     * The adapter that created this holder; child clicks are reported to its listener.
     */
    private BaseQuickAdapter<?, ?> ownerAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void attachAdapter(BaseQuickAdapter<?, ?> adapter) {
        this.ownerAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * true shows the view, false makes it GONE.
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Ids whose clicks go to the adapter's item child click listener.
     */
    public Set<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    /**
     * A click on the view is reported to the adapter's item child click listener with the row's
     * adapter position at click time.
     */
    public BaseViewHolder addOnClickListener(@IdRes final int viewId) {
        childClickViewIds.add(viewId);
        View view = getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (ownerAdapter != null && ownerAdapter.onItemChildClickListener != null
                        && position != RecyclerView.NO_POSITION) {
                    ownerAdapter.onItemChildClickListener.onItemChildClick(ownerAdapter, v, position);
                }
            });
        }
        return this;
    }

    /**
     * Only makes the view long-clickable: the adapters here take no child long clicks, and the
     * holders that do handle them override this.
     */
    public BaseViewHolder addOnLongClickListener(@IdRes final int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setLongClickable(true);
        }
        return this;
    }
}
