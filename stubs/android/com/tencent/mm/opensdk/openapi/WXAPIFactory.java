// Stand-in for the WeChat OpenSDK (not served by any registry): there is no WeChat app here, so the API only passes on a response an intent carries (only a test puts one there).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = intent == null ? null : BaseResp.fromBundle(intent.getExtras());
                if (resp == null || handler == null) {
                    return false;
                }
                handler.onResp(resp);
                return true;
            }
        };
    }
}
