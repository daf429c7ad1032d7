/*
 * Builds the login-related requests: password, SMS-code, one-key and Aliyun token logins, sending
 * an SMS code, and checking a phone. Each returns an unsent RequestBuilder. Gson parses the reply
 * into ApiResponse of UserEntity for the logins, or of String for the SMS and phone-check calls.
 * LoginApi is an object holding no state, so nothing carries over from one call to the next.
 */
package app.api

import app.errors.RequestMacHeaders
import com.daltato.machine.R
import com.google.gson.reflect.TypeToken
import com.daltato.machine.machine.model.entity.UserEntity
import net.jalvovia.ApiResponse
import net.jalvovia.RequestBuilder

/** The login requests, called as LoginApi.x. */
object LoginApi {

/**
 * 通过账号密码登录
 * */
fun loginByPhoneAndPassword(phone: String?, token: String?, password: String?, authCode: String?): RequestBuilder<ApiResponse<UserEntity>> {
    // Field names here ("user_token", "user_pass", "captcha") are what goes on the wire; all four
    // are added with addParam, unlike the SMS and one-key logins below, which use addCommonParam.
    return RequestMacHeaders.build<ApiResponse<UserEntity>>()
            .setResponseType(object : TypeToken<ApiResponse<UserEntity>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrlFromRes(R.string.ypMachineLoginByPasswordApi)
            .addParam("phone", phone)
            .addParam("user_token", token)
            .addParam("user_pass", password)
            .addParam("captcha", authCode)
}

/**
 * 发送短信验证码
 * */
fun sendSmsCode(phone: String?, phoneKey: String): RequestBuilder<ApiResponse<String>> {
    // The phone number travels in the query string, while phoneKey is sent as a phone-key header
    // rather than a parameter.
    return RequestMacHeaders.build<ApiResponse<String>>()
            .setResponseType(object : TypeToken<ApiResponse<String>>() {}.type)
            .setMethod(RequestBuilder.GET_METHOD)
            .setUrlFromRes(R.string.ypMachineSendSmsCodeApi)
            .addQueryParam("phone", phone)
            .addHeader("phone-key", phoneKey)
}
/**
 * 验证码登录
 * */
fun loginBySmsCode(phone: String?, authCode: String?): RequestBuilder<ApiResponse<UserEntity>> {
    // Sends only the phone and the captcha, with no token or password attached to this login.
    return RequestMacHeaders.build<ApiResponse<UserEntity>>()
            .setResponseType(object : TypeToken<ApiResponse<UserEntity>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrlFromRes(R.string.ypMachineLoginBySMSApi)
            .addCommonParam("phone", phone)
            .addCommonParam("captcha", authCode)
}
/**
 * 一键登录
 * */
fun loginByPassword(phone: String?, password: String?): RequestBuilder<ApiResponse<UserEntity>> {
    // The password argument goes out under the key passkey, to the one-key login resource URL.
    return RequestMacHeaders.build<ApiResponse<UserEntity>>()
            .setResponseType(object : TypeToken<ApiResponse<UserEntity>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrlFromRes(R.string.ypMachineLoginByOneKeyApi)
            .addCommonParam("phone", phone)
            .addCommonParam("passkey", password)
}

/**
 * 阿里云登录
 * */
fun loginByAliToken(token: String?): RequestBuilder<ApiResponse<UserEntity>> {
    // Uses a fixed path rather than a string resource, and the single token parameter is all this
    // login sends.
    return RequestMacHeaders.build<ApiResponse<UserEntity>>()
            .setResponseType(object : TypeToken<ApiResponse<UserEntity>>() {}.type)
            .setMethod(RequestBuilder.POST_METHOD)
            .setUrl("user/one-login-ali")
            .addCommonParam("token", token)
}


/**
 * 手机验证
 */
fun requestPhoneVerify(phone: String?, token: String?, mode: String?): RequestBuilder<ApiResponse<String>> {
    // All three values are sent as query parameters on a GET, and any of them may be null as
    // typed.
    return RequestMacHeaders.build<ApiResponse<String>>()
            .setResponseType(object: TypeToken<ApiResponse<String>>(){}.type)
            .setMethod(RequestBuilder.GET_METHOD)
            .setUrlFromRes(R.string.ypMachinePhoneCheckApi)
            .addQueryParam("phone", phone)
            .addQueryParam("token", token)
            .addQueryParam("mode", mode)
}
}
