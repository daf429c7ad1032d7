/*
 * Wraps config, subscription and switch data and turns their string flags into booleans: a check
 * is true only when its flag equals "1", so a null section, null field or any other value gives
 * false. Visibility and binding checks read switch; open checks read subscribe.
 */
package com.daltato.machine.machine.subscription.entity

import androidx.annotation.Keep

/**
 * <pre>
 *     desc   : 订阅展示信息
 *     config : 订阅配置
 *     subscribe : 订阅信息
 *     switch : 开关信息
 * </pre>
 */
@Keep
data class SubscribeShowEntity(
    val config: SysSubscribeConfig? = null,
    val subscribe: SubscribeEntity? = null,
    val switch: SubSwitchEntity? = null
) {
    /**
     * 数据是否填写完整
     */
    fun isCompleted(): Boolean {
        return switch?.is_completed == "1"
    }

    /**
     * 是否显示push开关
     */
    fun isShowPushSwitch(): Boolean {
        return switch?.is_show_push == "1"
    }

    /**
     * 是否打开push开关
     */
    fun isOpenPush(): Boolean {
        // Reads subscribe, so with no subscription this stays false even when the push switch is
        // shown.
        return subscribe?.is_open_push == "1"
    }

    /**
     * 是否显示sound开关
     */
    fun isShowSoundSwitch(): Boolean {
        return switch?.is_show_sound == "1"
    }

    /**
     * 是否打开Sound开关
     */
    fun isOpenSound(): Boolean {
        return subscribe?.is_open_sound == "1"
    }

    /**
     * 是否显示wechat开关
     */
    fun isShowWechatSwitch(): Boolean {
        return switch?.is_show_wechat == "1"
    }

    /**
     * 是否打开Wechat开关
     */
    fun isOpenWechat(): Boolean {
        return subscribe?.is_open_wechat == "1"
    }
    /**
     * 是否绑定wechat
     */
    fun isBindWechat(): Boolean {
        return switch?.is_bind_wechat == "1"
    }
}
