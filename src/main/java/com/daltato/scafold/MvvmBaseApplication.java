/*
 * Application that sets up multidex, logger debug mode and device info, then owns an app-wide
 * ViewModelStore and exposes itself through the static instance field.
 */
package com.daltato.scafold;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.multidex.MultiDex;

import app.config.DebugSettings;
import app.log.Logger;
import device.info.DeviceInfo;

/**
 * 应用基类
 */
public class MvvmBaseApplication extends Application implements ViewModelStoreOwner {

    public static MvvmBaseApplication instance;

    public ViewModelStore viewModelStore;

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing multidex here, before onCreate, lets classes in secondary dex files load on
        // platforms without native multidex.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setDebug(DebugSettings.INSTANCE.isDebug());
        DeviceInfo.init(this);
        viewModelStore = new ViewModelStore();
        // instance is assigned last, after the store exists.
        instance = this;
    }
}
