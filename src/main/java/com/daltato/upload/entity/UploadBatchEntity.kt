/*
 * Wraps a nullable list of UploadEntity results for a whole batch.
 */
package com.daltato.upload.entity

import androidx.annotation.Keep

@Keep
data class UploadBatchEntity(
    val processResultList: List<UploadEntity>?
)
