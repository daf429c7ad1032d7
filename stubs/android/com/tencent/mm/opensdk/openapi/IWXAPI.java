// Stand-in for the WeChat OpenSDK (not served by any registry): the API handle; it only reads responses carried by intents.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
