/*
 * Base Gson response body holding a server error code, a modal identifier and optional dialog
 * data.
 */
package com.daltato.data.net.daltato

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseData(
    // 服务端错误码
    @SerializedName(value = "errcode")
    val errcode: String? = null,
    @SerializedName("modal_identify")
    val modalIdentify: String? = null,
    @SerializedName("dialogData")
    val dialogData: DialogData? = null
) {

    // 错误码为10000且带有弹窗标识时交给弹窗管理处理
    fun isDialogManager(): Boolean {
        // True only when errcode is exactly "10000" and the dialog identify is non-blank; a null
        // dialogData counts as blank.
        return errcode == "10000" && dialogData?.dialogIdentify.isNullOrBlank().not()
    }

}
