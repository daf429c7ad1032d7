/*
 * Receives WeChat's payment result. It hands each incoming intent to IWXAPI with this activity as
 * the handler. onResp then posts the result code and closes.
 */
package com.daltato.machine.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.model.ResultCode
import bus.EventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import share.ShareConfig

/**
 * WeChat's pay callback: posts the payment's error code ("0" paid, "-2" cancelled) as a
 * ResultCode event for the page that started the payment, then closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onNewIntent reuses this instance, so it must exist before any intent is handled.
        api = WXAPIFactory.createWXAPI(this, ShareConfig.getWxAppId(this))
        // An intent the SDK does not handle closes the page without posting anything.
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the intent being handled.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // An errCode of 0 is posted as the string "0".
        EventBus.with(null).of(ResultCode::class.java).post(ResultCode(resp.errCode.toString()))
        finish()
    }
}
