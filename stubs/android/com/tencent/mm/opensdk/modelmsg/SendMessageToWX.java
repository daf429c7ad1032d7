// Stand-in for the WeChat OpenSDK (not served by any registry): a share request; IWXAPI.sendReq answers it cancelled through the app's wxapi.WXEntryActivity, as no WeChat app is here.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {

    public static final int TYPE = 2;

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;

        public Req() {
            super(TYPE);
        }
    }
}
