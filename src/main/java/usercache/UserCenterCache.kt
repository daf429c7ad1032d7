/*
 * Stores the user center data as a JSON string in preferences, under a key built from a fixed
 * prefix plus the current user's id, so each user has a separate entry. saveUserCenterCache writes
 * through a local PreferenceDelegate property. loadUserCenterCache reads the same key and returns
 * "" when nothing has been saved. getDefaultMenuJson supplies a fixed two-group menu.
 */
package usercache

import app.api.UserManager
import preference.PreferenceDelegate

/**
 * 用户中心缓存
 */
object UserCenterCache {

    val cache = hashMapOf<String?, String?>()

    /**
     * 保存用户中心缓存
     */
    fun saveUserCenterCache(toJson: String) {
        // Assigning to the delegated local property persists the string. Because the key is
        // computed on every call, a save made after switching users goes to the new user's key.
        var preference by PreferenceDelegate("key_user_center_cache".plus(UserManager.getCurrentUser().getUserId()), "")
        preference = toJson
    }

    fun loadUserCenterCache(): String {
        // This must build exactly the same key as saveUserCenterCache, or loads will miss the
        // saved data.
        val homeCacheFilter by PreferenceDelegate("key_user_center_cache".plus(UserManager.getCurrentUser().getUserId()), "")
        return homeCacheFilter
    }

    //默认添加的本地项目
    fun getDefaultMenuJson(): String {
        // Holds two groups: module_site 2 with two items, and module_site 3 with one item. Every
        // item uses jump_type "uri" with a path-style jump_url.
        return "[" +
                "{" +
                "\"title\": 我的服务," +
                "\"module_site\": 2," +
                "\"item\": [" +
                "{" +
                "\"title\": \"我的发布\"," +
                "\"icon\": \"https://statics.example/images/icon/20230301/8mM81A1677651315.png\"," +
                "\"module_site\": \"2\"," +
                "\"jump_type\": \"uri\"," +
                "\"jump_url\": \"/machine/myRelease\"" +
                "}," +
                "{" +
                "\"title\": \"我的会员\"," +
                "\"icon\": \"https://statics.example/images/icon/20230307/W2wtx91678175756.png\"," +
                "\"module_site\": \"2\"," +
                "\"jump_type\": \"uri\"," +
                "\"jump_url\": \"/machine/myPurchase\"" +
                "}" +
                "]" +
                "}," +
                "{" +
                "\"title\": 设置与帮助," +
                "\"module_site\": 3," +
                "\"item\": [" +
                "{" +
                "\"title\": \"设置\"," +
                "\"icon\": \"https://statics.example/images/icon/20230307/4818991678175587.png\"," +
                "\"module_site\": \"3\"," +
                "\"jump_type\": \"uri\"," +
                "\"jump_url\": \"/machine/setting\"" +
                "}" +
                "]" +
                "}" +
                "]"
    }
}
