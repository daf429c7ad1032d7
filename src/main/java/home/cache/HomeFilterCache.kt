/*
 * Stores one filter string per macType and current user in preferences via PreferenceDelegate;
 * unsaved keys read as empty, and a null macType puts "null" into the key.
 */
package home.cache

import app.api.UserManager
import preference.PreferenceDelegate

object HomeFilterCache {

    fun getFilterCache(macType: String?): String {
        val homeCacheFilter: String by PreferenceDelegate("key_home_filter_cache$macType${UserManager.getCurrentUser().userId}", "")
        return homeCacheFilter
    }

    fun saveFilterCache(macType: String?, toJson: String) {
        var homeCacheFilter: String by PreferenceDelegate("key_home_filter_cache$macType${UserManager.getCurrentUser().userId}", "")
        homeCacheFilter = toJson
    }
}
