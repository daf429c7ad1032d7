package com.daltato.pointer.volcengine.deeplink.entity

import androidx.annotation.Keep

/** A deep link (ALink) that opened the app: the page it points at and the parameters it carried. */
@Keep
data class ALinkEntity(
    val path: String? = null,
    val params: Map<String, String>? = null,
)
