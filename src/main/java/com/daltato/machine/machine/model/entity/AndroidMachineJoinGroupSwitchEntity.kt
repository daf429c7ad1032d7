package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

/**
 *#  description：群聊开关
 */
@Keep
data class AndroidMachineJoinGroupSwitchEntity(
        val switch: Boolean = true
)
