/*
 * Dialog description parsed from either dialogIdentify or dialog_identify, with a string-to-string
 * template map.
 */
package com.daltato.data.net.daltato

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DialogData(
    @SerializedName(value = "dialogIdentify", alternate = ["dialog_identify"])
    // 弹窗唯一标识
    val dialogIdentify:String? = null,
    // 通用弹窗模板
    @SerializedName("template")
    val template: Map<String, String>? = null
)
