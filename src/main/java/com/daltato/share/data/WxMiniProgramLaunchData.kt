package com.daltato.share.data

import androidx.annotation.Keep
import data.content.ContentItem

@Keep
data class WxMiniProgramLaunchData(val wxMiniId: String,val path: String?) : ContentItem {
    override fun getType(): Int {
        // Fixed content type id for launching a mini program. path may be null.
        return 4
    }
}
