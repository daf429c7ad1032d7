// Stand-in for the WeChat OpenSDK (not served by any registry): there is no WeChat app here, so a payment, share or sign-in is answered cancelled and the API otherwise only passes on a response an intent carries (only a test puts a paid payment, a sent share or a sign-in code there).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null && !id.isEmpty();
            }

            /**
             * No WeChat app is here: a valid payment request is answered at once with a cancelled
             * response, delivered to the app's wxapi.WXPayEntryActivity as WeChat would; any other
             * request (a share, a sign-in) is answered cancelled through wxapi.WXEntryActivity.
             */
            @Override
            public boolean sendReq(BaseReq req) {
                boolean pay = req instanceof PayReq;
                if (req == null || (pay && !((PayReq) req).checkArgs())) {
                    return false;
                }
                BaseResp resp = new BaseResp(req.getType());
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.transaction = req.transaction;
                Bundle extras = new Bundle();
                resp.toBundle(extras);
                Intent callback = new Intent().setClassName(app.getPackageName(), app.getPackageName() + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
                        .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(callback);
                return true;
            }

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
