// Stand-in for the WeChat OpenSDK (not served by any registry): a response carried in an intent's extras; nothing here ever reports success by itself.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    static final String KEY_TYPE = "_wxapi_command_type";
    static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    static final String KEY_ERR_STR = "_wxapi_baseresp_errstr";
    static final String KEY_TRANSACTION = "_wxapi_baseresp_transaction";
    static final String KEY_OPEN_ID = "_wxapi_baseresp_openId";

    public int errCode = ErrCode.ERR_USER_CANCEL;
    public String errStr;
    public String transaction;
    public String openId;

    private final int type;
    /** The rest of the fields the response arrived with (e.g. an auth code), written back by toBundle. */
    private final Bundle extras = new Bundle();

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void toBundle(Bundle bundle) {
        bundle.putAll(extras);
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
        bundle.putString(KEY_OPEN_ID, openId);
    }

    /** Reads a response written by toBundle; null when the bundle carries none. */
    public static BaseResp fromBundle(Bundle bundle) {
        if (bundle == null || !bundle.containsKey(KEY_TYPE)) {
            return null;
        }
        BaseResp resp = new BaseResp(bundle.getInt(KEY_TYPE));
        resp.extras.putAll(bundle);
        resp.errCode = bundle.getInt(KEY_ERR_CODE, ErrCode.ERR_USER_CANCEL);
        resp.errStr = bundle.getString(KEY_ERR_STR);
        resp.transaction = bundle.getString(KEY_TRANSACTION);
        resp.openId = bundle.getString(KEY_OPEN_ID);
        return resp;
    }
}
