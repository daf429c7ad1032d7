/*
 * Describes a notification channel by id, name and description; the sealed hierarchy has one
 * subclass, for offline messages.
 */
package com.daltato.machine.push

import androidx.annotation.Keep

@Keep
sealed class SimpleChannelSpec(
    val id: String,
    val name: String,
    val desc: String
) {

    @Keep
    class OfflineMsgChannelSpec(id: String, name: String, desc: String) :
        SimpleChannelSpec(id, name, desc)
}
