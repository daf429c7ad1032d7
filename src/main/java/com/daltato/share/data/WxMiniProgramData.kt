/*
 * Describes a WeChat mini program to share. programType takes one of TYPE_RELEASE, TYPE_TEST or
 * TYPE_PREVIEW, and the content type is fixed at 2.
 */
package com.daltato.share.data

import androidx.annotation.Keep
import data.content.ContentItem

/**
 * @link #TYPE_RELEASE #TYPE_TEST #TYPE_PREVIEW
 */
@Keep
class WxMiniProgramData(
    val title: String, val desc: String, val imagePath: String, val programType: Int,
    val originId: String, val path: String, val webpageUrl: String
) : ContentItem {

    companion object {
        const val TYPE_RELEASE = 0
        const val TYPE_TEST = 1
        const val TYPE_PREVIEW = 2
    }

    override val type: Int
        get() = 2
    
}
