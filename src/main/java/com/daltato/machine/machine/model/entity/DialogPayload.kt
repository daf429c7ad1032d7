package com.daltato.machine.machine.model.entity

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * build_body is required; the other fields default to null when omitted.
 */
@Keep
@Parcelize
data class DialogPayload(
    val build_body: BuildBody,
    val target_mode: String? = null,
    val type: String? = null,
    val unique_id: String? = null,
) : Parcelable
