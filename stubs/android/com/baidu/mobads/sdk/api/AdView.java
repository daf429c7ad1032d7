// Stand-in for Baidu Mobads (not served by any registry): an empty banner view; its request, started on creation, reports onAdFailed on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    private final String adPlaceId;
    private String appSid;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        // The request answers after the caller has set its listener.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed("no ad for place id " + adPlaceId + " (app sid " + appSid + ")");
            }
        });
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void destroy() {
    }
}
