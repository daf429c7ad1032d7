/*
 * Wraps guide popup settings; a null show_popup counts as not shown, and only "1" marks the popup
 * as required.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class GuidPopup(
    val show_popup: Boolean? = false,//引导是否显示
    val crowd: String?,
    val is_required: String?,
) {
    fun isRequired() = is_required == "1"

    fun showPopup() = show_popup == true
}
