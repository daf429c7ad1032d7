/*
 * Repeats BaseViewHolder's lookup, visibility, image and text helpers as overrides, with one
 * change in behaviour: its text path joins parts through its own joinText2, which keeps null
 * entries instead of dropping them. The constructor is protected, so instances come only from
 * subclasses or this package.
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

public class BaseViewHolder2 extends BaseViewHolder {

    protected BaseViewHolder2(View itemView) {
        super(itemView);
    }

    /**
     * 查找View对象
     */
    @Override
    public <T extends View> T findView(@IdRes final int id) {
        return getView(id);
    }

    @Override
    public <T extends View> T getView(int viewId) {
        View view = itemView.findViewById(viewId);
        // Returns null for an id not found under itemView; the generic cast is unchecked, so a
        // mismatched type fails where the caller assigns it.
        return view == null ? null : (T) view;
    }

    @Override
    public void setVisibilityById(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, @IdRes int viewId, String url, @DrawableRes int defRes) {
        ImageLoader.loadImage(context, url, defRes, (ImageView) getView(viewId));
    }

    @Override
    public void loadImageAlt(Context context, @IdRes int viewId, String url, @DrawableRes int defRes) {
        ImageLoader.loadImageAlt(context, url, defRes, (ImageView) getView(viewId));
    }

    @Override
    public void setTextById(@IdRes int viewId, CharSequence... texts) {
        // Goes through the overridden setVisibleText, so null parts reach the TextView as text
        // rather than being skipped.
        setVisibleText((TextView) getView(viewId), texts);
    }

    @Override
    public void setVisibleText(TextView textView, CharSequence... text) {
        if(textView == null){
            return;
        }
        CharSequence showTxt = joinText2(text);
        if (TextUtils.isEmpty(showTxt)) {
            textView.setText("");
        } else {
            textView.setText(showTxt);
        }
        textView.setVisibility(View.VISIBLE);
    }

    private CharSequence joinText2(CharSequence... text) {
        StringBuilder builder = new StringBuilder();
        if (text != null && text.length != 0) {
            for (CharSequence t : text) {
                // With no null check, StringBuilder.append writes a null entry as the four
                // characters null, so ("A", null) gives "Anull".
                builder.append(t).append("");
            }
        }
        return builder;
    }
}
