/*
 * Model of a push message's extras, with nested ExExtras. Every field has a default, so absent
 * values become empty strings, zero or null. @Keep stops shrinking from renaming or removing it.
 */
package com.daltato.push.jpush.entity

import androidx.annotation.Keep

@Keep
class JMessageExtra(
    val n_extras: ExExtras? = null,
    val n_title: String = "", val n_alert_type: Int = 0, val n_priority: Int = 0,
    val n_content: String = "", val msg_id: String = "", val rom_type: Int = 0
) {
    override fun toString(): String {
        // n_extras prints through ExExtras.toString, or as null.
        return "JMessageExtra(n_extras=$n_extras, n_title='$n_title', n_alert_type=$n_alert_type, n_priority=$n_priority, n_content='$n_content', msg_id='$msg_id', rom_type=$rom_type)"
    }

}
