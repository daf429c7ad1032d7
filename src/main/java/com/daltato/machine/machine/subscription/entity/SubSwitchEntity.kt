package com.daltato.machine.machine.subscription.entity

import androidx.annotation.Keep

/**
 * <pre>
 *     desc   : 开关信息
 *     is_completed : string  是否填写完整
 *     is_show_push : string  是否显示push
 *     is_show_sound : string  是否显示sound
 *     is_show_wechat : string  是否显示wechat
 *     is_bind_wechat : string  是否绑定wechat
 * </pre>
 */
@Keep
data class SubSwitchEntity(
    val is_completed: String? = "",
    val is_show_push: String? = "",
    val is_show_sound: String? = "",
    val is_show_wechat: String? = "",
    val is_bind_wechat: String? = ""
)
