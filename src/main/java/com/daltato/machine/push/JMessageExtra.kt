/*
 * Models a push payload whose property names double as JSON keys: PushIntentFactory serializes it
 * with Gson and later reads msg_id, rom_type and n_extras back by those exact names, so renaming a
 * property breaks parsing.
 */
package com.daltato.machine.push

import androidx.annotation.Keep

/**
 * 解析极光推送消息体自定义字段类
 */
@Keep
class JMessageExtra(
    val n_extras: ExExtras? = null,
    val n_title: String = "",
    val n_alert_type: Int = 0,
    val n_priority: Int = 0,
    val n_content: String = "",
    val msg_id: String = "",
    val rom_type: Int = 0
) {
    override fun toString(): String {
        return ("JMessageExtra(n_extras=" + n_extras
            + ", n_title='" + n_title + '\'' + ", n_alert_type=" + n_alert_type
            + ", n_priority=" + n_priority + ", n_content='"
            + n_content + '\'' + ", msg_id='" + msg_id + '\'' + ", rom_type=" + rom_type
                + ')')
    }
}
