/*
 * Holds an authorization response read from a Bundle, pulls the code out of its response URL and
 * builds the token-exchange URL from it. parseBundle has to run first, because extractCode and
 * buildAccessTokenUrl read respUrl.
 */
package wechat.auth

import android.net.Uri
import android.os.Bundle
import app.share.BitmapUtils

class SendAuthResponse(
    var state: String = "",
    var respUrl: String = "",
    var token: String = "",
    var respLang: String = "",
    var country: String = "",
    var authResult: Boolean = false,
    var errCode: Int = 0,
    var errStr: String = "",
    var respOpenId: String = ""
) {

    /**
     * Absent string keys become empty strings, while getBoolean and getInt fall back to false and
     * 0.
     */
    fun parseBundle(data: Bundle): SendAuthResponse {
        state = data.getString("_wxapi_sendauth_resp_state") ?: ""
        token = data.getString("_wxapi_sendauth_resp_token") ?: ""
        respUrl = data.getString("_wxapi_sendauth_resp_url") ?: ""
        respLang = data.getString("_wxapi_sendauth_resp_lang") ?: ""
        country = data.getString("_wxapi_sendauth_resp_country") ?: ""
        authResult = data.getBoolean("_wxapi_sendauth_resp_auth_result")
        errCode = data.getInt("_wxapi_baseresp_errcode")
        errStr = data.getString("_wxapi_baseresp_errstr") ?: ""
        respOpenId = data.getString("_wxapi_baseresp_openId") ?: ""

        return this
    }


    // 解析回调参数里面的code
    fun extractCode(): String {
        var code: String
        val uri = Uri.parse(respUrl)
        val paths = BitmapUtils.getQueryParams(uri)
        // A URL without a code parameter yields an empty string, not null.
        code = paths.get("code") ?: ""

        return code
    }


    fun buildAccessTokenUrl(
        wxAppId: String,
        wxSecret: String
    ): String {
        // Values are appended as given, so an empty code still yields
        // "&code=&grant_type=authorization_code".
        return StringBuilder("https://api.weixin.qq.com/sns/oauth2/access_token")
            .append("?appid=")
            .append(wxAppId)
            .append("&secret=")
            .append(wxSecret)
            .append("&code=")
            .append(extractCode())
            .append("&grant_type=")
            .append("authorization_code")
            .toString()
    }
}
