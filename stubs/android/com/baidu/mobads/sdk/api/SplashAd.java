// Stand-in for Baidu Mobads (not served by any registry): a splash load fills nothing and reports onAdFailed on the main thread; show has nothing to show.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    private final String adPlaceId;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed("no ad for place id " + adPlaceId);
            }
        });
    }

    /** No ad was loaded, so the container is left as it is. */
    public void show(ViewGroup container) {
    }
}
