/*
 * Activity that receives WeChat SDK callbacks: onCreate passes the launching intent to the SDK,
 * which calls back onReq or onResp on this instance. A response is first forwarded to ShareHandler
 * and then to the subclass hook, and either callback finishes the activity. After a one-second
 * delay, a click on the content view also finishes it. onDestroy unregisters the ShareHandler.
 */
package com.daltato.share.core.worker.wxconfig

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import share.ShareConfig
import share.ShareHandler
import v1.ClickTracker

/**
 * 微信回调界面
 */
abstract class WeChatCallBackActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 处理微信回调数据
        WXAPIFactory.createWXAPI(this, ShareConfig.getWxAppId(this)).handleIntent(intent, this)

        val weChatCallBackActivity = this
        // The close listener is attached only after 1000 ms, so taps in the first second do not
        // finish the screen.
        findViewById<View>(android.R.id.content).postDelayed({
            bindCloseListener(
                weChatCallBackActivity
            )
        }, 1000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        ShareHandler.getOrCreate(this).unregister()
    }

    override fun onReq(req: BaseReq?) {
        handleReq(req)
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // A null response skips the ShareHandler dispatch but still reaches handleResp and finish.
        resp?.also {
            ShareHandler.getOrCreate(this).dispatchResponse(it)
        }

        handleResp(resp)
        finish()
    }

    abstract fun handleReq(req: BaseReq?)

    abstract fun handleResp(resp: BaseResp?)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is reported to ClickTracker before the normal dispatch, including taps that
        // later close the screen.
        ClickTracker.trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    companion object {

        /**
         * 点击外部关闭
         */
        private fun bindCloseListener(activity: WeChatCallBackActivity) {
            activity.findViewById<View>(android.R.id.content).setOnClickListener { v ->
                finishOnClick(activity, v)
            }
        }

        fun finishOnClick(activity: WeChatCallBackActivity, v: View) {
            ClickTracker.trackClick(v)
            activity.finish()
        }
    }
}
