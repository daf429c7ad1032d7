/*
 * Push extras holding path, push_uid and type, and toString prints all three.
 */
package com.daltato.push.jpush.entity

import androidx.annotation.Keep

@Keep
class ExExtras(val path: String, val push_uid: String, val type: String) {
    override fun toString(): String {
        return "ExExtras(paths='$path' ,push_uid='$push_uid' ,type='$type' )"
    }
}
