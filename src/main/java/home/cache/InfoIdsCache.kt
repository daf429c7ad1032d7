/*
 * Keeps a comma-separated list of seen info IDs per current user in preferences, appending new IDs
 * and dropping the oldest once three are held.
 */
package home.cache

import app.api.UserManager
import preference.PreferenceDelegate

object InfoIdsCache {

    /** 追加 ID（保持最多三个） */
    fun appendId(tempIds: String, id: String): String {
        val list = tempIds.split(",").toMutableList()   // ["11","22","33"]

        // At three or more entries the first is dropped before appending, e.g. "11,22,33" plus
        // "44" gives "22,33,44".
        val saved = if (list.size >= 3) {
            list.removeFirst()      // 丢掉旧的
            list.add(id)            // 新的压到队尾
            list.joinToString(",")
        } else {
            list.add(id)          // 新的压到队尾
            list.joinToString(",")
        }
        return saved
    }

    fun containsId(id: String?): Boolean {
        if (id.isNullOrBlank()) return false
        val preference: String by PreferenceDelegate("key_info_ids_cache" + UserManager.getCurrentUser().userId, "")
        return preference.split(",").contains(id)
    }

    fun addIdIfAbsent(id: String?): Boolean {
        if (id.isNullOrBlank()) return false
        var preference: String by PreferenceDelegate("key_info_ids_cache" + UserManager.getCurrentUser().userId, "")
        // Returns true only when the ID was missing and has just been written; containsId rereads
        // the same preference key.
        return if (!containsId(id)) {
            preference = appendId(preference, id)
            true
        } else {
            false
        }
    }
}
