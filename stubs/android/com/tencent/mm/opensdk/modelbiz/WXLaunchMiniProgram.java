// Stand-in for the WeChat OpenSDK (not served by any registry): a request to open a mini program; IWXAPI.sendReq answers it cancelled through the app's wxapi.WXEntryActivity, as no WeChat app is here.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXLaunchMiniProgram {

    public static final int TYPE = 19;

    private WXLaunchMiniProgram() {
    }

    public static class Req extends BaseReq {

        public String userName;
        public String path;
        /** 0 release, 1 test, 2 preview. */
        public int miniprogramType;

        public Req() {
            super(TYPE);
        }
    }
}
