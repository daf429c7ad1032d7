/*
 * Immutable holder that pairs optional file parameters with optional remote info; both default to
 * null.
 */
package com.daltato.upload.entity

import androidx.annotation.Keep

@Keep
data class DaltaToCloudRequestEntity(
    val fileInfo: FileUploadParam? = null,
    val remoteInfo: UploadEntity? = null
)
