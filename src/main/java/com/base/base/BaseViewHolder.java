/*
 * Wraps a list item view for the adapter library's holder, adding id lookups that tolerate a
 * missing view, image loading through ImageLoader, and text setting. getView returns null for an
 * id it cannot find, and findView, setVisibilityById, loadImage, loadImageAlt and setTextById all
 * look views up through it.
 */
package com.base.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

import image.transcode.ImageLoader;

/**
 * ViewHolder基类
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 查找View对象
     */
    public <T extends View> T findView(@IdRes final int id) {
        return getView(id);
    }

    @Override
    public <T extends View> T getView(int viewId) {
        View view = itemView.findViewById(viewId);
        // The cast is unchecked, so a wrong requested type fails with ClassCastException at the
        // caller's assignment, not here.
        return view == null ? null : (T) view;
    }

    public void setVisibilityById(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 加载图片
     */
    public void loadImage(Context context, @IdRes int viewId, String url, @DrawableRes int defRes) {
        // Throws ClassCastException if the id names a view that is not an ImageView; a missing id
        // passes null on to ImageLoader.
        ImageLoader.loadImage(context, url, defRes, (ImageView) getView(viewId));
    }

    public void loadImageAlt(Context context, @IdRes int viewId, String url, @DrawableRes int defRes) {
        ImageLoader.loadImageAlt(context, url, defRes, (ImageView) getView(viewId));
    }

    public void setTextById(@IdRes int viewId, CharSequence... texts) {
        setVisibleText((TextView) getView(viewId), texts);
    }

    public void setVisibleText(TextView textView, CharSequence... text) {
        if(textView == null){
            return;
        }
        // Both an empty join and a non-empty one end with the view shown, so a blank value still
        // makes a hidden TextView visible.
        CharSequence showTxt = joinText(text);
        if (TextUtils.isEmpty(showTxt)) {
            textView.setText("");
        } else {
            textView.setText(showTxt);
        }
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Concatenates the parts in order, skipping nulls; for example ("A", null, "B") gives "AB",
     * and null or no arguments give an empty builder.
     */
    public final CharSequence joinText(CharSequence... text) {
        StringBuilder builder = new StringBuilder();
        if (text != null && text.length != 0) {
            for (CharSequence t : text) {
                if (t != null) builder.append(t).append("");
            }
        }
        return builder;
    }
}
