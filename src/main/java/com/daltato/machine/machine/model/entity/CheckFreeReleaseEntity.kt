/*
 * Holds a publish-eligibility response read by Gson, and joins its refuse-reason fragments into
 * one styled text, each fragment passed with its own color string to TextStyleUtils.colorize.
 */
package com.daltato.machine.machine.model.entity

import android.text.SpannableStringBuilder
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.util.text.TextStyleUtils

@Keep
data class CheckFreeReleaseEntity(

    @SerializedName("hasFreePublishNum")
    val hasFreePublishNum: Boolean,

    @SerializedName("publishRefuseReason")
    val publishRefuseReason: List<ColorStr?>? = null
) {

    /**
     * Rebuilt on every read, not cached; fragments join in list order, a null list gives empty
     * text, and a null fragment, text or color becomes an empty string.
     */
    val spannableStringBuilder: SpannableStringBuilder
        get() {
            val sb = SpannableStringBuilder("")
            publishRefuseReason?.forEach {
                val text = it?.text ?: ""
                val color = it?.color ?: ""
                sb.append(
                    TextStyleUtils.colorize(text, color)
                )
            }
            return sb
        }

    @Keep
    data class ColorStr(
        val text: String?,
        val color: String?
    )
}
