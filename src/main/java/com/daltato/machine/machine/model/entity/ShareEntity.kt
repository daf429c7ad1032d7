/*
 * Holds share data made of web and xcx parts plus an optional list of coloured text segments,
 * which getContentSSB turns into one SpannableStringBuilder by colorizing each segment in list
 * order.
 */
package com.daltato.machine.machine.model.entity

import android.text.SpannableStringBuilder
import androidx.annotation.Keep
import app.util.text.TextStyleUtils

@Keep
data class ShareEntity(
    val web: Web,
    val xcx: Xcx,
    var content: MutableList<ColorStr?>? = null
) {
    @Keep
    data class ColorStr(
        val text: String?,
        val color: String?
    )

    /** Joins all non-null segments, each styled with its own colour. */
    fun getContentSSB(): SpannableStringBuilder {
        val sb = SpannableStringBuilder("")
        /**
         * A null content list yields an empty builder.
         */
        content?.forEach {
            it ?: return@forEach
            // A null text or colour inside a segment is passed to colorize as an empty string, so
            // the segment is still appended.
            sb.append(
                TextStyleUtils.colorize(
                    it.text.orEmpty(),
                    it.color.orEmpty()
                )
            )
        }
        return sb
    }

    override fun toString(): String = "ShareEntity(web=$web$xcx, content=$content)"
}
