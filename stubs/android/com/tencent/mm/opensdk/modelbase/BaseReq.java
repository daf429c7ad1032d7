// Stand-in for the WeChat OpenSDK (not served by any registry): a request from WeChat to the app; the stand-in never receives one.
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {

    public String transaction;
    public String openId;

    private final int type;

    public BaseReq(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
