// Stand-in for the iFlytek speech SDK (not served by any registry): names a local recognition resource.
package com.iflytek.cloud.util;

import android.content.Context;

import java.io.File;

public final class ResourceUtil {

    public enum RESOURCE_TYPE { assets, res, path }

    private ResourceUtil() {
    }

    public static String generateResourcePath(Context context, RESOURCE_TYPE type, String path) {
        switch (type) {
            case assets:
                return "file:///android_asset/" + path;
            case res:
                return "android.resource://" + context.getPackageName() + "/" + path;
            default:
                return new File(path).getAbsolutePath();
        }
    }
}
