// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): a loaded express (banner) ad; the loader never delivers one.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {
    void render();

    void destroy();

    void setSlideIntervalTime(int intervalMs);

    void setExpressInteractionListener(AdInteractionListener listener);

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }
}
