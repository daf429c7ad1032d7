package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

/**
 * 类描述: 消息弹框
 */
@Keep
data class NotifyEntity(
        val dialog_unique_id: String?
)
