package com.daltato.push.entry

import androidx.annotation.Keep

@Keep
class PushExtraEntity {
    private var path: String? = null

    fun getPath(): String? {
        return path;
    }
}
