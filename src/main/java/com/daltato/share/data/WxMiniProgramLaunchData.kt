/*
 * Content item of type 4 that names a WeChat mini program id and an optional path to launch.
 */
package com.daltato.share.data

import androidx.annotation.Keep
import data.content.ContentItem

@Keep
data class WxMiniProgramLaunchData(val wxMiniId: String,val path: String?) : ContentItem {
    override val type: Int
        get() = 4
}
