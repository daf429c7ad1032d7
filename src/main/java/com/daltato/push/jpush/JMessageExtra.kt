package com.daltato.push.jpush

import androidx.annotation.Keep

/**
 * 推送消息跳转的解析类
 *
 * @param n_extras ExExtras? 推送扩展参数解析
 * @param n_title String 推送消息标题
 * @param n_alert_type Int 用户的通知选项
 * @param n_priority Int 通知优先级
 * @param n_content String 推送的内容
 * @param msg_id String 消息ID
 */
@Keep
data class JMessageExtra(
    val n_extras: ExExtras? = null,
    val n_title: String = "",
    val n_alert_type: Int = 0,
    val n_priority: Int = 0,
    val n_content: String = "",
    val msg_id: String = "",
    val rom_type: Int = 0,
) {
    /**
     *
     * 重写方法
     *
     * @return String
     */
    override fun toString(): String {
        // Lists every field, including rom_type, which the class doc omits. n_extras prints
        // through ExExtras.toString.
        return "JMessageExtra(n_extras=$n_extras, n_title='$n_title', n_alert_type=$n_alert_type, n_priority=$n_priority, n_content='$n_content', msg_id='$msg_id', rom_type=$rom_type)"
    }
}
