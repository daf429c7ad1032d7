/*
 * Holds three nullable WeChat binding strings, each null unless supplied.
 */
package com.daltato.machine.machine.subscription.entity

import androidx.annotation.Keep

@Keep
data class SubWechatBindEntity(val mini_appid: String? = null,
                            val original_id: String? = null,
                            val path: String? = null
)
