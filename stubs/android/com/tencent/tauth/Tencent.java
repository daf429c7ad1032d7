// Stand-in for the QQ SDK (not served by any registry): there is no QQ app here, so a QQ login or share never completes and its result reaches the listener as cancelled.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    /** Hands the result of a QQ request to the listener as cancelled; returns whether a listener got it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        listener.onCancel();
        return true;
    }
}
