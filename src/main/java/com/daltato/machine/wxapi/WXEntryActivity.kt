package com.daltato.machine.wxapi

import com.daltato.share.core.worker.wxconfig.WeChatCallBackActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp

/**
 * WeChat's callback for shares and sign-ins: WeChatCallBackActivity hands the response to
 * ShareHandler, which answers the share listener or the sign-in.
 */
class WXEntryActivity : WeChatCallBackActivity() {

    override fun handleReq(req: BaseReq?) {
    }

    override fun handleResp(resp: BaseResp?) {
    }
}
