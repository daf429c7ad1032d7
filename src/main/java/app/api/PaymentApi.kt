/*
 * Builds payment requests for membership orders, Alipay and WeChat payments, coin and member price
 * lists, and buoy click reporting. Each returns an unsent RequestBuilder from
 * RequestMacHeaders.build with a Gson response type. getWxOrder and getAliPayParams share one
 * path, as do createWxPayment and createAliPayment. In each pair, the Alipay variant differs by an
 * extra pay_type of ali and by expecting a String payload.
 */
package app.api

import app.errors.RequestMacHeaders
import com.daltato.machine.R
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.model.entity.CoinPriceApiEntity
import com.daltato.machine.machine.model.entity.OrderEntity
import com.daltato.machine.machine.usercenter.score.entity.WXOrderEntity
import com.daltato.machine.machine.usercenter.vip.entity.MembersEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

/** The payment requests, called as PaymentApi.x. */
object PaymentApi {

/**
 * 根据订单号获取微信支付订单
 * */
fun getWxOrder(order_no: String): RequestBuilder<ApiResponse<WXOrderEntity>> {
    // type is always APP and no pay_type is sent, which is what separates this call from
    // getAliPayParams on the same path.
    return RequestMacHeaders.build<ApiResponse<WXOrderEntity>>()
            .setResponseType(object : TypeToken<ApiResponse<WXOrderEntity>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrl("v2/member/payment")
            .addCommonParam("order_no", order_no)
            .addCommonParam("type", "APP")
}

/**
 * 根据订单号获取阿里支付订单
 * */
fun getAliPayParams(order_no: String): RequestBuilder<ApiResponse<String>> {
    // The response is a plain String rather than an order entity.
    return RequestMacHeaders.build<ApiResponse<String>>()
            .setResponseType(object : TypeToken<ApiResponse<String>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrl("v2/member/payment")
            .addCommonParam("order_no", order_no)
            .addCommonParam("type", "APP")
            .addCommonParam("pay_type", "ali")
}


/**
 * 创建会员订单
 * */
fun createMemberOrder(member_id: String, pay_type: String): RequestBuilder<ApiResponse<OrderEntity>> {
    return RequestMacHeaders.build<ApiResponse<OrderEntity>>()
            .setResponseType(object : TypeToken<ApiResponse<OrderEntity>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrl("v2/member/order")
            .addCommonParam("member_id", member_id)
            .addCommonParam("pay_type", pay_type)
}
/**
 * 创建ali下单
 * */
fun createAliPayment(amount: String?): RequestBuilder<ApiResponse<String>> {
    // Uses the same resource URL as createWxPayment; only the pay_type=ali query parameter and the
    // String response type tell them apart.
    return RequestMacHeaders.build<ApiResponse<String>>()
            .setResponseType(object : TypeToken<ApiResponse<String>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrlFromRes(R.string.ypMachineCreateAppPaymentApi)
            .addQueryParam("amount", amount)
            .addQueryParam("pay_type", "ali")
}

/**
 * 获取金币列表
 * */
fun getCoinPriceList(): RequestBuilder<ApiResponse<CoinPriceApiEntity>> {
    // A POST with no parameters, while getMembers below fetches its list with a GET.
    return RequestMacHeaders.build<ApiResponse<CoinPriceApiEntity>>()
            .setResponseType(object : TypeToken<ApiResponse<CoinPriceApiEntity>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrlFromRes(R.string.api_get_price_list)
}

/**
 * 获取会员列表
 * */
fun getMembers(): RequestBuilder<ApiResponse<MembersEntity>> {
    return RequestMacHeaders.build<ApiResponse<MembersEntity>>()
        .setResponseType(object : TypeToken<ApiResponse<MembersEntity>>() {}.type)
        .setMethod(RequestBuilder.GET_METHOD)
        .setUrl("v2/member/members-v2")
}

/**
 * 创建微信下单
 * */
fun createWxPayment(amount: String?): RequestBuilder<ApiResponse<WXOrderEntity>> {
    return RequestMacHeaders.build<ApiResponse<WXOrderEntity>>()
            .setResponseType(object : TypeToken<ApiResponse<WXOrderEntity>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrlFromRes(R.string.ypMachineCreateAppPaymentApi)
            .addQueryParam("amount", amount)
}

/**
 * 上报浮标点击事件
 * */
fun reportBuoyClick(type: Int, event: Int): RequestBuilder<ApiResponse<List<Any>>> {
    // Both ints are turned into decimal strings, so type 2 and event 1 go out as "2" and "1".
    // event is sent under the key happen_type.
    return RequestMacHeaders.build<ApiResponse<List<Any>>>()
            .setResponseType(object : TypeToken<ApiResponse<List<Any>>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .addCommonParam("type", type.toString())
            .addCommonParam("happen_type", event.toString())
            .setUrl("index/buoy-click")
}
}
