/*
 * Holds the four custom push fields read from a notification; @Keep preserves the property names,
 * which Gson writes as JSON keys.
 */
package com.daltato.machine.push

import androidx.annotation.Keep

@Keep
class ExExtras(
    val path: String,
    val push_uid: String,
    val type: String,
    val mode: String
) {
    override fun toString(): String {
        return ("ExExtras(paths='" + path
                + "' ,push_uid='" + push_uid
                + "' ,type='" + type
                + "',mode='" + mode
                + "' )")
    }
}
