// Stand-in for Tencent GDT ads (not served by any registry): a fetch fills no splash and reports onNoAD on the main thread.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAD(new AdError(5004, "no ad for pos id " + posId));
            }
        });
    }
}
