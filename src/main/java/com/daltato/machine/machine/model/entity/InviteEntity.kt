/*
 * Groups an optional dialog body, a show flag defaulting to false and a mutable shareInfo; the
 * nested types hold a title, a QR code string and text segments paired with colours.
 */
package com.daltato.machine.machine.model.entity

import androidx.annotation.Keep

@Keep
data class InviteEntity constructor(
    val dialog_body: DialogBody? = null,
    val show_dialog: Boolean? = false,
    var shareInfo: ShareEntity? = null
) {
    @Keep
    data class DialogBody constructor(
        val content: List<ColorStr>? = null,
        val qrcode: String? = null,
        val title: String? = null
    )

    @Keep
    data class ColorStr constructor(
        val text: String?,
        val color: String?
    )
}
