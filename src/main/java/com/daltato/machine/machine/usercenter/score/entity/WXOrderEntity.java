package com.daltato.machine.machine.usercenter.score.entity;

import androidx.annotation.Keep;

/**
 * A WeChat Pay order prepared by the server: its number and the parameters handed to WeChat.
 */
@Keep
public class WXOrderEntity {

    public String order_no;

    public WXOrder WXorder;

    public String getOrder_no() {
        return order_no;
    }

    public WXOrder getWXorder() {
        return WXorder;
    }

    /**
     * The fields of WeChat's PayReq, under the same names.
     */
    @Keep
    public static class WXOrder {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }
}
