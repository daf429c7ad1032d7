// Stand-in for Pangle / Bytedance openadsdk (not served by any registry): makes the loaders the app asks ads from.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
