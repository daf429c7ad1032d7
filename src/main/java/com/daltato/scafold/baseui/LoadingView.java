/*
 * Loading overlay that inflates one of three layouts chosen by the release channel and blocks
 * every touch while it is in the view tree; show and hide change only the inner image's
 * visibility, and startLoading and stopLoading also track a flag.
 */
package com.daltato.scafold.baseui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.daltato.mvvm.R;

import app.config.ChannelConfig;

public class LoadingView extends LinearLayout {

    public ImageView loadingImage;

    public LoadingView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event and consuming it in onTouchEvent stops touches from reaching
        // its child views or anything beneath the overlay.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        ChannelConfig channelConfig = ChannelConfig.INSTANCE;
        // Channels are checked in this order and the first match wins; every other channel gets
        // the default layout.
        if (channelConfig.isGdjgChannel() || channelConfig.isGcdkxjChannel()) {
            inflate(context, R.layout.mvvm_lottie_loading_view_gd, this);
        } else if (channelConfig.isSaasChannel()) {
            inflate(context, R.layout.widget_loading_layout_saas, this);
        } else {
            inflate(context, R.layout.mvvm_lottie_loading_view, this);
        }
        // Each of the three layouts must contain an ImageView with this id, or show and hide will
        // fail.
        loadingImage = (ImageView) findViewById(R.id.lavLoading);
    }

    public void show() {
        loadingImage.setVisibility(View.VISIBLE);

    }

    public void hide() {
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * Changed only by startLoading and stopLoading, so calling show or hide directly leaves
     * isLoading unchanged.
     */
    private boolean loading;

    public void startLoading() {
        loading = true;
        show();
    }

    public void stopLoading() {
        loading = false;
        hide();
    }

    public boolean isLoading() {
        return loading;
    }
}
