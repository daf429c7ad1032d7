/*
 * Extends the library quick adapter with empty-list handling. setNewData and refreshEmptyView show
 * a shared empty layout, inflated once and then reused, with a message and an optional icon. When
 * there is no network connection, a red network message is shown instead. If emptyClickListener is
 * set, the empty view's button calls it. Subclasses customise the text and icon by overriding
 * getDefaultEmptyText and getEmptyIconRes.
 */
package com.base.base.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.base.application.BaseApplication;
import com.base.base.BaseActivity;
import com.base.http.R;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.ListUtils;
import network.NetworkUtils;
import app.text.StringUtils;

import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, K> {

    /**
     * Used by refreshEmptyView only when an icon is set and StringUtils judges getDefaultEmptyText
     * empty.
     */
    public String emptyText;
    public int lastPosition = -1;
    public OnEmptyClickListener emptyClickListener;

    public BaseQuickAdapter(List<T> data) {
        super(data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public
    @DrawableRes
    int getEmptyIconRes() {
        // Subclasses return a drawable id to show an icon in the empty view; 0 means no icon.
        return 0;
    }

    /**
     * 数据为空时显示的默认文字，返回空字符串时 setNewData 不刷新 EmptyView
     */
    public String getDefaultEmptyText() {
        return "暂时没有数据";
    }

    /**
     * 清除旧有的数据,但并不隐藏空数据时的背景
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * 清除旧有的数据,同时隐藏空数据时的背景
     */
    public void clearDataAndHideEmpty() {
        getData().clear();
        if (getEmptyView() != null)
            getEmptyView().setVisibility(View.GONE);
        notifyDataSetChanged();
    }

    public BaseActivity getBaseActivity() {
        try {
            // The cast throws when the context is not a BaseActivity; in that case this returns
            // null, so callers must check.
            return (BaseActivity) mContext;
        } catch (Exception e) {
            return null;
        }
    }


    public void refreshEmptyView() {
        // Does nothing while any rows are present.
        if (!getData().isEmpty()) {
            return;
        }
        // Without an icon only getDefaultEmptyText is shown; with an icon, emptyText is used when
        // the default text is empty.
        if (getEmptyIconRes() == 0)
            showEmptyView(getDefaultEmptyText(), 0);
        else
            showEmptyView(StringUtils.isNotEmpty(getDefaultEmptyText()) ? getDefaultEmptyText() : emptyText, getEmptyIconRes());
    }

    public void setLoadMoreEnd(boolean gone) {
        if (gone) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }

    public void showNetworkError() {
        View emptyView;
        // Reuses the existing empty view and makes it visible again, since clearDataAndHideEmpty
        // or setNewData may have hidden it; otherwise list_empty_layout is inflated and installed.
        if (getEmptyView() != null) {
            emptyView = getEmptyView();
            getEmptyView().setVisibility(View.VISIBLE);
        } else {
            emptyView = View.inflate(BaseApplication.getContext(), R.layout.list_empty_layout, null);
            setEmptyView(emptyView);
        }
        AppCompatButton btn = emptyView.findViewById(R.id.btn_empty);
        TextView emptyTv = emptyView.findViewById(R.id.title);
        // Without a listener, the button's visibility stays as the layout or an earlier call left
        // it.
        if (emptyClickListener != null) {
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(v -> {
                emptyClickListener.onClick();
            });
        }
        emptyTv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.colorRed));
        emptyTv.setText("网络不好");

    }

    public void showEmptyView(String text, @DrawableRes int emptyViewIcon) {
        View emptyView;
        if (getEmptyView() != null) {
            emptyView = getEmptyView();
            getEmptyView().setVisibility(View.VISIBLE);
        } else {
            emptyView = View.inflate(BaseApplication.getContext(), R.layout.list_empty_layout, null);
            setEmptyView(emptyView);
        }


        AppCompatButton btn = emptyView.findViewById(R.id.btn_empty);
        TextView emptyTv = emptyView.findViewById(R.id.title);
        // Connectivity is checked when the view is shown, so the message reflects the network
        // state at that moment.
        if (NetworkUtils.isConnected()) {
            emptyTv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.gray_m_empty));
            emptyTv.setText(text);
            btn.setVisibility(View.GONE);
        } else {
            if (emptyClickListener != null) {
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(v -> {
                    emptyClickListener.onClick();
                });
            }
            emptyTv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.colorRed));
            emptyTv.setText("网络不好");
        }
        // An icon of 0 leaves whatever image the reused view already had.
        if (emptyViewIcon != 0) {
            ImageView image = emptyView.findViewById(R.id.icon);
            image.setImageResource(emptyViewIcon);
        }
    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        // Still called for an empty list, so old rows are replaced; it comes first, because
        // refreshEmptyView does nothing while the old rows are still held.
        super.setNewData(data);
        if (ListUtils.isEmpty(data)) {
            if (!getDefaultEmptyText().isEmpty()) {
                refreshEmptyView();
            }
        } else {
            // Non-empty data hides any empty view left visible by an earlier empty load.
            if (getEmptyView() != null) {
                getEmptyView().setVisibility(View.GONE);
            }
        }
    }

    public void setOnEmptyClickListener(OnEmptyClickListener emptyInterface) {
        this.emptyClickListener = emptyInterface;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    public interface OnEmptyClickListener {
        void onClick();
    }
}
