// Stand-in for Baidu Mobads (not served by any registry): keeps the app id and settings; init reports to its listener on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BDAdConfig {
    private final Context context;
    private final String appsid;
    private final boolean debug;
    private final boolean https;
    private final BDAdInitListener initListener;

    private BDAdConfig(Builder builder, Context context) {
        this.context = context;
        this.appsid = builder.appsid;
        this.debug = builder.debug;
        this.https = builder.https;
        this.initListener = builder.initListener;
    }

    /** Reports fail without an app id; otherwise the stand-in is ready (it serves no ads). */
    public void init() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initListener == null) return;
            if (appsid == null || appsid.isEmpty()) {
                initListener.fail();
            } else {
                initListener.success();
            }
        });
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public static class Builder {
        private String appsid;
        private boolean debug;
        private boolean https;
        private BDAdInitListener initListener;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            this.initListener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this, context);
        }
    }
}
