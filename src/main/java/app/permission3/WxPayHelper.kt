package app.permission3

import android.app.Activity
import app.model.ResultCode
import bus.EventBus
import com.daltato.machine.machine.usercenter.score.entity.WXOrderEntity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Hands a WeChat Pay order prepared by the server to WeChat. WeChat reports the outcome to
 * wxapi.WXPayEntryActivity, which posts it as a ResultCode event.
 */
class WxPayHelper(private val activity: Activity) {

    fun pay(order: WXOrderEntity.WXOrder?) {
        val req = PayReq().apply {
            appId = order?.appId
            partnerId = order?.partnerId
            prepayId = order?.prepayId
            packageValue = order?.packageValue
            nonceStr = order?.nonceStr
            timeStamp = order?.timeStamp
            sign = order?.sign
        }
        val api = WXAPIFactory.createWXAPI(activity, req.appId)
        api.registerApp(req.appId)
        // A request WeChat did not take (no order, no WeChat) ends as a failed payment.
        if (order == null || !api.sendReq(req)) {
            EventBus.with(null).of(ResultCode::class.java).post(ResultCode(ResultCode.failureCode))
        }
    }
}
