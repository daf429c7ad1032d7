/*
 * Fills this object in place from a token JSON reply and returns it; getString and getInt throw
 * JSONException when any of the five keys is absent.
 */
package wechat.auth

import org.json.JSONObject

class AccessTokenResponse(
    var accessToken: String = "",
    var expiresIn: Int = 0,
    var unionId: String = "",
    var openId: String = "",
    var refreshToken: String = ""
) {

    fun parseJson(json: String): AccessTokenResponse {
        val jsonObject = JSONObject(json)
        accessToken = jsonObject.getString("access_token")
        expiresIn = jsonObject.getInt("expires_in")
        unionId = jsonObject.getString("unionid")
        openId = jsonObject.getString("openid")
        refreshToken = jsonObject.getString("refresh_token")

        return this
    }
}
