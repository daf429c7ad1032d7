// Stand-in for the WeChat OpenSDK (not served by any registry): the API handle; it reads responses carried by intents and answers a payment, share or sign-in request as cancelled.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands a request to WeChat; true when it was sent. */
    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
