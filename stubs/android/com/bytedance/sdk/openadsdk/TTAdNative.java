// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): every load fills nothing and reports onError on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    private static final int NOT_INITIALIZED = 4000;
    private static final int NO_AD = 20001;

    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
    }

    /**
     * Unlike the real SDK, no request is made and the timeout is ignored. Each load posts onError
     * to the main thread: code 20001 once TTAdSdk.init has accepted an app id, otherwise 4000 with
     * "sdk not initialized".
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (listener != null) listener.onError(errorCode(), errorMessage(slot));
        });
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        handler.post(() -> {
            if (listener != null) listener.onError(errorCode(), errorMessage(slot));
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (listener != null) listener.onError(errorCode(), errorMessage(slot));
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (listener != null) listener.onError(errorCode(), errorMessage(slot));
        });
    }

    private static int errorCode() {
        return TTAdSdk.isInitialized() ? NO_AD : NOT_INITIALIZED;
    }

    private static String errorMessage(AdSlot slot) {
        if (!TTAdSdk.isInitialized()) return "sdk not initialized";
        return "no ad for code id " + (slot == null ? null : slot.getCodeId());
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
