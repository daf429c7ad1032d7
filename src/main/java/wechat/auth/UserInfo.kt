/*
 * Parses a user-profile JSON reply into this object and flattens it back into a string map keyed
 * by the same JSON names.
 */
package wechat.auth

import org.json.JSONObject

// 用户信息
class UserInfo(
    var openId: String = "",
    var nickname: String = "",
    var sex: Int = 0,
    var province: String = "",
    var city: String = "",
    var country: String = "",
    var headImgUrl: String = "",
    var unionId: String = ""
) {

    /**
     * All eight keys are required; a missing one makes getString or getInt throw JSONException,
     * and fields assigned before it keep their new values.
     */
    fun parseJson(json: String): UserInfo {
        val jsonObject = JSONObject(json)
        openId = jsonObject.getString("openid")
        nickname = jsonObject.getString("nickname")
        sex = jsonObject.getInt("sex")
        province = jsonObject.getString("province")
        city = jsonObject.getString("city")
        country = jsonObject.getString("country")
        headImgUrl = jsonObject.getString("headimgurl")
        unionId = jsonObject.getString("unionid")

        return this
    }

    /**
     * sex is the only non-string field, so it is turned into text, for example 1 becomes "1".
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "openid" to openId,
            "nickname" to nickname,
            "sex" to sex.toString(),
            "province" to province,
            "city" to city,
            "country" to country,
            "headimgurl" to headImgUrl,
            "unionid" to unionId,
        )
    }
}
