/*
 * Persists one icon JSON string per current user in preferences through PreferenceDelegate, and
 * separately supplies a built-in JSON list of icon entries.
 */
package home.cache

import app.api.UserManager
import preference.PreferenceDelegate

object HomeIconCache {

    fun getIconCache(): String {
        // The userId is appended straight to the prefix with no separator; a key with nothing
        // saved yet reads as an empty string.
        val homeCacheFilter: String by PreferenceDelegate("key_home_icon_cache" + UserManager.getCurrentUser().userId, "")
        return homeCacheFilter
    }

    fun saveIconCache(toJson: String) {
        // Assigning to the delegated local calls the delegate's setter, which stores the value
        // under the same key the getter reads.
        var preference: String by PreferenceDelegate("key_home_icon_cache" + UserManager.getCurrentUser().userId, "")
        preference = toJson
    }

    /**
     * Fixed JSON array of four icon objects, each with id, title, icon URL, page_type, page_value,
     * unique_id, badge and updated_at fields.
     */
    fun getDefaultIcons()
    : String = "[{\"id\": \"1\",\"title\": \"机械求租\",\"icon\": \"http://statics.example/images/icon/20230220/UX3A7T1676875812.png\",\"page_type\": \"fixed\",\"page_value\": \"1\",\"unique_id\": \"63f3316444d42\",\"badge\": \"热门\",\"updated_at\": \"2023-02-20 22:35:02\"},{\"id\": \"2\",\"title\": \"机械出租\",\"icon\": \"http://statics.example/images/icon/20230220/4uYu2A1676882844.png\",\"page_type\": \"fixed\",\"page_value\": \"2\",\"unique_id\": \"63f3316444d43\",\"badge\": \"热门\",\"updated_at\": \"2023-02-20 22:31:23\"},{\"id\": \"3\",\"title\": \"机械求购\",\"icon\": \"http://statics.example/images/icon/20230220/WtxMMY1676884210.png\",\"page_type\": \"fixed\",\"page_value\": \"3\",\"unique_id\": \"63f338d30b1f0\",\"badge\": \"\",\"updated_at\": \"2023-02-20 22:33:21\"},{\"id\": \"4\",\"title\": \"机械转让\",\"icon\": \"http://statics.example/images/icon/20230220/t9HM361676884232.png\",\"page_type\": \"fixed\",\"page_value\": \"4\",\"unique_id\": \"63f338fa255b0\",\"badge\": \"\",\"updated_at\": \"2023-02-20 22:32:47\"}]"

}
