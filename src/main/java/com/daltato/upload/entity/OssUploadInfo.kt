/*
 * Holds an upload URL, its headers and form data, all nullable.
 */
package com.daltato.upload.entity

import androidx.annotation.Keep

@Keep
data class OssUploadInfo(
    val uploadUrl: String?,
    val headers: Map<String, String>?,
    val formData: String?
)
