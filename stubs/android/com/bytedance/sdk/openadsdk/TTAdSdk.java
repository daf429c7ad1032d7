// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): keeps the config it is started with and hands out the ad manager; it serves no ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    private static volatile TTAdConfig config;
    private static final TTAdManager adManager = new TTAdManager();

    /** Fails without an app id; otherwise the stand-in is ready (it fills no slot). */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        boolean valid = adConfig != null && adConfig.getAppId() != null && !adConfig.getAppId().isEmpty();
        if (valid) {
            config = adConfig;
        }
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (valid) {
                callback.success();
            } else {
                callback.fail(4000, "app id missing");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static boolean isInitialized() {
        return config != null;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
