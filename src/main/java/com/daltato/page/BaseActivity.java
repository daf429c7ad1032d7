/*
 * Base activity that swaps in a density-adapted context before attaching, lets a listener take
 * over finish, and keeps a weak reference to itself. onCreate runs super.onCreate, initializes
 * DensityUtil with the application, requests a window without a title, stores the reference and
 * then calls initData, the hook subclasses override for setup.
 */
package com.daltato.page;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;

import app.display.DensityUtil;

public class BaseActivity extends AppCompatActivity {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The adapted context replaces the one passed in, so the activity's resources are resolved
        // through it.
        Context adaptContext = DensityUtil.instance.adaptContext(newBase);
        super.attachBaseContext(adaptContext);
    }

    public OnActivityFinishListener finishListener;

    @Override
    public void finish() {
        // A listener that returns true keeps the activity open; with no listener, or when it
        // returns false, the normal finish runs.
        if (finishListener != null && finishListener.finish()) {
            return;
        }
        super.finish();
    }

    public void setOnActivityFinishListener(OnActivityFinishListener onActivityFinishListener) {
        this.finishListener = onActivityFinishListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.instance.init(getApplication());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activityRef = new WeakReference<>(this);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public WeakReference<AppCompatActivity> activityRef;

    public void initData() {
    }


    public interface OnActivityFinishListener {
        /**
         * @return true 已处理，否则不处理
         */
        boolean finish();
    }
}
