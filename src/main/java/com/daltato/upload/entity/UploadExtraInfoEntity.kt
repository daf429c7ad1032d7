/*
 * Holds an access URL plus separate upload info for the plain and watermark uploads, both
 * defaulting to null.
 */
package com.daltato.upload.entity

import androidx.annotation.Keep

@Keep
data class UploadExtraInfoEntity(
    val accessUrl: String?,
    val uploadUrlInfo: OssUploadInfo? = null,
    val watermarkUploadUrlInfo: OssUploadInfo? = null
)
