package com.base.application;

import android.content.Context;
import android.content.pm.PackageManager;

import com.daltato.scafold.MvvmBaseApplication;

import java.io.File;

/**
 * The application base of the app: the scaffold application, reachable from anywhere through
 * getInstance() and getContext() once onCreate has run.
 */
public class BaseApplication extends MvvmBaseApplication {

    public static BaseApplication getInstance() {
        return (BaseApplication) instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The installed version name, or "" when the package cannot be read.
     */
    public static String getVersionName() {
        try {
            String name = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    /**
     * Directory for downloaded update packages, ending with a separator.
     */
    public String getUpdateCachePath() {
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        return dir.getAbsolutePath() + File.separator;
    }
}
