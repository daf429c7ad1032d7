/*
 * Wraps a new-user check; isNewUser returns "1" only when is_new_user is true, and "0" for false
 * or null.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class CheckNewUserEntity(
    val user_id: String?,
    val is_new_user: Boolean?
) {
    fun isNewUser(): String {
        return if (is_new_user == true) "1" else "0"
    }
}
