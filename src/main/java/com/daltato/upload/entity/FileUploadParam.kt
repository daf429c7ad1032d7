/*
 * Holds the parameters for one file upload; the optional metadata fields default to null, and
 * processType defaults to 4 when it is not given.
 */
package com.daltato.upload.entity

import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * Only albumType and busId are var, so only they can change after construction.
 */
@Keep
data class FileUploadParam(
    val entryId: Int,
    val type: Int,
    val processType: Int = 4,
    val path: String,
    val fileId: String,
    val uid: String,
    val takeTime: String? = null,
    val videoTime: Int? = null,
    val city: String? = null,
    val address: String? = null,
    val wmId: Int? = null,
    val wmcInfo: JsonObject? = null,
    var albumType: Int? = null,
    var busId: String? = null,
    val httpMethod: String? = null,
    val extraInfo: JsonObject? = null
)
