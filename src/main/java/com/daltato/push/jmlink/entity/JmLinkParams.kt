package com.daltato.push.jmlink.entity

import androidx.annotation.Keep

/**
 * 极光链接对象
 * code String? 传递的参数码
 */
@Keep
data class JmLinkParams(
    val code: String?// 传递的参数码
)
