// Stand-in for the QQ SDK (not served by any registry): there is no QQ app here, so a QQ login or share never completes and its result reaches the listener as cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public String getAppId() {
        return appId;
    }

    /** No QQ app takes the share: the listener hears it cancelled. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** No QQ app takes the share: the listener hears it cancelled. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /** Hands the result of a QQ request to the listener as cancelled; returns whether a listener got it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onCancel();
        return true;
    }
}
