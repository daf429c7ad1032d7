/*
 * Stores a new-user type string under one preference key, reading "0" when unset and writing "0"
 * for null.
 */
package app.device

import preference.PreferenceDelegate

object UserTypeStore {
    fun getNewUserType(): String {
        val isNewUser by PreferenceDelegate("is_new_user_type", "0")
        return isNewUser
    }
    fun setNewUserType(type: String?) {
        var preference by PreferenceDelegate("is_new_user_type", "0")
        preference = type ?: "0"
    }
}
