// Stand-in for Tencent GDT ads (not served by any registry): a reward video load fills nothing and reports onError on the main thread.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        report("no ad for pos id " + posId);
    }

    /** No video was ever loaded, so none has been shown. */
    public boolean hasShown() {
        return false;
    }

    /** No loaded video, so nothing is valid until any time. */
    public long getExpireTimestamp() {
        return 0L;
    }

    public void showAD(Activity activity) {
        report("no reward video loaded for pos id " + posId);
    }

    private void report(String message) {
        handler.post(() -> {
            if (listener != null) {
                listener.onError(new AdError(5004, message));
            }
        });
    }
}
